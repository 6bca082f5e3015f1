/*
 * Serves one ad unit with a queue of waiting AdListener2 callbacks and a list of ads loaded while
 * nobody was waiting. loadAds starts a pass over config.requests, and tryLoadNext issues one
 * native ad request per entry through the Google Mobile Ads AdLoader. A ChainedAdListener moves a
 * failed entry on to the next, and the pass ends with state 10000 once the entries run out. The
 * loading flag allows only one pass at a time; AdLoadListener clears it and delivers the result.
 */
package ads.loader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import app.ads2.AdViewListenerAdapter;
import app.ads2.CachedAd;
import app.ads4.AdListener2;
import app.ads4.NativeAdInfo;
import app.dispatch.DispatchRunnable;
import app.scan.DispatchTask;

import adconfig.AdConfigHolder;

import java.util.ArrayList;
import java.util.Iterator;

public final class AdLoader {

    // callbacks: ArrayList<AdListener2>
    public final ArrayList callbacks;

    // loadedAds: ArrayList<CachedAd>
    public final ArrayList loadedAds;

    public final String adUnitId;
    public final Handler handler;
    public final AdRequestConfig config;

    /**
     * True while a pass runs; loadAds sets it and AdLoadListener clears it when the pass reports
     * back.
     */
    public boolean loading;

    public AdLoader(String adUnitId, AdRequestConfig config) {
        this.callbacks = new ArrayList();
        this.loadedAds = new ArrayList();
        // Bound to the main looper, so the reload posted by flushLoadedAds runs on the main
        // thread.
        this.handler = new Handler(Looper.getMainLooper());
        this.adUnitId = adUnitId;
        this.config = config;
    }

    /**
     * Drops expired ads and, if the config is enabled and no ad is left, posts a DispatchRunnable
     * to the main handler.
     */
    public final void flushLoadedAds(Context ctx) {
        if (this.config == null) {
            return;
        }

        // Removing through the iterator avoids a ConcurrentModificationException while filtering
        // in place.
        Iterator iter = this.loadedAds.iterator();
        while (iter.hasNext()) {
            CachedAd ad = (CachedAd) iter.next();
            if (ad.isExpired()) {
                iter.remove();
            }
        }

        if (this.config.enabled && this.loadedAds.isEmpty()) {
            this.handler.post(new DispatchRunnable(18, this, ctx));
        }
    }

    // Requests the next entry; on failure the chained listener moves on to the one after.
    public final void tryLoadNext(Context context, Iterator iterator, AdListener2 callback) {
        // An exhausted iterator reports 10000 straight to the caller's callback, which ends the
        // chain.
        if (!iterator.hasNext()) {
            callback.onStateChanged(10000);
            return;
        }

        NativeAdInfo information = (NativeAdInfo) iterator.next();

        // Wraps the callback so that a failure of this entry calls tryLoadNext again with the same
        // iterator.
        ChainedAdListener listener = new ChainedAdListener(context, callback, this, iterator);

        boolean blocked = false;
        // blocked stays false only if at least one ad network is registered.
        if (AdConfigHolder.adConfigs.isEmpty()) {
            blocked = true;
        }

        if (blocked) {
            listener.onStateChanged(10001);
            return;
        }

        CachedAd cachedAd = new CachedAd(context);
        // Off the main thread, no request is built; 10003 moves the chain to the next entry.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            Context appContext = context.getApplicationContext();
            com.google.android.gms.ads.AdLoader.Builder builder = new com.google.android.gms.ads.AdLoader.Builder(appContext, information.adUnit);

            DispatchTask dispatchTask = new DispatchTask(10, cachedAd, listener);

            // The native ad and the ad events go to handlers that share cachedAd and the chained
            // listener.
            builder.forNativeAd(dispatchTask);

            AdViewListenerAdapter innerListener = new AdViewListenerAdapter(cachedAd, listener);
            builder.withAdListener(innerListener);

            builder.withNativeAdOptions(new NativeAdOptions.Builder().setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT).build());

            com.google.android.gms.ads.AdLoader request = builder.build();
            request.loadAd(new AdRequest.Builder().build());
        } else {
            listener.onStateChanged(10003);
        }
    }

    public final void loadAds(Context ctx) {
        // Calls made during a pass are ignored; AdLoadListener starts a new pass if callbacks
        // remain.
        if (this.loading) {
            return;
        }

        if (this.config == null) {
            return;
        }

        this.loading = true;
        AdLoadListener loadListener = new AdLoadListener(this, ctx);

        Iterator iter = this.config.requests.iterator();
        // An empty request list fails at once with 10001, which clears loading and serves the
        // first callback from the cache or with that state.
        if (!iter.hasNext()) {
            loadListener.onStateChanged(10001);
        } else {
            this.tryLoadNext(ctx, iter, loadListener);
        }
    }
}
