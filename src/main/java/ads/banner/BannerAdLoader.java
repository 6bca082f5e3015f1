/*
 * Loads banner ads by trying the configured ad units in order until one loads. startLoading opens
 * a pass guarded by the loading flag, and loadNextAd moves through the units with
 * AdIteratorCallback. AdChainCallback ends the pass by answering the oldest entry in
 * pendingCallbacks or caching the ad. refreshCache drops cached ads older than an hour and, when
 * enabled and nothing is left, posts a DispatchRunnable to the main-thread handler.
 */
package ads.banner;

import adcallback.BannerLoadCallback;

import adnetwork.AdNetworkProvider;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import banner.BannerAdUnit;
import banner.BannerAds;

import bannerad.BannerAdListener;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import app.dispatch.DispatchRunnable;

import java.util.ArrayList;
import java.util.Iterator;

import adconfig.AdConfigHolder;

public final class BannerAdLoader {
    public final AdConfig config;
    public boolean loading;
    public final String tag;
    /**
     * Loaded ads nobody waited for; each keeps its loadTime for the one-hour expiry.
     */
    public final ArrayList cachedAds = new ArrayList();
    /**
     * FIFO of waiters; AdChainCallback always removes index 0.
     */
    public final ArrayList pendingCallbacks = new ArrayList();
    public final Handler handler = new Handler(Looper.getMainLooper());

    public BannerAdLoader(String tag, AdConfig adConfig) {
        this.tag = tag;
        this.config = adConfig;
        if (adConfig != null) {
            Iterator it = adConfig.adUnits.iterator();
            while (it.hasNext()) {
                BannerAdUnit adUnit = (BannerAdUnit) it.next();
                // Throws NullPointerException at construction if the list holds a null unit.
                adUnit.getClass();
            }
        }
    }

    public void refreshCache(Context context) {
        AdConfig adConfig = this.config;
        if (adConfig == null) {
            return;
        }
        ArrayList cachedAds = this.cachedAds;
        Iterator it = cachedAds.iterator();
        while (it.hasNext()) {
            BannerAds loadedAd = (BannerAds) it.next();
            // Cached ads expire after one hour.
            if (System.currentTimeMillis() - loadedAd.loadTime > 3600000L) {
                // An ad exactly 3,600,000 ms old stays, one a millisecond older is removed;
                // removing through the iterator avoids ConcurrentModificationException.
                it.remove();
            }
        }
        // Posts only when ads are enabled and no unexpired ad remains.
        if (adConfig.enabled && cachedAds.isEmpty()) {
            this.handler.post(new DispatchRunnable(16, this, context));
        }
    }

    public void startLoading(Context context) {
        // Only one pass runs at a time; AdChainCallback clears the flag when the pass ends.
        if (this.loading) {
            return;
        }
        this.loading = true;
        AdChainCallback adChainCallback = new AdChainCallback(this, context);
        AdConfig adConfig = this.config;
        if (adConfig == null) {
            // A null config fails with 10002 through the chain callback, which clears loading
            // again.
            adChainCallback.onFailed(10002);
            return;
        }
        ArrayList adUnits = adConfig.adUnits;
        if (adUnits.isEmpty()) {
            adChainCallback.onFailed(10002);
        } else {
            // Each pass starts a fresh iterator from the first unit.
            loadNextAd(context, adUnits.iterator(), adChainCallback);
        }
    }

    public void loadNextAd(Context context, Iterator it, BannerLoadCallback callback) {
        // Reached once every unit has been tried, so the chain callback gets 10000.
        if (!it.hasNext()) {
            callback.onFailed(10000);
            return;
        }
        BannerAdUnit adUnit = (BannerAdUnit) it.next();
        adUnit.getClass();
        AdIteratorCallback adIteratorCallback = new AdIteratorCallback(context, callback, this, it);
        // Only the first AdNetworkProvider is checked, and only for presence; an empty list fails
        // this unit with 10001.
        Iterator providers = AdConfigHolder.adConfigs.iterator();
        AdNetworkProvider adapter = providers.hasNext() ? (AdNetworkProvider) providers.next() : null;
        if (adapter != null) {
            BannerAds loadedAd = new BannerAds();
            String adUnitId = adUnit.adUnitId;
            // An empty id fails with 10002, which moves on to the next unit.
            if (TextUtils.isEmpty(adUnitId)) {
                adIteratorCallback.onFailed(10002);
                return;
            }
            // The view is built on the application context, but the adaptive size is measured on
            // the given context with the unit's adWidth.
            Context applicationContext = context.getApplicationContext();
            AdView bannerView = new AdView(applicationContext);
            bannerView.setAdUnitId(adUnitId);
            AdSize size = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adUnit.adWidth);
            bannerView.setAdSize(size);
            // adIteratorCallback is handed to the listener along with the empty BannerAds and the
            // view.
            bannerView.setAdListener(new BannerAdListener(loadedAd, bannerView, adIteratorCallback));
            bannerView.loadAd(new AdRequest.Builder().build());
            return;
        }
        adIteratorCallback.onFailed(10001);
    }
}
