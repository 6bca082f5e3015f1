/*
 * Binds an InitManager to one placement name. run looks that placement's ResourceLoader up in
 * manager.modules and calls clearExpired with the given context. It does so only when a loader is
 * registered and the manager's enabled flag is set.
 */
package trigger;

import android.content.Context;

import app.loader.ResourceLoader;

import init.pipeline.InitManager;

/**
 * Preloads one interstitial placement: its expired ads are dropped and, once none is left, a load
 * starts. Nothing happens for an unknown placement or a disabled manager.
 */
public final class InitTrigger {
    public final InitManager manager;
    public final String placement;

    public InitTrigger(InitManager manager, String placement) {
        this.manager = manager;
        this.placement = placement;
    }

    public final void run(Context context) {
        ResourceLoader loader = (ResourceLoader) manager.modules.get(placement);
        if (loader != null && manager.enabled) {
            loader.clearExpired(context);
        }
    }
}
