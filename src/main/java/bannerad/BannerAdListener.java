/*
 * Passes one AdView's Mobile Ads load events on to a BannerLoadCallback. The shared BannerAds
 * object is filled only on success.
 */
package bannerad;

import adcallback.BannerLoadCallback;

import banner.BannerAds;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

/**
 * Ends one banner request: a load fills the banner with its view and load time.
 */
public final class BannerAdListener extends AdListener {
    public final BannerAds bannerAds;
    public final AdView adView;
    public final BannerLoadCallback callback;

    public BannerAdListener(BannerAds bannerAds, AdView adView, BannerLoadCallback callback) {
        this.bannerAds = bannerAds;
        this.adView = adView;
        this.callback = callback;
    }

    @Override
    public final void onAdLoaded() {
        // The view and time are set before the callback runs, so the receiver gets a complete
        // banner. Its loadTime starts the one-hour freshness window that ResourceHolder checks.
        bannerAds.adView = adView;
        bannerAds.loadTime = System.currentTimeMillis();
        callback.onLoaded(bannerAds);
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        // Only the numeric error code is passed on; the error's message and domain are dropped.
        callback.onFailed(error.getCode());
    }
}
