/*
 * Closed and skipped events are ignored. A click has the dialog's interrupt service show its ad,
 * then logs QuitAdsClicked.
 */
package app.delegate;

import com.lorlavik.qrcode.home.QuitDialog;

import analytics.Analytics;
import app.ads3.AdEventListener;

/**
 * Events of the quit dialog's native ad. A click leaves the app for the ad, so the next app-open
 * ad is skipped.
 */
public final class QuitAdListener implements AdEventListener {
    public final QuitDialog dialog;

    public QuitAdListener(QuitDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdSkipped() {
    }

    @Override
    public void onAdClicked() {
        // The service call comes first, so the analytics event is logged only if that call returns
        // without throwing.
        dialog.adsInterruptService.showInterruptAd();
        Analytics.logEvent("QuitAdsClicked");
    }
}
