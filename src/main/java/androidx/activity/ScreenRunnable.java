/*
 * Only kinds 26, 28 and 29 have their own case; every other kind falls through to the Setting
 * set-up, so target must then be a Setting. Each case casts target to the type its kind needs, and
 * a wrong pairing fails with a ClassCastException.
 */
package androidx.activity;

import android.widget.Toast;

import analytics.Analytics;

import app.barcodeinfo.listeners.NativeAdLoadCallback;

import butterknife.ButterKnife;

import com.dalmelin.iab.api.IABService;
import com.lorlavik.qrcode.base.createqrcode.CreateQRCodeHelper;
import com.lorlavik.qrcode.creator.Creator;
import com.lorlavik.qrcode.creator.GeneratorActivity;

import kotlin.jvm.internal.Intrinsics;

import com.lorlavik.qrcode.base.setting.Setting;
import com.lorlavik.qrcode.base.setting.SettingService;
import com.lorlavik.smart.qrcode.R;

/**
 * Kind 26: a QR encode failed (toast); 28: Creator's remove-ads entry; 29: the generator's
 * native ad. Setting's set-up once its view exists (kind 27): inflates the tools-bar row from its stub, binds
 * the views, fills every switch and the dark-mode summary from SettingService, watches purchases
 * and shows or hides the remove-ads rows.
 */
public final class ScreenRunnable implements Runnable {

    public final Object target;
    public final int kind;

    public ScreenRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 26:
                // A QR code could not be made from the helper's content.
                Toast.makeText(((CreateQRCodeHelper) target).activity, R.string.c4, Toast.LENGTH_LONG).show();
                return;
            case 28:
                ((Creator) target).updateRemoveAdsVisibility();
                return;
            case 29: {
                // The generator's native ad, shown only while nothing is bought.
                GeneratorActivity activity = (GeneratorActivity) target;
                IABService iabService = activity.mIabService;
                if (iabService == null) {
                    // A null mIabService throws Kotlin's uninitialized-property error naming
                    // mIABService; the throw null after it is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("mIABService");
                    throw null;
                }
                // Any purchase at all stops here, before any tracking, logging or loading.
                if (!iabService.getPurchases().isEmpty()) {
                    return;
                }
                if (activity.adService != null) {
                    activity.adService.trackEvent(activity.getApplicationContext(), "AppScreen");
                }
                Analytics.logEvent("GeneratorNativeShouldShow");
                // The old loader's listeners are removed before the field is overwritten, since it
                // can't be reached from here afterwards.
                if (activity.mAdLoader != null) {
                    activity.mAdLoader.removeListeners();
                }
                // With no adService, or no ad from getAppOpenAd, mAdLoader ends up null and
                // nothing loads.
                activity.mAdLoader = activity.adService != null ? activity.adService.getAppOpenAd() : null;
                if (activity.mAdLoader != null) {
                    activity.mAdLoader.loadAppOpenAd(activity, new NativeAdLoadCallback(activity, 2));
                }
                return;
            }
        }
        Setting setting = (Setting) target;
        // adView is set only on the first run, so a repeat run reuses the inflated row and never
        // inflates the stub twice.
        if (setting.adView == null) {
            setting.adView = setting.adStub.inflate();
        }
        // Binding follows the inflation so that the views of the inflated row exist in rootView
        // when they are looked up.
        ButterKnife.bind(setting, setting.rootView);
        SettingService settingService = setting.settingService;
        // Without a SettingService the switches and summary keep whatever state they already had.
        if (settingService != null) {
            setting.mVibrationSwitch.setChecked(settingService.isVibrationEnabled());
            setting.mRingtoneSwitch.setChecked(settingService.isRingtoneEnabled());
            setting.mAutoCleanSwitch.setChecked(settingService.isAutoCleanEnabled());
            setting.mNotificationRemindSwitch.setChecked(settingService.isNotificationReminderEnabled());
            setting.mToolsBarSwitch.setChecked(settingService.isToggleOpened());
            int mode = settingService.getDarkMode();
            // Mode 2 shows h5, 1 shows h3, and any other value, 0 included, shows h4.
            setting.mDarkModeSelect.setText(mode == 2 ? R.string.h5 : mode == 1 ? R.string.h3 : R.string.h4);
        }
        if (setting.iabService != null) {
            setting.iabService.addObserver(setting.connectionListener);
        }
        // Runs even with no IABService, so the remove-ads rows are updated once on every run.
        setting.updateRemoveAdsVisibility();
    }
}
