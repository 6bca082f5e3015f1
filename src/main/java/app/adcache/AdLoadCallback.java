package app.adcache;

import adsdk.AdError;

import app.ad.info.AdLoadListener;

import appopen.FullScreenAdContent;
import appopen.LoadCallback;

public final class AdLoadCallback extends LoadCallback {
    public final CachedAd cachedAd;
    public final AdLoadListener listener;

    public AdLoadCallback(CachedAd cached, CallbackRelay relay) {
        this.cachedAd = cached;
        this.listener = relay;
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
    }

    @Override
    public void onAdFailedToLoad(AdError error) {
        listener.onLoadFailed(error.code);
        // The entry drops its reference to this callback only after the listener has run.
        CachedAd.clearCallback(cachedAd);
    }

    @Override
    public void onAdLoaded(Object loaded) {
        FullScreenAdContent fetchedAd = (FullScreenAdContent) loaded;
        CachedAd entry = cachedAd;
        // Store the ad and its load time before notifying, so the listener gets a filled entry and
        // the one-hour expiry counts from this moment.
        entry.ad = fetchedAd;
        entry.timestamp = System.currentTimeMillis();
        listener.onLoaded(entry);
        CachedAd.clearCallback(entry);
    }
}
