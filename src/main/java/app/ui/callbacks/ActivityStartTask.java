/*
 * Runnable that performs one deferred action on a barcode generator activity, chosen by the kind
 * fixed at construction. Kind 0 moves focus to the content field and kind 1 hides the empty-code
 * tip. Any other kind loads an app open ad, but only for users with no purchases. A
 * late-initialized field that is still unset throws an uninitialized-property exception naming
 * that field.
 */
package app.ui.callbacks;

import android.view.View;

import analytics.Analytics;

import app.ui.state.ResourceHolder;

import com.lorlavik.qrcode.creator.OtherBarcodeGeneratorActivity;
import com.dalmelin.ad.manager.api.AdService;
import com.dalmelin.iab.api.IABService;

import app.barcodeinfo.listeners.NativeAdLoadCallback;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityStartTask implements Runnable {
    public final int kind;
    public final OtherBarcodeGeneratorActivity activity;


    public ActivityStartTask(OtherBarcodeGeneratorActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int which = this.kind;
        OtherBarcodeGeneratorActivity activity = this.activity;
        // Kinds other than 0 and 1 all take the ad path in the default branch.
        switch (which) {
            case 0:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.getMContent().requestFocus();
                return;
            case 1:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                View view = activity.mQRCodeEmptyTip;
                if (view != null) {
                    // The tip also gives up its layout space.
                    view.setVisibility(View.GONE);
                    return;
                } else {
                    // That call always throws, so the throw null after it never runs and only
                    // closes the branch.
                    Intrinsics.throwUninitializedPropertyAccessException("mQRCodeEmptyTip");
                    throw null;
                }
            default:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                IABService iABService = activity.mIabService;
                if (iABService == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mIABService");
                    throw null;
                }
                // Only users without purchases get the ad.
                if (!iABService.getPurchases().isEmpty()) {
                    return;
                }
                AdService adService = activity.adService;
                if (adService != null) {
                    // With no ad service this tracking is skipped, but the analytics event and the
                    // loader reset below still run.
                    adService.trackEvent(activity.getApplicationContext(), "AppScreen");
                }
                Analytics.logEvent("OtherBarcodeNativeShouldShow");
                ResourceHolder resourceHolder = activity.mAdLoader;
                if (resourceHolder != null) {
                    // Listeners are removed from the old holder before mAdLoader is overwritten
                    // with a new one from the ad service.
                    resourceHolder.removeListeners();
                }
                AdService adService2 = activity.adService;
                // With no ad service, mAdLoader becomes null and no load is started.
                activity.mAdLoader = adService2 != null ? adService2.getAppOpenAd() : null;
                ResourceHolder resourceHolder2 = activity.mAdLoader;
                if (resourceHolder2 != null) {
                    // The result is reported to a NativeAdLoadCallback of kind 3 that is bound to
                    // this activity.
                    resourceHolder2.loadAppOpenAd(activity, new NativeAdLoadCallback(activity, 3));
                    return;
                }
                return;
        }
    }
}
