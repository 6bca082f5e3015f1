/*
 * Forwards full-screen ad events to the close listener of one CachedAd. A dismissal reports the ad
 * as closed, a failure to show reports it as skipped, and clicks and impressions are ignored.
 */
package app.adcache;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import app.ads3.AdEventListener;

public final class AdCallbackAdapter extends FullScreenContentCallback {

    public final CachedAd cachedAd;

    public AdCallbackAdapter(CachedAd cached) {
        this.cachedAd = cached;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // The listener is read when the event fires, so one set after construction is still used;
        // a null listener drops the event.
        AdEventListener listener = cachedAd.closeListener;
        if (listener != null) listener.onAdClosed();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        AdEventListener listener = cachedAd.closeListener;
        if (listener != null) listener.onAdSkipped();
    }

    @Override
    public void onAdClicked() {}

    @Override
    public void onAdImpression() {}
}
