/*
 * Keeps the billing client, its connection state, a cache of product ids with their types and the
 * preferences they are read from. startConnection runs a callback right away once connected,
 * queues it while an attempt is running, and otherwise marks the attempt as running and hands the
 * callback to a PurchaseUpdateDispatcher. The companion queries read billingClient and pass their
 * results to a PurchaseUpdateListener; the two queries differ only in the final integer they pass.
 * loadCachedPurchases rebuilds ProductInfo entries from JSON arrays kept in preferences.
 */
package app.billing

import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import app.callback.ResultListener
import app.listener.PurchaseUpdateListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import org.json.JSONArray
import org.json.JSONException
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

class BillingHelper {
    /**
     * Set once the startup module has filled this helper; initialized means "connected".
     */
    @JvmField var enabled = false
    @JvmField var initialized = false
    @JvmField var initializing = false
    lateinit var billingClient: BillingClient
    lateinit var prefs: SharedPreferences
    @JvmField var mContext: Context? = null
    /**
     * Cached products; queryProductDetails sends only the entries whose type matches the requested
     * one.
     */
    @JvmField val products = ArrayList<ProductInfo>()
    /**
     * Callbacks that arrive while a connection attempt is running; nothing in this class runs or
     * clears them.
     */
    @JvmField val pendingCallbacks = ArrayList<() -> Unit>()
    @JvmField val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Copy-on-write, so iterating while listeners are added or removed never throws
     * ConcurrentModificationException.
     */
    @JvmField val listeners = CopyOnWriteArrayList<AppStateListener>()

    companion object {
        // Uses the default synchronized lazy, so the factory runs at most once and every thread
        // gets the same helper.
        @Suppress("UNCHECKED_CAST")
        @JvmField val instance: Lazy<BillingHelper> = lazy(BillingClientFactory.INSTANCE as () -> BillingHelper)

        // Requests the details of all cached products of the given type.
        @JvmStatic
        fun queryProductDetails(helper: BillingHelper, productType: String, listener: ResultListener?) {
            // The listener is held weakly, so the running query does not keep it alive and it may
            // be collected before the reply arrives.
            val reference = WeakReference(listener)
            val list = ArrayList<QueryProductDetailsParams.Product>()
            // With products holding two "subs" ids and one "inapp" id, a "subs" request builds a
            // list of two; it is empty when nothing matches.
            for (product in helper.products) {
                if (product.type == productType) {
                    list.add(QueryProductDetailsParams.Product.newBuilder().setProductId(product.productId).setProductType(productType).build())
                }
            }
            // billingClient is lateinit, so calling this before it is assigned throws
            // UninitializedPropertyAccessException.
            val client = helper.billingClient
            val params = QueryProductDetailsParams.newBuilder().setProductList(list).build()
            val responseListener = PurchaseUpdateListener(productType, reference, helper, 4)
            client.queryProductDetailsAsync(params, responseListener)
        }

        @JvmStatic
        fun queryPurchases(helper: BillingHelper, productType: String?, type: String?) {
            val client = helper.billingClient
            val responseListener = PurchaseUpdateListener(productType, helper, type, 5)
            client.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(productType).build(), responseListener)
        }
    }

    fun startConnection(callback: () -> Unit) {
        // When already connected the callback runs at once on the calling thread.
        if (initialized) callback()
        else {
            if (initializing) pendingCallbacks.add(callback)
            else {
                // This is set before connecting, so calls made while this attempt runs are queued.
                initializing = true
                val client = billingClient
                val dispatcher = PurchaseUpdateDispatcher(this, callback)
                client.startConnection(dispatcher)
            }
        }
    }

    fun loadCachedPurchases(): ArrayList<ProductInfo> {
        val result = ArrayList<ProductInfo>()
        val subsProducts = ArrayList<ProductInfo>()
        // Subscription ids come from this key; the older key is read only when this value is null
        // or empty, not when it fails to parse.
        val subs = prefs.getString("purchase_subs_product", "")
        if (subs != null && subs.length != 0) {
            try {
                // A stored value such as ["a","b"] yields two "subs" entries; on malformed JSON
                // the exception is logged and no entries are added.
                val json = JSONArray(subs)
                if (json.length() > 0) {
                    for (i in 0 until json.length()) {
                        subsProducts.add(ProductInfo("subs", json[i] as String))
                    }
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        } else {
            // Older installs keep the subscriptions under this key
            val purchased = prefs.getString("have_purchased", "")
            if (purchased != null && purchased.length != 0) {
                try {
                    val json = JSONArray(purchased)
                    if (json.length() > 0) {
                        for (i in 0 until json.length()) {
                            subsProducts.add(ProductInfo("subs", json[i] as String))
                        }
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }
        // The result always lists subscription entries before in-app entries.
        result.addAll(subsProducts)
        val inAppProducts = ArrayList<ProductInfo>()
        val inApp = prefs.getString("purchase_in_app_item_product", "")
        if (inApp != null && inApp.length != 0) {
            try {
                val json = JSONArray(inApp)
                if (json.length() > 0) {
                    for (i in 0 until json.length()) {
                        inAppProducts.add(ProductInfo("inapp", json[i] as String))
                    }
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        result.addAll(inAppProducts)
        result.toString()
        return result
    }
}
