/*
 * Tries ad units one after another from a shared iterator. A failure calls loadNextAd with the
 * same iterator, so each failure uses up one unit. A success goes straight to the wrapped
 * callback, which also gets the final failure once no units are left.
 */
package ads.banner;

import adcallback.BannerLoadCallback;

import android.content.Context;

import banner.BannerAds;

import java.util.Iterator;

public final class AdIteratorCallback implements BannerLoadCallback {
    public final Context context;
    public final Iterator iterator;
    public final BannerAdLoader loader;
    public final BannerLoadCallback next;

    public AdIteratorCallback(Context context, BannerLoadCallback callback, BannerAdLoader bannerAdLoader, Iterator it) {
        this.loader = bannerAdLoader;
        this.next = callback;
        this.context = context;
        this.iterator = it;
    }

    @Override
    public final void onFailed(int errorCode) {
        this.loader.loadNextAd(this.context, this.iterator, this.next);
    }

    @Override
    public final void onLoaded(BannerAds loadedAd) {
        this.next.onLoaded(loadedAd);
    }
}
