/*
 * Billing service registered with ARouter under /iab/service. Each operation fetches the shared
 * BillingHelper from its locator, then does one of three things. It queues a task through
 * startConnection, edits the helper's listener collection, or reads the helper's preferences or
 * cached purchases. The class keeps no state of its own, so each call reflects the helper as it is
 * at that moment.
 */
package com.dalmelin.iab;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dalmelin.iab.api.IABService;
import com.dalmelin.iab.app.SubscriptionActivity;

import com.android.billingclient.api.ProductDetails;

import java.util.ArrayList;

import app.setting.ActionDispatcher;

import app.billing.AppStateListener;
import app.billing.BillingHelper;
import app.billing.BillingTask;
import app.billing.ProductDetailsQuery;
import app.billing.PurchaseRestoreTask;

import app.iab.InAppProductBinder;
import app.iab.ProductListBinder;

import app.locator.BillingHelperLocator;

@Route(path = "/iab/service", name = "IABService")
public final class IABServiceImpl implements IABService {
    @Override
    public final void init(Context context) {

    }

    @Override
    public final void restorePurchases() {
        BillingHelper helper = BillingHelperLocator.getInstance();
        // The restore task is built with the same helper it is queued on.
        helper.startConnection(new PurchaseRestoreTask(helper, 2));
    }

    @Override
    public final void purchaseProduct(InAppProductBinder product) {
        BillingHelper helper = BillingHelperLocator.getInstance();
        helper.startConnection(new BillingTask(0, helper, product));
    }

    @Override
    public final void addObserver(AppStateListener observer) {
        BillingHelper helper = BillingHelperLocator.getInstance();
        // Registered observers share one collection with removeObserver below.
        helper.listeners.add(observer);
    }

    @Override
    public final boolean isProductDetailSupported() {
        SharedPreferences prefs = BillingHelperLocator.getInstance().prefs;
        // Reads the stored flag and falls back to false when it was never written, overriding the
        // interface default of true.
        return prefs.getBoolean("product_detail_support", false);
    }

    @Override
    public final void launchSubscription(SubscriptionActivity activity, ProductDetails subscription) {
        BillingHelper helper = BillingHelperLocator.getInstance();
        subscription.toString();
        // The query task carries the product details, the helper and the activity that starts the
        // subscription.
        helper.startConnection(new ProductDetailsQuery(subscription, 0, helper, activity));
    }

    @Override
    public final void removeObserver(ActionDispatcher observer) {
        BillingHelper helper = BillingHelperLocator.getInstance();
        helper.listeners.remove(observer);
    }

    @Override
    public final void queryProducts(ProductListBinder processor) {
        BillingHelper helper = BillingHelperLocator.getInstance();
        // Product queries reuse BillingTask with the product list binder in place of a single
        // product.
        helper.startConnection(new BillingTask(1, helper, processor));
    }

    @Override
    public final ArrayList getPurchases() {
        // Returns the helper's cached list; AdsInitializer enables ads only when this list is
        // empty.
        return BillingHelperLocator.getInstance().loadCachedPurchases();
    }
}
