/*
 * Receives the outcome of one app-open ad load, reports it through the relay, and then detaches
 * itself from the CachedAd it fills.
 */
package app.adcache;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import app.ad.info.AdLoadListener;

public final class AdLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final CachedAd cachedAd;
    public final AdLoadListener listener;

    public AdLoadCallback(CachedAd cached, CallbackRelay relay) {
        this.cachedAd = cached;
        this.listener = relay;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        // The listener gets only the numeric error code, and the CachedAd is left without an ad.
        listener.onAdFailed(error.getCode());
        CachedAd.clearCallback(cachedAd);
    }

    @Override
    public void onAdLoaded(AppOpenAd fetchedAd) {
        CachedAd entry = cachedAd;
        // The ad and load time are stored before the listener runs, so the entry it receives
        // already holds the ad and its expiry clock starts here.
        entry.ad = fetchedAd;
        entry.timestamp = System.currentTimeMillis();
        listener.onAdLoaded(entry);
        CachedAd.clearCallback(entry);
    }
}
