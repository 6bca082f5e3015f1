package app.adcache;

import adsdk.FullScreenCallback;

import app.ads3.AdEventListener;

public final class AdCallbackAdapter extends FullScreenCallback {

    public final CachedAd cachedAd;

    public AdCallbackAdapter(CachedAd cached) {
        this.cachedAd = cached;
    }

    @Override
    public void onAdDismissed() {
        // closeListener may be unset or cleared by release(), so each forward checks it first;
        // clicks and impressions are ignored.
        AdEventListener listener = cachedAd.closeListener;
        if (listener != null) listener.onAdClosed();
    }

    @Override
    public void onAdShown() {
        AdEventListener listener = cachedAd.closeListener;
        if (listener != null) listener.onAdShown();
    }

    @Override
    public void onAdClicked() {}

    @Override
    public void onAdImpression() {}
}
