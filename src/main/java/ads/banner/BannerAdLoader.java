package ads.banner;

import adapters.BannerAdapter;

import adload.AdLoadCallback;
import adload.AdUnit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import bannerad.BannerAdListener;
import bannerad.LoadedBannerAd;

import app.callbacks.SplashActivityHolder;

import com.google.android.gms.internal.ads.zzcbg;

import app.dispatch.DispatchRunnable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import providers.AdProvider;

import q7.g_2;
import q7.h_2;
import q7.i_2;

import registry.AdProviders;

import sources.AdSource;

/**
 * Tries configured ad units in list order, serves waiting callbacks oldest first and caches ads
 * nobody is waiting for.
 */
public final class BannerAdLoader {
    public final AdConfig config;
    /**
     * True while a chain over the ad units runs; startLoading starts at most one.
     */
    public boolean loading;
    public final String tag;
    public final ArrayList cachedAds = new ArrayList();
    public final AdSource cache = new AdSource(25);
    /**
     * Callbacks waiting for an ad; each finished chain serves index 0.
     */
    public final ArrayList pendingCallbacks = new ArrayList();
    public final Handler handler = new Handler(Looper.getMainLooper());

    public BannerAdLoader(String str, AdConfig adConfig) {
        this.tag = str;
        this.config = adConfig;
        if (adConfig != null) {
            Iterator it = adConfig.adUnits.iterator();
            while (it.hasNext()) {
                AdUnit adUnit = (AdUnit) it.next();
                adUnit.getClass();
            }
        }
    }

    /**
     * A null config does nothing. When enabled and no fresh ad remains, a load is posted to the
     * main thread.
     */
    public void refreshCache(Context context) {
        AdConfig adConfig = this.config;
        if (adConfig == null) {
            return;
        }
        ArrayList arrayList = this.cachedAds;
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            LoadedBannerAd loadedAd = (LoadedBannerAd) it.next();
            loadedAd.getClass();
            // Cached ads expire after one hour.
            if (System.currentTimeMillis() - loadedAd.loadTime > 3600000L) {
                it.remove();
            }
        }
        arrayList.isEmpty();
        if (adConfig.enabled && arrayList.isEmpty()) {
            this.handler.post(new DispatchRunnable(16, this, context));
        }
    }

    public void startLoading(Context context) {
        if (this.loading) {
            return;
        }
        this.loading = true;
        AdChainCallback adChainCallback = new AdChainCallback(this, context);
        AdConfig adConfig = this.config;
        if (adConfig == null) {
            adChainCallback.onAdFailed(10002);
            return;
        }
        ArrayList arrayList = adConfig.adUnits;
        if (arrayList.isEmpty()) {
            adChainCallback.onAdFailed(10002);
        } else {
            loadNextAd(context, arrayList.iterator(), adChainCallback);
        }
    }

    /**
     * An exhausted iterator gives the caller 10000. An empty unit id gives 10002 and no provider
     * 10001; both go through AdIteratorCallback, which tries the next unit.
     */
    public void loadNextAd(Context context, Iterator it, AdLoadCallback callback) {
        if (!it.hasNext()) {
            callback.onAdFailed(10000);
            return;
        }
        AdUnit adUnit = (AdUnit) it.next();
        adUnit.getClass();
        AdIteratorCallback adIteratorCallback = new AdIteratorCallback(context, callback, this, it);
        this.cache.getClass();
        Iterator it2 = AdProviders.all.iterator();
        BannerAdapter adapter;
        if (it2.hasNext()) {
            ((AdProvider) it2.next()).getClass();
            adapter = new BannerAdapter(24);
        } else {
            adapter = null;
        }
        if (adapter != null) {
            LoadedBannerAd loadedAd = new LoadedBannerAd();
            Objects.toString(adUnit);
            String str = adUnit.adUnitId;
            if (TextUtils.isEmpty(str)) {
                adIteratorCallback.onAdFailed(10002);
                return;
            }
            Context applicationContext = context.getApplicationContext();
            i_2 bannerView = new i_2(applicationContext);
            bannerView.setAdUnitId(str);
            int i = adUnit.adWidth;
            h_2 defaultSize = h_2.i;
            h_2 size = zzcbg.zzc(context, i, 50, 0);
            size.d = true;
            bannerView.setAdSize(size);
            bannerView.setAdListener(new BannerAdListener(loadedAd, bannerView, adIteratorCallback));
            SplashActivityHolder splashActivityHolder = new SplashActivityHolder(16);
            bannerView.b(new g_2(splashActivityHolder));
            // The outcome arrives later through BannerAdListener, which holds adIteratorCallback.
            return;
        }
        adIteratorCallback.onAdFailed(10001);
    }
}
