/*
 * Runs one of two deferred actions on the barcode detail screen, chosen by caseIndex. Case 0
 * tracks ad screen events and asks the AdService for a new app-open ad holder, replacing the
 * activity's cleanupTask. It then loads into NativeAdLoadCallback case 0, which draws the ad into
 * the activity. Any other index just calls showQRCode.
 */
package app.barcodeinfo.listeners;

import analytics.Analytics;

import com.lorlavik.barcode.info.BarcodeInfoActivity;
import com.dalmelin.ad.manager.api.AdService;
import com.dalmelin.iab.api.IABService;

import app.ui.state.ResourceHolder;

import kotlin.jvm.internal.Intrinsics;

public final class BarcodeInfoTask implements Runnable {
    public final int caseIndex;
    public final BarcodeInfoActivity activity;
    public BarcodeInfoTask(BarcodeInfoActivity barcodeInfoActivity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = barcodeInfoActivity;
    }

    @Override
    public final void run() {
        int caseIndex = this.caseIndex;
        BarcodeInfoActivity activity = this.activity;
        switch (caseIndex) {
            case 0: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                IABService iABService = activity.mIABService;
                // Each service field is checked where it is read; a null one raises
                // UninitializedPropertyAccessException and stops the task there.
                if (iABService == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mIABService");
                    throw null;
                }
                // Ads are only loaded for users without purchases.
                if (iABService.getPurchases().isEmpty()) {
                    AdService adService = activity.mAdService;
                    if (adService == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mAdService");
                        throw null;
                    }
                    adService.trackEvent(activity.getApplicationContext(), "AppScreen");
                    // ScreenTrace is tracked in addition to AppScreen only when needSaveDatabase
                    // is set.
                    if (activity.needSaveDatabase) {
                        AdService adService2 = activity.mAdService;
                        if (adService2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mAdService");
                            throw null;
                        }
                        adService2.trackEvent(activity.getApplicationContext(), "ScreenTrace");
                    }
                    Analytics.logEvent("BarcodeInfoNativeShouldShow");
                    ResourceHolder adsNew = activity.cleanupTask;
                    // The old holder's listeners are removed before the field is overwritten; a
                    // null holder is skipped.
                    if (adsNew != null) {
                        adsNew.removeListeners();
                    }
                    AdService adService3 = activity.mAdService;
                    if (adService3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mAdService");
                        throw null;
                    }
                    activity.cleanupTask =  adService3.getAppOpenAd();

                    ResourceHolder t2 = activity.cleanupTask;
                    // If getAppOpenAd leaves cleanupTask null, no load starts and nothing is
                    // shown.
                    if (t2 != null) {
                        t2.loadAppOpenAd(activity, new NativeAdLoadCallback(activity,0));
                    }

                    return;
                }
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.showQRCode();
                return;
            }
        }
    }
}
