/*
 * Bridges Meta Audience Network banner events to a mediation load callback. A successful load
 * passes this listener to the callback's onSuccess and keeps the returned reporter. A failure is
 * converted to a mediation error and passed to onFailure.
 */
package app.adview;

import android.widget.FrameLayout;

import c8.c_2;
import c8.e_2;
import c8.j_2;
import c8.k_2;
import c8.l_2;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;
import com.google.ads.mediation.facebook.FacebookMediationAdapter;

import q7.a_2;

public final class FacebookAdListener implements j_2, AdListener {
    public AdView adView;
    public final e_2 callback;
    public FrameLayout container;
    public k_2 reporter;

    /**
     * The configuration argument is not stored.
     */
    public FacebookAdListener(l_2 configuration, e_2 loadCallback) {
        this.callback = loadCallback;
    }

    @Override
    public final void onAdClicked(Ad ad) {
        c_2 adCallback = this.reporter;
        // Before a successful load the reporter is null, so early clicks go unreported; a click is
        // then reported as click, open and leaving the app, in that order.
        if (adCallback != null) {
            adCallback.reportAdClicked();
            this.reporter.onAdOpened();
            this.reporter.onAdLeftApplication();
        }
    }

    @Override
    public final void onAdLoaded(Ad ad) {
        this.reporter = (k_2) this.callback.onSuccess(this);
    }

    @Override
    public final void onError(Ad ad, AdError adError) {
        a_2 mediationError = FacebookMediationAdapter.getAdError(adError);
        String message = mediationError.b;
        this.callback.onFailure(mediationError);
    }

    @Override
    public final void onLoggingImpression(Ad ad) {
        c_2 adCallback = this.reporter;
        // Impressions are likewise dropped until onAdLoaded has stored a reporter.
        if (adCallback != null) {
            adCallback.reportAdImpression();
        }
    }
}
