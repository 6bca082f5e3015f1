/*
 * Handles finished purchase flows. For each PURCHASED purchase, each product id is looked up in
 * helper.products and appended to the JSON array in helper.prefs under its type's key. If any
 * array grew, one ListenerNotifier is posted on helper.mainHandler.
 */
package app.prefs;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.List;

import app.billing.BillingHelper;
import app.billing.ListenerNotifier;
import app.billing.ProductInfo;

/**
 * The billing client's purchases-updated listener (kind 29). A finished purchase adds its product
 * ids to the cached purchases of their type (the same pref keys the purchase queries write), then
 * the billing observers are notified. A failed or cancelled flow changes nothing.
 */
public final class PrefsHolder implements PurchasesUpdatedListener {

    public final BillingHelper helper;
    public final int kind;

    public PrefsHolder(BillingHelper helper, int kind) {
        this.helper = helper;
        this.kind = kind;
    }

    @Override
    public final void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        // A null list is handled like a failed flow.
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK || purchases == null) {
            return;
        }
        boolean changed = false;
        for (Purchase purchase : purchases) {
            if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                continue;
            }
            for (String productId : purchase.getProducts()) {
                // An id missing from helper.products is never stored. An id listed twice there is
                // tried twice, and the second add returns false.
                for (ProductInfo product : helper.products) {
                    if (product.productId.equals(productId)) {
                        String key = "subs".equals(product.type) ? "purchase_subs_product" : "purchase_in_app_item_product";
                        // The non-short-circuit |= still runs every add and keeps changed true
                        // once any of them stored an id.
                        changed |= addProduct(key, productId);
                    }
                }
            }
        }
        if (changed) {
            // Observers get 0 here even when only subscriptions were added.
            helper.mainHandler.post(new ListenerNotifier(helper, 0));
        }
    }

    private boolean addProduct(String key, String productId) {
        JSONArray ids;
        try {
            String stored = helper.prefs.getString(key, "");
            // A missing or empty value starts a new array.
            ids = stored == null || stored.isEmpty() ? new JSONArray() : new JSONArray(stored);
            for (int i = 0; i < ids.length(); i++) {
                if (productId.equals(ids.getString(i))) {
                    // A duplicate id leaves prefs untouched and reports no change.
                    return false;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Stored text that does not parse is replaced by an array holding only this id, so the
            // old contents are lost.
            ids = new JSONArray();
        }
        ids.put(productId);
        helper.prefs.edit().putString(key, ids.toString()).apply();
        return true;
    }
}
