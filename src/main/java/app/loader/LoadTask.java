/*
 * Deferred work that warms something up with a context. Kind 0 treats target as a Preloader and
 * calls preload; any other kind treats it as a ResourceHolder and calls preloadAd. A target of the
 * wrong type for its kind throws ClassCastException when run.
 */
package app.loader;

import android.content.Context;

import preload.Preloader;

import app.ui.state.ResourceHolder;

import tasks.PendingTask;

public final class LoadTask extends PendingTask {

    public final int kind;
    public final Context context;
    public final Object target;

    public LoadTask(int kind, Context context, Object target) {
        this.kind = kind;
        this.context = context;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                Preloader loader = (Preloader) target;
                loader.preload(this.context);

                break;
            }
            default: {
                ResourceHolder manager = (ResourceHolder) target;
                manager.preloadAd(this.context);

                break;
            }
        }
    }
}
