/*
 * Calls InitManager's init with the activity's application context rather than the activity
 * itself, so the manager is not handed a context tied to the activity's lifetime.
 */
package tasks;

import android.app.Activity;

import init.pipeline.InitManager;

/**
 * Posted when a session ends (kind 1): the app-open caches refill, so an ad can be ready when the
 * next session starts.
 */
public final class ActivityRunnable implements Runnable {
    public final Activity activity;
    public final int kind;

    public ActivityRunnable(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        InitManager.getInstance().init(activity.getApplicationContext());
    }
}
