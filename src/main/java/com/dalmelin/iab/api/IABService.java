/*
 * Billing contract that callers get from ARouter by this interface class, as the AdsHelper and
 * IABStrategy injectors do. It covers restore, purchase, product queries, subscription launch,
 * observers and cached purchases.
 */
package com.dalmelin.iab.api;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.dalmelin.iab.app.SubscriptionActivity;

import com.android.billingclient.api.ProductDetails;

import java.util.ArrayList;

import app.setting.ActionDispatcher;

import app.billing.AppStateListener;

import app.iab.InAppProductBinder;
import app.iab.ProductListBinder;

public interface IABService extends IProvider {
    void restorePurchases();

    void purchaseProduct(InAppProductBinder iAppProduct);

    void addObserver(AppStateListener petAdoptionReceiver);

    /**
     * Returns true unless an implementation overrides it; IABServiceImpl reads a stored flag
     * instead.
     */
    default boolean isProductDetailSupported() {
        return true;
    }

    void launchSubscription(SubscriptionActivity activity, ProductDetails subscriptionParams);

    void queryProducts(ProductListBinder iAppProductListQueryListener);

    void removeObserver(ActionDispatcher actionDispatcher);

    ArrayList getPurchases();
}
