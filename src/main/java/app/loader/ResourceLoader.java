/*
 * Loads interstitial ads for waiting callbacks by trying the configured ad units in list order
 * until one succeeds. load starts a run guarded by loading, and loadNext walks the unit iterator
 * with one NextLoadCallback per attempt. LoaderCallback then gives the result to the oldest entry
 * in pendingLoaders, or keeps it in failedLoads when no one waits. clearExpired prunes the kept
 * results and posts further work to the main thread once none remain.
 */
package app.loader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import adconfig.AdConfigHolder;

import adunit.NamedAdUnit;

import app.dispatch.DispatchRunnable;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import interstitial.AdLoadListener;
import interstitial.LoadedAd;

import loading.LoadCallback;

import java.util.ArrayList;
import java.util.Iterator;

public final class ResourceLoader {
    public final ProviderList provider;
    public final String tag;
    public final ArrayList pendingLoaders;
    public final ArrayList failedLoads;
    public final Handler handler;
    /**
     * True from load until LoaderCallback reports back; load calls made in between do nothing, so
     * only one run is active at a time.
     */
    public boolean loading;

    public ResourceLoader(String loaderName, ProviderList providerList) {
        this.pendingLoaders = new ArrayList();
        this.failedLoads = new ArrayList();
        this.handler = new Handler(Looper.getMainLooper());
        this.tag = loaderName;
        this.provider = providerList;
        if (providerList != null) {
            // getClass on each entry throws NullPointerException for a null entry, so a list
            // holding nulls fails at construction.
            for (NamedAdUnit conf : (ArrayList<NamedAdUnit>) providerList.items) {
                conf.getClass();
            }
        }
    }

    // Drops kept results that have no ad or are older than one hour; once none is left, a load is
    // posted to the main thread.
    public final void clearExpired(Context context) {
        if (provider == null) {
            return;
        }
        Iterator iterator = failedLoads.iterator();
        while (iterator.hasNext()) {
            LoadedAd loadedAd = (LoadedAd) iterator.next();
            // loadedAt is compared with currentTimeMillis, so, for example, a result kept 61
            // minutes ago (3660000 ms) is dropped.
            if (loadedAd.ad == null || System.currentTimeMillis() - loadedAd.loadedAt > 3600000) {
                iterator.remove();
            }
        }
        if (failedLoads.isEmpty()) {
            handler.post(new DispatchRunnable(17, this, context));
        }
    }

    public final void loadNext(Context context, Iterator iterator, LoadCallback externalCallback) {
        // Each failed unit calls back into this method, so error 10000 reaches the outer callback
        // only after every unit has failed.
        if (!iterator.hasNext()) {
            externalCallback.onError(10000);
            return;
        }
        NamedAdUnit conf = (NamedAdUnit) iterator.next();
        conf.getClass();
        NextLoadCallback internalCallback = new NextLoadCallback(context, externalCallback, this, iterator);
        // With no registered ad network, 10001 goes to the internal callback, which moves on to
        // the next unit.
        Iterator providers = AdConfigHolder.adConfigs.iterator();
        if (!providers.hasNext()) {
            internalCallback.onError(10001);
        } else {
            LoadedAd adHolder = new LoadedAd();
            Context applicationContext = context.getApplicationContext();
            AdRequest adRequest = new AdRequest.Builder().build();
            AdLoadListener loadListener = new AdLoadListener(adHolder, internalCallback);
            // The request uses the application context, so the load does not hold on to the
            // caller's context.
            InterstitialAd.load(applicationContext, conf.adUnitId, adRequest, loadListener);
        }
    }

    public final void load(Context context) {
        if (loading) {
            return;
        }
        loading = true;
        LoaderCallback listener = new LoaderCallback(this, context);
        ProviderList config = provider;
        if (config == null) {
            // 10002 means there is no provider list, and 10001 below means the list is empty. Both
            // report through listener, which also clears loading.
            listener.onError(10002);
        } else {
            ArrayList providers = config.items;
            if (providers.isEmpty()) {
                listener.onError(10001);
            } else {
                loadNext(context, providers.iterator(), listener);
            }
        }
    }
}
