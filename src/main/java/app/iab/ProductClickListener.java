package app.iab;

import android.view.View;

import app.analytics.Analytics;

import com.dalmelin.iab.api.IABService;
import com.dalmelin.iab.app.SubscriptionActivity;

import d4.l_2;

/**
 * Click handler for the three purchase buttons.
 */
public final class ProductClickListener implements android.view.View.OnClickListener {

    public final int which;

    public final IABService service;

    public final SubscriptionActivity activity;

    public final l_2 details;

    /**
     * which comes from the binders: 0 and 1 from ProductListBinder, 2 from InAppProductBinder.
     */
    public ProductClickListener(IABService iabService, SubscriptionActivity subscriptionActivity, l_2 productDetails, int i) {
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
                l_2 details1 = this.details;
                int i = SubscriptionActivity.STATE_IDLE;
                qd.f_2.j(service1, "$it");
                qd.f_2.j(activity1, "this$0");
                qd.f_2.j(details1, "$pd");
                // The event is logged before the purchase flow starts, so it is recorded even if
                // launching throws.
                Analytics.logEvent("SubscriptionProductClicked", "Product", "Month");
                service1.launchSubscription(activity1, details1);
                return;
            case 1:
                IABService service2 = this.service;
                SubscriptionActivity activity2 = this.activity;
                l_2 details2 = this.details;
                int i2 = SubscriptionActivity.STATE_IDLE;
                qd.f_2.j(service2, "$it");
                qd.f_2.j(activity2, "this$0");
                qd.f_2.j(details2, "$pd");
                Analytics.logEvent("SubscriptionProductClicked", "Product", "Month");
                service2.launchSubscription(activity2, details2);
                return;
            default:
                IABService service3 = this.service;
                SubscriptionActivity activity3 = this.activity;
                l_2 details3 = this.details;
                int i3 = SubscriptionActivity.STATE_IDLE;
                qd.f_2.j(service3, "$it");
                qd.f_2.j(activity3, "this$0");
                qd.f_2.j(details3, "$pd");
                Analytics.logEvent("SubscriptionProductClicked", "Product", "OnceBuy");
                service3.launchSubscription(activity3, details3);
                return;
        }
    }
}
