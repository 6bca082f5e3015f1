/*
 * Runs an ordered chain of ad sources for one named group. start walks config.items one at a time
 * through runNext; each failure moves on to the next item, and the first success goes to a final
 * CallbackRelay. flushPending prunes expired callbacks and, when none remain and the group is
 * ready, posts a dispatch to the main thread. InitManager calls flushPending and clears callbacks
 * on reset.
 */
package init.pipeline;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import adconfig.AdConfigHolder;
import app.ad.info.AdCacheEntry;
import app.ad.info.AdLoadListener;
import app.ad.info.AppOpenAdInfo;
import app.adcache.CachedAd;
import app.adcache.CallbackRelay;
import app.adcache.Coordinator;
import app.debug.ToolbarWidget;
import app.dispatch.DispatchRunnable;

import java.util.ArrayList;
import java.util.Iterator;

public final class InitTask {

    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public final String name;

    public final ToolbarWidget taskQueue = new ToolbarWidget(24);

    public final ArrayList callbacks = new ArrayList();

    public final ArrayList pending = new ArrayList();

    public final TaskGroup config;
    /**
     * Set by the first start call with a non-null config, so later calls return at once.
     */
    public boolean started;

    public InitTask(String name, TaskGroup config) {
        this.name = name;
        this.config = config;
        if (config != null) {
            Iterator it = config.items.iterator();
            while (it.hasNext()) it.next().getClass();
        }
    }

    /**
     * Drops the callbacks whose entry reports expired. The dispatch is posted to the main thread
     * only when none remain and the group is ready.
     */
    public final void flushPending(Context ctx) {
        Iterator it = callbacks.iterator();
        while (it.hasNext()) {
            if (((AdCacheEntry) it.next()).isExpired()) it.remove();
        }
        if (!callbacks.isEmpty() || !config.ready) return;
        mainHandler.post(new DispatchRunnable(15, this, ctx));
    }

    public final void runNext(Context context, Iterator remaining, AdLoadListener next) {
        // All sources tried without success
        if (!remaining.hasNext()) {
            next.onAdFailed(10000);
            return;
        }
        AppOpenAdInfo task = (AppOpenAdInfo) remaining.next();
        task.getClass();
        ChainCallback cb = new ChainCallback(this, task, next, context, remaining);
        Iterator it = AdConfigHolder.adConfigs.iterator();
        // Only whether any ad network is registered matters; the network object itself is not used.
        Object loader = it.hasNext() ? it.next() : null;

        if (loader != null) {
            // Creates the shared Coordinator lazily under a class lock; the new CachedAd becomes
            // its secondary before loading starts.
            if (Coordinator.instance == null) {
                synchronized (Coordinator.class) {
                    if (Coordinator.instance == null) {
                        Coordinator.instance = new Coordinator(0);
                    }
                }
            }
            Coordinator coord = Coordinator.instance;
            CachedAd ad = new CachedAd();
            coord.secondary = ad;
            ad.loadAd(context, task, new CallbackRelay(0, coord, cb));
        } else {
            // With no ad configs, every item fails with 10001 in turn. For items [a, b], a and b
            // each fail, then the exhausted iterator sends 10000 to the final listener.
            cb.onAdFailed(10001);
        }
    }

    public final void start(Context context) {
        if (started || config == null) return;
        CallbackRelay timeout;
        started = true;
        timeout = new CallbackRelay(1, this, context);
        ArrayList items = config.items;
        if (items.isEmpty()) {
            // An empty group reports 10002 straight to the final relay without calling runNext.
            timeout.onAdFailed(10002);
        } else {
            runNext(context, items.iterator(), timeout);
        }
    }
}
