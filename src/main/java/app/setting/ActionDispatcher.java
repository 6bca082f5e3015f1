/*
 * Implements AppStateListener for several screens, with type choosing how target is cast and
 * refreshed. Types 0 (Setting), 1 (Creator), 2 (History) and 3 (Scanner) update their ad-removal
 * or ad visibility, while any other value treats target as a SubscriptionActivity.
 * ListenerNotifier calls runPrimary or runSecondary on each listener held by BillingHelper, from a
 * task posted to the helper's mainHandler.
 */
package app.setting;

import android.widget.Toast;

import com.lorlavik.qrcode.base.setting.Setting;
import com.lorlavik.qrcode.creator.Creator;
import com.lorlavik.qrcode.history.History;
import com.lorlavik.qrcode.scan.Scanner;
import com.lorlavik.smart.qrcode.R;
import com.dalmelin.iab.api.IABService;
import com.dalmelin.iab.app.SubscriptionActivity;

import app.billing.AppStateListener;

import kotlin.jvm.internal.Intrinsics;

public final class ActionDispatcher implements AppStateListener {

    public final int type;
    public final Object target;

    public ActionDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    // Both callbacks trigger the same refresh for the given target.
    @Override
    public final void runPrimary() {
        int type = this.type;
        Object target = this.target;
        // target must match type or the cast throws ClassCastException, and the constructor does
        // not check the pairing.
        switch (type) {
            case 0:
                Setting this$0 = (Setting) target;
                this$0.updateRemoveAdsVisibility();
                return;
            case 1:
                Creator this$02 = (Creator) target;
                this$02.updateRemoveAdsVisibility();
                return;
            case 2:
                History this$03 = (History) target;
                this$03.updateRemoveAdsVisibility();
                return;
            case 3:
                Scanner this$04 = (Scanner) target;
                this$04.updateAdVisibility();
                return;
            default:
                // The subscription screen closes only when purchases exist; a null iabService or
                // an empty purchase list returns with no visible change. Otherwise it shows the
                // R.string.fn message as a long toast and finishes the activity.
                SubscriptionActivity activity = (SubscriptionActivity) target;
                IABService iabService = activity.iabService;
                if (iabService != null && !iabService.getPurchases().isEmpty()) {
                    String string = activity.getString(R.string.fn);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    Toast.makeText(activity, string, Toast.LENGTH_LONG).show();
                    activity.finish();
                    return;
                }
                return;
        }
    }

    @Override
    public final void runSecondary() {
        int type = this.type;
        Object target = this.target;
        // This is a separate copy of the runPrimary mapping, so any change to the casts or
        // branches there must be repeated here.
        switch (type) {
            case 0:
                Setting this$0 = (Setting) target;
                this$0.updateRemoveAdsVisibility();
                return;
            case 1:
                Creator this$02 = (Creator) target;
                this$02.updateRemoveAdsVisibility();
                return;
            case 2:
                History this$03 = (History) target;
                this$03.updateRemoveAdsVisibility();
                return;
            case 3:
                Scanner this$04 = (Scanner) target;
                this$04.updateAdVisibility();
                return;
            default:
                SubscriptionActivity activity = (SubscriptionActivity) target;
                IABService iabService = activity.iabService;
                if (iabService != null && !iabService.getPurchases().isEmpty()) {
                    String string = activity.getString(R.string.fn);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    Toast.makeText(activity, string, Toast.LENGTH_LONG).show();
                    activity.finish();
                    return;
                }
                return;
        }
    }
}
