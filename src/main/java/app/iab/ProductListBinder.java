/*
 * Binds two subscription products to the subscription screen once a product query returns. A
 * result whose id equals the string fr goes to the first price text and view, and one equal to fs
 * goes to the second; all other results are skipped. For a match, the first pricing phase of the
 * first offer is shown as its price, then "/", then a suffix string. The view also gets a
 * ProductClickListener for that product.
 */
package app.iab;

import android.view.View;
import android.widget.TextView;

import com.lorlavik.smart.qrcode.R;
import com.dalmelin.iab.api.IABService;
import com.dalmelin.iab.app.SubscriptionActivity;

import app.callback.ResultListener;
import com.android.billingclient.api.ProductDetails;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ProductListBinder implements ResultListener {

    public final SubscriptionActivity activity;

    public final TextView firstPriceText;

    public final TextView secondPriceText;

    public final View firstView;

    public final View secondView;

    public final IABService service;

    public ProductListBinder(SubscriptionActivity subscriptionActivity, TextView textView, View view, TextView textView2, View view2, IABService iabService) {
        this.activity = subscriptionActivity;
        this.firstPriceText = textView;
        this.firstView = view;
        this.secondPriceText = textView2;
        this.secondView = view2;
        this.service = iabService;
    }

    @Override
    public final void onResults(List list) {
        for (ProductDetails details : (List<ProductDetails>) list) {
            SubscriptionActivity activity = this.activity;
            boolean isFirstProduct = Intrinsics.areEqual(activity.getString(R.string.fr), details.getProductId());
            // Price is reset to empty on each iteration. A product without a usable offer
            // therefore gets an empty text, not a price left over from an earlier product.
            String price = "";
            IABService service = this.service;
            List offers = details.getSubscriptionOfferDetails();
            View view;
            ProductClickListener listener;
            if (isFirstProduct) {
                view = this.firstView;
                ProductDetails.SubscriptionOfferDetails offer;
                String formatted;
                // Example: a first phase formatted as "$2.99" gives "$2.99/" followed by the fm
                // text. Because a concatenation is never null, the else branch runs only when
                // offers is null or its first element is null.
                if (offers != null && (offer = (ProductDetails.SubscriptionOfferDetails) offers.get(0)) != null
                        && (formatted = offer.getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice() + "/" + activity.getString(R.string.fm)) != null) {
                    price = formatted;
                } else {
                    // With no usable offer, the view is hidden and the price text
                    // is set to empty.
                    view.setVisibility(View.GONE);
                }
                this.firstPriceText.setText(price);
                listener = new ProductClickListener(service, activity, details, 0);
            } else {
                if (!Intrinsics.areEqual(activity.getString(R.string.fs), details.getProductId())) {
                    // Results matching neither fr nor fs skip the rest of the loop, so their views
                    // get no text and no listener.
                    continue;
                }
                view = this.secondView;
                ProductDetails.SubscriptionOfferDetails offer;
                String formatted;
                if (offers != null && (offer = (ProductDetails.SubscriptionOfferDetails) offers.get(0)) != null
                        && (formatted = offer.getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice() + "/" + activity.getString(R.string.fo)) != null) {
                    price = formatted;
                } else {
                    view.setVisibility(View.GONE);
                }
                this.secondPriceText.setText(price);
                listener = new ProductClickListener(service, activity, details, 1);
            }
            // A hidden view still receives the listener. The listener's which value, 0 or 1,
            // changes only the analytics label.
            view.setOnClickListener(listener);
        }
    }
}
