/*
 * Receives the billing client's answers to product-details and purchase queries, one instance per
 * query. The constructor taking a weak listener serves a details query and leaves key null. The
 * constructor taking a pref key serves a purchases query and leaves listener null. Details go to
 * the listener through runnables posted on helper.mainHandler, while purchase ids are written to
 * helper.prefs before observers are notified there.
 */
package app.listener;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import org.json.JSONArray;

import java.lang.ref.WeakReference;
import java.util.List;

import app.billing.BillingHelper;
import app.billing.ListenerNotifier;
import app.callback.ResultListener;

/**
 * Answers of the billing queries. Kind 4 (product details) hands the details to the weakly held
 * ResultListener on the main thread, an empty list when the query failed. Kind 5 (purchases)
 * stores the bought product ids as a JSON array under the pref key, only on OK, and notifies
 * the billing observers.
 */
public final class PurchaseUpdateListener implements ProductDetailsResponseListener, PurchasesResponseListener {

    public final String productType;
    public final WeakReference<ResultListener> listener;
    public final BillingHelper helper;
    public final String key;
    public final int kind;

    public PurchaseUpdateListener(String productType, WeakReference<ResultListener> listener, BillingHelper helper, int kind) {
        this(productType, listener, helper, null, kind);
    }

    public PurchaseUpdateListener(String productType, BillingHelper helper, String key, int kind) {
        this(productType, null, helper, key, kind);
    }

    private PurchaseUpdateListener(String productType, WeakReference<ResultListener> listener, BillingHelper helper, String key, int kind) {
        this.productType = productType;
        this.listener = listener;
        this.helper = helper;
        this.key = key;
        this.kind = kind;
    }

    @Override
    public final void onProductDetailsResponse(BillingResult result, List<ProductDetails> details) {
        // The weak reference lets the requesting listener be collected while the query is pending,
        // instead of being kept alive until this callback.
        ResultListener target = listener.get();
        // The screen that asked may be gone; then nothing is delivered.
        if (target == null) {
            return;
        }
        // Both an OK code and a non-null list are needed, so an OK answer with null details takes
        // the failure branch.
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && details != null) {
            helper.mainHandler.post(new app.dispatch.DispatchRunnable(19, target, details));
        } else {
            helper.mainHandler.post(new app.dispatch2.DispatchRunnable(target, 22));
        }
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult result, List<Purchase> purchases) {
        // A failed query keeps the cached purchases as they are.
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            return;
        }
        // The array is built from this answer alone, so ids no longer returned drop out of the
        // cache and pending purchases are left out. For example, a PURCHASED purchase of a and b
        // plus a PENDING one of c gives ["a","b"].
        JSONArray ids = new JSONArray();
        for (Purchase purchase : purchases) {
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                for (String productId : purchase.getProducts()) {
                    ids.put(productId);
                }
            }
        }
        // The new string replaces whatever was stored under key, and apply() writes it in the
        // background.
        helper.prefs.edit().putString(key, ids.toString()).apply();
        // Observers get 1 when the query was for subscriptions and 0 for any other product type.
        helper.mainHandler.post(new ListenerNotifier(helper, "subs".equals(productType) ? 1 : 0));
    }
}
