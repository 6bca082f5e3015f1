/*
 * Adapts ConstraintTracker to broadcast-driven constraints. Subclasses supply the IntentFilter and
 * handle each received Intent, while starting and stopping register and unregister a single
 * receiver on the application context. INIT is assigned in a static block rather than as a
 * constant, so reading it in both methods forces the tag class to initialize.
 */
package constraints;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.callbacks.AppBroadcastReceiver;

import app.workinfo.Logger;

import app.ui.state.ResourceHolder;

public abstract class BroadcastReceiverTracker extends ConstraintTracker {
    public final AppBroadcastReceiver receiver = new AppBroadcastReceiver(this, 1);

    public BroadcastReceiverTracker(Context context, ResourceHolder taskExecutor) {
        super(context, taskExecutor);
    }

    public abstract IntentFilter createIntentFilter();

    public abstract void onReceive(Intent intent);

    @Override
    public final void startTracking() {
        Logger logger = Logger.get();
        int init = BroadcastReceiverConstraintTag.INIT;
        logger.getClass();
        this.appContext.registerReceiver(this.receiver, createIntentFilter());
    }

    @Override
    public final void stopTracking() {
        Logger logger = Logger.get();
        int init = BroadcastReceiverConstraintTag.INIT;
        logger.getClass();
        this.appContext.unregisterReceiver(this.receiver);
    }
}
