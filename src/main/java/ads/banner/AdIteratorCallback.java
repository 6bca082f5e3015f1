package ads.banner;

import adload.AdLoadCallback;

import android.content.Context;

import bannerad.LoadedBannerAd;

import java.util.Iterator;

/**
 * One ad unit's attempt: failure moves on to the next unit from the same iterator, and success
 * ends the chain at next.
 */
public final class AdIteratorCallback implements AdLoadCallback {
    public final Context context;
    public final Iterator iterator;
    public final BannerAdLoader loader;
    public final AdLoadCallback next;

    public AdIteratorCallback(Context context, AdLoadCallback callback, BannerAdLoader bannerAdLoader, Iterator it) {
        this.loader = bannerAdLoader;
        this.next = callback;
        this.context = context;
        this.iterator = it;
    }

    @Override
    public final void onAdFailed(int i) {
        this.loader.loadNextAd(this.context, this.iterator, this.next);
    }

    @Override
    public final void onAdLoaded(LoadedBannerAd loadedAd) {
        this.next.onAdLoaded(loadedAd);
    }
}
