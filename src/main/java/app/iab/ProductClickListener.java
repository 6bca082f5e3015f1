package app.iab;

import android.view.View;

import analytics.Analytics;

import com.dalmelin.iab.api.IABService;
import com.dalmelin.iab.app.SubscriptionActivity;

import com.android.billingclient.api.ProductDetails;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler for the three purchase buttons.
 */
public final class ProductClickListener implements android.view.View.OnClickListener {

    public final int which;

    public final IABService service;

    public final SubscriptionActivity activity;

    public final ProductDetails details;

    /**
     * which comes from the binders: 0 and 1 from ProductListBinder, 2 from InAppProductBinder.
     */
    public ProductClickListener(IABService iabService, SubscriptionActivity subscriptionActivity, ProductDetails productDetails, int i) {
        this.which = i;
        this.service = iabService;
        this.activity = subscriptionActivity;
        this.details = productDetails;
    }

    @Override
    public final void onClick(View view) {
        // Every branch calls launchSubscription, the default one-time branch included. Branches 0
        // and 1 both log "Month", and any other value logs "OnceBuy".
        switch (this.which) {
            case 0:
                IABService service1 = this.service;
                SubscriptionActivity activity1 = this.activity;
                ProductDetails details1 = this.details;
                int i = SubscriptionActivity.STATE_IDLE;
                Intrinsics.checkNotNullParameter(service1, "$it");
                Intrinsics.checkNotNullParameter(activity1, "this$0");
                Intrinsics.checkNotNullParameter(details1, "$pd");
                // The event is logged before the purchase flow starts, so it is recorded even if
                // launching throws.
                Analytics.logEventWithParam("SubscriptionProductClicked", "Product", "Month");
                service1.launchSubscription(activity1, details1);
                return;
            case 1:
                IABService service2 = this.service;
                SubscriptionActivity activity2 = this.activity;
                ProductDetails details2 = this.details;
                Intrinsics.checkNotNullParameter(service2, "$it");
                Intrinsics.checkNotNullParameter(activity2, "this$0");
                Intrinsics.checkNotNullParameter(details2, "$pd");
                Analytics.logEventWithParam("SubscriptionProductClicked", "Product", "Month");
                service2.launchSubscription(activity2, details2);
                return;
            default:
                IABService service3 = this.service;
                SubscriptionActivity activity3 = this.activity;
                ProductDetails details3 = this.details;
                Intrinsics.checkNotNullParameter(service3, "$it");
                Intrinsics.checkNotNullParameter(activity3, "this$0");
                Intrinsics.checkNotNullParameter(details3, "$pd");
                Analytics.logEventWithParam("SubscriptionProductClicked", "Product", "OnceBuy");
                service3.launchSubscription(activity3, details3);
                return;
        }
    }
}
