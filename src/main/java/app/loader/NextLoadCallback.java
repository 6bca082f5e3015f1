/*
 * Wraps the outer callback for one ad-unit attempt. An error moves on to the next unit from the
 * same iterator, and a success goes straight to the outer callback. Because the iterator is
 * shared, each unit is tried at most once per run.
 */
package app.loader;

import android.content.Context;

import interstitial.LoadedAd;

import loading.LoadCallback;

import java.util.Iterator;

public final class NextLoadCallback
        implements LoadCallback {
    public final ResourceLoader loader;
    public final LoadCallback callback;
    public final Context context;
    public final Iterator iterator;

    public NextLoadCallback(Context context, LoadCallback callback, ResourceLoader loader, Iterator iterator) {
        this.loader = loader;
        this.callback = callback;
        this.context = context;
        this.iterator = iterator;
    }

    @Override
    public final void onError(int error) {
        loader.loadNext(context, iterator, callback);
    }

    @Override
    public final void onLoaded(LoadedAd loadedAd) {
        callback.onLoaded(loadedAd);
    }
}
