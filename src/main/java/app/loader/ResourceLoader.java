package app.loader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.callbacks.v_2;

import factory.AdFactory;

import interstitial.AdLoadListener;
import interstitial.LoadedAd;

import loading.AdUnit;
import loading.LoadCallback;

import registry.AdFactories;

import java.util.ArrayList;
import java.util.Iterator;

import q7.g_2;

/**
 * Runs one load chain at a time. pendingLoaders queues waiting callers, and failedLoads keeps
 * results nobody claimed.
 */
public final class ResourceLoader {
    public final ProviderList provider;
    public final String tag;
    public final ArrayList pendingLoaders;
    public final ArrayList failedLoads;
    public final aa.e_2 cache;
    public boolean loading;

    public ResourceLoader(String loaderName, ProviderList providerList) {
        this.pendingLoaders = new ArrayList();
        this.failedLoads = new ArrayList();
        this.cache = new aa.e_2(25);
        new Handler(Looper.getMainLooper());
        this.tag = loaderName;
        this.provider = providerList;
        // A null provider list is allowed; load then reports 10002.
        if (providerList != null) {
            for (AdUnit conf : (ArrayList<AdUnit>) providerList.items) {
                conf.getClass();
            }
        }
    }

    // Drops kept results that have no ad or are older than one hour.
    public final void clearExpired(Context context) {
        if (provider == null) {
            return;
        }
        ArrayList arrayList = failedLoads;
        Iterator iterator = arrayList.iterator();
        while (iterator.hasNext()) {
            LoadedAd loadedAd = (LoadedAd) iterator.next();
            if (loadedAd.ad == null || System.currentTimeMillis() - loadedAd.loadedAt > 3600000) {
                iterator.remove();
            }
        }
        boolean empty = arrayList.isEmpty();
    }

    /**
     * Ad units are tried in list order, each failure moving to the next. After the last one fails,
     * the caller gets 10000.
     */
    public final void loadNext(Context context, Iterator iterator, LoadCallback externalCallback) {
        if (!iterator.hasNext()) {
            externalCallback.onError(10000);
            return;
        }
        AdUnit conf = (AdUnit) iterator.next();
        conf.getClass();
        aa.e_2 externalCache = this.cache;
        NextLoadCallback internalCallback = new NextLoadCallback(context, externalCallback, this, iterator);
        externalCache.getClass();
        // Only the first registered factory is checked. With none, 10001 goes to the internal
        // callback, which moves on to the next unit.
        Iterator iterator2 = AdFactories.factories.iterator();
        ob.e_2 requestConfiguration = null;
        if (iterator2.hasNext()) {
            AdFactory adFactory = (AdFactory) iterator2.next();
            adFactory.getClass();
            requestConfiguration = new ob.e_2(24);
        }
        if (requestConfiguration == null) {
            internalCallback.onError(10001);
        } else {
            LoadedAd adHolder = new LoadedAd();
            v_2 contextProvider = new v_2(16);
            Context applicationContext = context.getApplicationContext();
            g_2 adRequest = new g_2(contextProvider);
            AdLoadListener loadListener = new AdLoadListener(adHolder, internalCallback);
            b8.a_2.load(applicationContext, conf.adUnitId, adRequest, loadListener);
        }
    }

    public final void load(Context context) {
        // Blocks overlapping chains; LoaderCallback clears the flag when a chain ends.
        if (loading) {
            return;
        }
        loading = true;
        LoaderCallback listener = new LoaderCallback(this, context);
        ProviderList config = provider;
        if (config == null) {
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
