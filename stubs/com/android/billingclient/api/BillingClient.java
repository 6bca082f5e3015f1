// Stand-in for Play Billing's com.android.billingclient.api.BillingClient (not runnable without a
// store). Only the members the app calls. No store is reachable here: the connection answers
// BILLING_UNAVAILABLE, queries answer SERVICE_DISCONNECTED with empty lists, nothing is bought.
// Only a test's own call (deliverPurchaseForTest) hands a purchase to the purchases-updated listener.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class BillingClient {

    public interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int BILLING_UNAVAILABLE = 3;
    }

    public interface FeatureType {
        String PRODUCT_DETAILS = "fff";
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        Builder(Context context) {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Unlike Play Billing, whose build() throws when no purchases-updated listener was set,
         * this stub builds a client whose listener stays null.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private BillingClient(PurchasesUpdatedListener listener) {
        this.purchasesUpdatedListener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public void startConnection(BillingClientStateListener listener) {
        BillingResult result = new BillingResult(BillingResponseCode.BILLING_UNAVAILABLE, "No store on this machine.");
        mainHandler.post(() -> listener.onBillingSetupFinished(result));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        BillingResult result = disconnected();
        mainHandler.post(() -> listener.onProductDetailsResponse(result, new ArrayList<>()));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        BillingResult result = disconnected();
        mainHandler.post(() -> listener.onQueryPurchasesResponse(result, new ArrayList<>()));
    }

    public BillingResult isFeatureSupported(String feature) {
        return disconnected();
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        return disconnected();
    }

    private static BillingResult disconnected() {
        return new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "Not connected to a store.");
    }

    /**
     * For tests only: hands a bought product to this client's purchases-updated listener, as the
     * store would after a purchase flow. Nothing in the app calls this.
     */
    public void deliverPurchaseForTest(String productId) {
        List<Purchase> purchases = new ArrayList<>();
        purchases.add(new Purchase(productId, Purchase.PurchaseState.PURCHASED));
        purchasesUpdatedListener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK, ""), purchases);
    }
}
