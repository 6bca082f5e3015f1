/*
 * All three load methods follow one pattern over a different module type. Each looks up the module
 * for the placement, drains the module's cache from the front, and hands out the first fresh
 * entry. If no entry is fresh, it parks the callback in the module's pending queue and starts a
 * load. The listener field remembers the parked callback so removeListeners can take it back out.
 * kind must match the load method used, because removeListeners picks the queue by kind.
 */
package app.ui.state;

import android.content.Context;

import adcallback.BannerLoadCallback;

import ads.banner.BannerAdLoader;
import ads.loader.AdLoader;

import app.ad.info.AdCacheEntry;
import app.ad.info.AdLoadListener;
import app.ads2.CachedAd;
import app.ads4.AdListener2;

import banner.BannerAds;

import init.pipeline.InitManager;
import init.pipeline.InitTask;

import java.util.Iterator;

/**
 * A screen's handle on one ad placement of one manager. kind 15 is app-open (InitTask modules),
 * 16 banner (BannerAdLoader), 17 native (AdLoader). A request takes a fresh cached ad when there
 * is one (the module then refills); otherwise the callback waits in the module's queue and the
 * module's load round starts. An unknown placement or a disabled manager fails at once with 10002.
 */
public final class ResourceHolder {
    public final InitManager manager;
    public final String placement;
    /**
     * Picks the queue removeListeners clears: 15 and 16 by value, any other value the AdLoader
     * queue.
     */
    public final int kind;
    /** The callback of this holder's request while it waits in the module's queue. */
    public Object listener;

    public ResourceHolder(InitManager manager, String placement, int kind) {
        this.manager = manager;
        this.placement = placement;
        this.kind = kind;
    }

    private Object module() {
        // A disabled manager gives null, which every load method turns into error 10002, the same
        // as a placement with no module.
        return manager.enabled ? manager.modules.get(placement) : null;
    }

    /** kind 15: one app-open ad. */
    public final void loadRewardedAd(Context context, AdLoadListener callback) {
        InitTask task = (InitTask) module();
        if (task == null) {
            callback.onAdFailed(10002);
            return;
        }
        // Each entry is removed whether fresh or expired, so stale entries are dropped as the loop
        // passes them, and a handed-out entry is never given twice.
        Iterator it = task.callbacks.iterator();
        while (it.hasNext()) {
            AdCacheEntry entry = (AdCacheEntry) it.next();
            it.remove();
            if (!entry.isExpired()) {
                callback.onAdLoaded(entry);
                task.flushPending(context);
                return;
            }
        }
        // Replaces any earlier waiting callback of this holder, so removeListeners can only take
        // back the latest one.
        listener = callback;
        task.pending.add(callback);
        task.start(context);
    }

    /** kind 16: one banner. */
    public final void load(Context context, BannerLoadCallback callback) {
        BannerAdLoader loader = (BannerAdLoader) module();
        if (loader == null) {
            callback.onFailed(10002);
            return;
        }
        Iterator it = loader.cachedAds.iterator();
        while (it.hasNext()) {
            BannerAds ad = (BannerAds) it.next();
            it.remove();
            // A banner is fresh for 3600000 ms after its loadTime: one loaded at t is still served
            // at t + 3600000 and dropped at t + 3600001.
            if (System.currentTimeMillis() - ad.loadTime <= 3600000L) {
                callback.onLoaded(ad);
                loader.refreshCache(context);
                return;
            }
        }
        listener = callback;
        loader.pendingCallbacks.add(callback);
        loader.startLoading(context);
    }

    /** kind 17: one native ad. */
    public final void loadAppOpenAd(Context context, AdListener2 callback) {
        AdLoader loader = (AdLoader) module();
        if (loader == null) {
            callback.onStateChanged(10002);
            return;
        }
        Iterator it = loader.loadedAds.iterator();
        while (it.hasNext()) {
            CachedAd ad = (CachedAd) it.next();
            it.remove();
            if (!ad.isExpired()) {
                callback.onAdLoaded(ad);
                loader.flushLoadedAds(context);
                return;
            }
        }
        listener = callback;
        loader.callbacks.add(callback);
        loader.loadAds(context);
    }

    /** Takes this holder's waiting callback out of its module's queue, so it is never called. */
    public final void removeListeners() {
        // Unlike module(), this lookup ignores manager.enabled, so a callback parked before the
        // manager was disabled can still be removed.
        Object module = manager.modules.get(placement);
        if (listener == null || module == null) {
            return;
        }
        // default covers kind 17 and any other value.
        switch (kind) {
            case 15:
                ((InitTask) module).pending.remove(listener);
                break;
            case 16:
                ((BannerAdLoader) module).pendingCallbacks.remove(listener);
                break;
            default:
                ((AdLoader) module).callbacks.remove(listener);
                break;
        }
        // Clearing the field makes a second call return at once.
        listener = null;
    }
}
