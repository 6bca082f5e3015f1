/*
 * Hands the outcome of one load pass, started by AdLoader.loadAds, to the oldest waiting callback.
 * On a failure it first looks for ads cached under the config's primary ids, then under its
 * fallback ids, through the shared InitManager. The failure state is passed on only if neither
 * lookup returns an ad. After one callback is served, another pass starts if more callbacks wait.
 * On success with nobody waiting, the ad is stored and AdLoader prunes its stored ads, posting a
 * reload when they run out.
 */
package ads.loader;

import android.content.Context;

import app.ads2.CachedAd;
import app.ads4.AdListener2;

import init.pipeline.InitManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class AdLoadListener implements AdListener2 {
    public final Context context;
    public final AdLoader loader;

    public AdLoadListener(AdLoader loader_arg, Context context_arg) {
        this.loader = loader_arg;
        this.context = context_arg;
    }

    @Override
    public final void onStateChanged(int newState) {
        AdLoader loader_obj = this.loader;
        Context ctx = this.context;
        String adUnitId = loader_obj.adUnitId;
        // Clears the flag set by loadAds, so the loadAds calls below are not ignored as a pass
        // still running.
        loader_obj.loading = false;
        ArrayList callbacks = loader_obj.callbacks;
        // When no callback is waiting, a failure is dropped and nothing else happens.
        if (!callbacks.isEmpty()) {
            // Before reporting the failure, hand out an ad cached under a primary or fallback id.
            ArrayList<CachedAd> cached = new ArrayList<>();
            AdRequestConfig config = loader_obj.config;
            boolean handled = false;
            // A primary id that yields ads sets handled, so the fallback ids are never queried in
            // that case.
            if (!config.primaryIds.isEmpty()) {
                InitManager defs = AdLoaderDefaults.sharedRequest;
                Iterator iter = config.primaryIds.iterator();
                while (true) {
                    if (!iter.hasNext()) {
                        break;
                    }
                    // The loop stops at the first id whose lookup returns anything, so later ids
                    // are not queried.
                    List pending = defs.collectPending((String) iter.next(), ctx, true, 1);
                    if (!pending.isEmpty()) {
                        cached.addAll(pending);
                        handled = true;
                        break;
                    }
                }
            }
            if (!handled && !config.fallbackIds.isEmpty()) {
                InitManager defs = AdLoaderDefaults.sharedRequest;
                Iterator iter = config.fallbackIds.iterator();
                while (true) {
                    if (!iter.hasNext()) {
                        break;
                    }
                    List pending = defs.collectPending((String) iter.next(), ctx, true, 1);
                    if (!pending.isEmpty()) {
                        cached.addAll(pending);
                        break;
                    }
                }
            }
            // Only the first collected ad is handed out; the rest of this local list is discarded.
            if (!cached.isEmpty()) {
                CachedAd first = cached.get(0);
                ((AdListener2) callbacks.remove(0)).onAdLoaded(first);
            } else {
                ((AdListener2) callbacks.remove(0)).onStateChanged(newState);
            }
            // Each pass serves exactly one callback, so the remaining callbacks need a fresh pass.
            if (!callbacks.isEmpty()) {
                loader_obj.loadAds(ctx);
            }
        }
    }

    @Override
    public final void onAdLoaded(CachedAd loadedAd) {
        AdLoader loader_obj = this.loader;
        Context ctx = this.context;
        String adUnitId = loader_obj.adUnitId;
        loader_obj.loading = false;
        ArrayList callbacks = loader_obj.callbacks;
        // With nobody waiting, the ad is kept in loadedAds instead of being handed out.
        if (callbacks.isEmpty()) {
            loader_obj.loadedAds.add(loadedAd);
        } else {
            AdListener2 listener = (AdListener2) callbacks.remove(0);
            listener.onAdLoaded(loadedAd);
            if (!callbacks.isEmpty()) {
                loader_obj.loadAds(ctx);
                // Returning here skips flushLoadedAds while the new pass just started is running.
                return;
            }
        }
        // Reached after storing the ad or serving the last callback; expired ads are dropped and a
        // reload may be posted.
        loader_obj.flushLoadedAds(ctx);
    }
}
