/*
 * Final callback for one ResourceLoader.load run. It clears the loader's loading flag and hands
 * the outcome to the oldest waiting callback in pendingLoaders, first in, first out. If more
 * callbacks are still waiting, it starts another load for the next one.
 */
package app.loader;

import android.content.Context;

import interstitial.LoadedAd;

import loading.LoadCallback;

import java.util.ArrayList;

public final class LoaderCallback
        implements LoadCallback {
    public final ResourceLoader loader;
    public final Context context;

    public LoaderCallback(ResourceLoader loader, Context context) {
        this.loader = loader;
        this.context = context;
    }

    @Override
    public final void onError(int error) {
        ResourceLoader resourceLoader = loader;
        // Cleared before any call to load, because load returns at once while loading is true.
        resourceLoader.loading = false;
        ArrayList pendingLoaders = resourceLoader.pendingLoaders;
        if (pendingLoaders.isEmpty()) {
            return;
        }
        LoadCallback callback = (LoadCallback) pendingLoaders.remove(0);
        callback.onError(error);
        if (pendingLoaders.isEmpty()) {
            return;
        }
        resourceLoader.load(context);
    }

    @Override
    public final void onLoaded(LoadedAd loadedAd) {
        ResourceLoader resourceLoader = loader;
        resourceLoader.loading = false;
        ArrayList pendingLoaders = resourceLoader.pendingLoaders;
        if (pendingLoaders.isEmpty()) {
            // nobody is waiting, keep the result for later
            resourceLoader.failedLoads.add(loadedAd);
        } else {
            LoadCallback callback = (LoadCallback) pendingLoaders.remove(0);
            callback.onLoaded(loadedAd);
            if (!pendingLoaders.isEmpty()) {
                resourceLoader.load(context);
                return;
            }
        }
        // Reached after a success when no other caller waits or when the ad was kept; the pruning
        // can post further work.
        resourceLoader.clearExpired(context);
    }
}
