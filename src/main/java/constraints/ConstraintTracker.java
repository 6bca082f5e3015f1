/*
 * Holds the latest value of one tracked condition and the set of listeners for it, all guarded by
 * a single lock. Subclasses read the state and start or stop the underlying source. setState
 * stores a new value only when it differs from the current one, then hands a list of the listeners
 * to the executor. Removing the last listener stops tracking.
 */
package constraints;

import android.content.Context;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.Executor;

import app.dispatch.DispatchRunnable;

import observers.ListenerBinding;

import runtime.Intrinsics;

import app.ui.state.ResourceHolder;

import workexec.TaskRunner;

public abstract class ConstraintTracker {

    public final TaskRunner taskExecutor;

    public final Context appContext;

    public final Object lock;

    public final LinkedHashSet listeners;

    /**
     * This is null until the first setState, so the first call always counts as a change.
     */
    public Object currentState;

    public ConstraintTracker(Context context, ResourceHolder resourceHolder) {
        this.taskExecutor = resourceHolder;
        Context applicationContext = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "context.applicationContext");
        this.appContext = applicationContext;
        this.lock = new Object();
        this.listeners = new LinkedHashSet();
    }

    public abstract Object readState();

    public final void removeListener(ListenerBinding listenerBinding) {
        Intrinsics.checkNotNullParameter(listenerBinding, "listener");
        synchronized (this.lock) {
            // Tracking stops only when a removal actually happened and left the set empty;
            // removing an unknown listener does nothing.
            if (this.listeners.remove(listenerBinding) && this.listeners.isEmpty()) {
                stopTracking();
            }
        }
    }

    public final void setState(Object newState) {
        synchronized (this.lock) {
            Object previousState = this.currentState;
            if (previousState == null || !Intrinsics.areEqual(previousState, newState)) {
                this.currentState = newState;
                List list = ce.l_2.N(this.listeners);
                // Listeners are notified on the executor, outside the lock.
                ((Executor) ((ResourceHolder) this.taskExecutor).executor).execute(new DispatchRunnable(6, list, this));
            }
        }
    }

    public abstract void startTracking();

    public abstract void stopTracking();
}
