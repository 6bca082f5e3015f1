/*
 * Click handler for the product views of the subscription screen. It logs a
 * SubscriptionProductClicked analytics event and then calls launchSubscription on the IAB service
 * with the activity and product details it was built with. The which value only selects the
 * analytics label: 0 and 1 log "Month", and any other value logs "OnceBuy".
 */
package app.iab;

import android.view.View;

import analytics.Analytics;

import com.dalmelin.iab.api.IABService;
import com.dalmelin.iab.app.SubscriptionActivity;

import com.android.billingclient.api.ProductDetails;

import kotlin.jvm.internal.Intrinsics;

public final class ProductClickListener implements android.view.View.OnClickListener {

    /**
     * Set by the binders: ProductListBinder passes 0 or 1, and InAppProductBinder passes 2.
     */
    public final int which;

    public final IABService service;

    public final SubscriptionActivity activity;

    public final ProductDetails details;

    public ProductClickListener(IABService iabService, SubscriptionActivity subscriptionActivity, ProductDetails productDetails, int i) {
        this.which = i;
        this.service = iabService;
        this.activity = subscriptionActivity;
        this.details = productDetails;
    }

    @Override
    public final void onClick(View view) {
        switch (this.which) {
            case 0:
                // These checks throw if a captured value is null. The throw happens before any
                // event is logged or any purchase is launched.
                Intrinsics.checkNotNullParameter(service, "$it");
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(details, "$pd");
                Analytics.logEventWithParam("SubscriptionProductClicked", "Product", "Month");
                service.launchSubscription(activity, details);
                return;
            case 1:
                Intrinsics.checkNotNullParameter(service, "$it");
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(details, "$pd");
                Analytics.logEventWithParam("SubscriptionProductClicked", "Product", "Month");
                service.launchSubscription(activity, details);
                return;
            default:
                Intrinsics.checkNotNullParameter(service, "$it");
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(details, "$pd");
                // Reached with which 2 from InAppProductBinder, and with any other value except 0
                // and 1.
                Analytics.logEventWithParam("SubscriptionProductClicked", "Product", "OnceBuy");
                service.launchSubscription(activity, details);
                return;
        }
    }
}
