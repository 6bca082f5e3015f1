/*
 * Ends one load pass of a BannerAdLoader: it clears the loader's loading flag and passes the
 * result to the oldest queued callback. While more callbacks stay queued it starts another pass.
 * An ad that loads with no one waiting is cached instead.
 */
package ads.banner;

import adcallback.BannerLoadCallback;

import android.content.Context;

import banner.BannerAds;

import java.util.ArrayList;

public final class AdChainCallback implements BannerLoadCallback {
    public final Context context;
    public final BannerAdLoader loader;

    public AdChainCallback(BannerAdLoader bannerAdLoader, Context context) {
        this.loader = bannerAdLoader;
        this.context = context;
    }

    @Override
    public final void onFailed(int errorCode) {
        BannerAdLoader bannerAdLoader = this.loader;
        // Must be cleared before startLoading below, which returns at once while loading is true.
        bannerAdLoader.loading = false;
        ArrayList pendingCallbacks = bannerAdLoader.pendingCallbacks;
        if (!pendingCallbacks.isEmpty()) {
            ((BannerLoadCallback) pendingCallbacks.remove(0)).onFailed(errorCode);
        }
        // A failure answers only one waiter; the next pass serves the rest.
        if (!pendingCallbacks.isEmpty()) {
            bannerAdLoader.startLoading(this.context);
        }
    }

    @Override
    public final void onLoaded(BannerAds loadedAd) {
        BannerAdLoader bannerAdLoader = this.loader;
        bannerAdLoader.loading = false;
        ArrayList pendingCallbacks = bannerAdLoader.pendingCallbacks;
        boolean isEmpty = pendingCallbacks.isEmpty();
        Context context = this.context;
        if (isEmpty) {
            // With no waiter the ad is cached, and refreshCache then prunes expired entries.
            bannerAdLoader.cachedAds.add(loadedAd);
        } else {
            ((BannerLoadCallback) pendingCallbacks.remove(0)).onLoaded(loadedAd);
            if (!pendingCallbacks.isEmpty()) {
                bannerAdLoader.startLoading(context);
                return;
            }
        }
        bannerAdLoader.refreshCache(context);
    }
}
