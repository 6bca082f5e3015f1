/*
 * Binds the one-time product to the subscription screen. When a product query delivers its
 * results, the entry whose id equals the string j6 is used. Its formatted price goes into the
 * price text, and the buy view gets a ProductClickListener that calls launchSubscription on the
 * IAB service for that product.
 */
package app.iab;

import android.view.View;
import android.widget.TextView;

import com.lorlavik.smart.qrcode.R;
import com.dalmelin.iab.api.IABService;
import com.dalmelin.iab.app.SubscriptionActivity;

import app.callback.ResultListener;
import com.android.billingclient.api.ProductDetails;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class InAppProductBinder implements ResultListener {

    public final SubscriptionActivity activity;

    public final TextView priceText;

    public final View buyView;

    public final View priceView;

    public final IABService service;

    public InAppProductBinder(SubscriptionActivity subscriptionActivity, TextView textView, View view, View view2, IABService iabService) {
        this.activity = subscriptionActivity;
        this.priceText = textView;
        this.buyView = view;
        this.priceView = view2;
        this.service = iabService;
    }

    /**
     * Entries with other ids are ignored, and an empty list changes nothing. If several entries
     * match j6, each one rebinds the same views, so the last match wins.
     */
    @Override
    public final void onResults(List list) {
        String price;
        Iterator it = list.iterator();
        while (it.hasNext()) {
            ProductDetails details = (ProductDetails) it.next();
            if (Intrinsics.areEqual(this.activity.getString(R.string.j6), details.getProductId())) {
                ProductDetails.OneTimePurchaseOfferDetails offer = details.getOneTimePurchaseOfferDetails();
                if (offer != null) {
                    SubscriptionActivity subscriptionActivity = this.activity;
                    // The t6 and r7 views are shown only when an offer exists.
                    subscriptionActivity.findViewById(R.id.t6).setVisibility(View.VISIBLE);
                    subscriptionActivity.findViewById(R.id.r7).setVisibility(View.VISIBLE);
                    // Example: an offer whose formatted price is "$4.99" sets price to "$4.99".
                    // The text then shows it and the price view keeps its current visibility.
                    price = offer.getFormattedPrice();
                } else {
                    price = null;
                }
                // Hide the price view when there is no formatted price
                if (price == null) {
                    // The text is still set to empty so no stale price remains.
                    this.priceView.setVisibility(View.GONE);
                    price = "";
                }
                this.priceText.setText(price);
                // Mode 2 makes the listener log the "OnceBuy" analytics label.
                ProductClickListener listener = new ProductClickListener(this.service, this.activity, details, 2);
                this.buyView.setOnClickListener(listener);
            }
        }
    }
}
