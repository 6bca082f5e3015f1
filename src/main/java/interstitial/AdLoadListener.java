/*
 * Adapts the interstitial load callback: it fills a LoadedAd and reports success or the error code
 * to a LoadCallback.
 */
package interstitial;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import loading.LoadCallback;

/**
 * Ends one interstitial request: a load fills the holder with the ad and its load time.
 */
public final class AdLoadListener extends InterstitialAdLoadCallback {
    public final LoadedAd loadedAd;
    public final LoadCallback callback;

    public AdLoadListener(LoadedAd loadedAd, LoadCallback callback) {
        this.loadedAd = loadedAd;
        this.callback = callback;
    }

    @Override
    public final void onAdLoaded(InterstitialAd ad) {
        loadedAd.ad = ad;
        // Stamps the wall-clock load time so that the ad's age can be checked later.
        loadedAd.loadedAt = System.currentTimeMillis();
        callback.onLoaded(loadedAd);
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        // Only the numeric error code is forwarded; the message and cause are dropped.
        callback.onError(error.getCode());
    }
}
