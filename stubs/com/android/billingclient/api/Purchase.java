// Stand-in for Play Billing's com.android.billingclient.api.Purchase: the bought products and the
// purchase state. Made only by BillingClient.deliverPurchaseForTest.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public final class Purchase {

    public interface PurchaseState {
        int PURCHASED = 1;
    }

    private final List<String> products = new ArrayList<>();
    private final int purchaseState;

    Purchase(String productId, int purchaseState) {
        this.products.add(productId);
        this.purchaseState = purchaseState;
    }

    public List<String> getProducts() {
        return products;
    }

    public int getPurchaseState() {
        return purchaseState;
    }
}
