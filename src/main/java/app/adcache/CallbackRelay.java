/*
 * Routes ad load results to one of two consumers, chosen by type. Type 0 posts them through a
 * Coordinator's main-looper Handler to the listener held in extra. Any other type serves the FIFO
 * pending queue of an InitTask, with extra as the Context used to restart loads. Each result
 * reaches one waiting listener; a success that nobody is waiting for goes into the task's stored
 * entries.
 */
package app.adcache;

import android.content.Context;
import android.os.Handler;

import app.ad.info.AdCacheEntry;
import app.ad.info.AdLoadListener;
import app.dispatch.DispatchRunnable;
import app.dispatch.ListenerDispatch;

import init.pipeline.InitTask;

public final class CallbackRelay implements AdLoadListener {
    public final int type;
    public final Object target;
    public final Object extra;

    public CallbackRelay(int type, Object target, Object extra) {
        this.type = type;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onAdFailed(int errorCode) {
        switch (type) {
            case 0: {
                Coordinator coordinator = (Coordinator) target;
                // The coordinator's secondary field is cleared first; the listener itself is
                // called later, on the Handler's thread.
                coordinator.secondary = null;
                ((Handler) coordinator.primary).post(new ListenerDispatch(errorCode, 2, (AdLoadListener) extra));
                return;
            }
            default: {
                InitTask initTask = (InitTask) target;
                // One failure fails only the oldest waiter. If others remain, a new load is
                // started for them with the Context from extra.
                initTask.started = false;
                if (!initTask.pending.isEmpty()) {
                    AdLoadListener listener = (AdLoadListener) initTask.pending.remove(0);
                    listener.onAdFailed(errorCode);
                }
                if (!initTask.pending.isEmpty()) initTask.start((Context) extra);
                return;
            }
        }
    }

    @Override
    public final void onAdLoaded(AdCacheEntry entry) {
        switch (type) {
            case 0: {
                ((Coordinator) target).secondary = null;
                ((Handler) ((Coordinator) target).primary)
                        .post(new DispatchRunnable(14, (AdLoadListener) extra, entry));
                return;
            }
            default: {
                InitTask task = (InitTask) target;
                task.started = false;
                // Nobody is waiting: keep the entry for a later request.
                if (task.pending.isEmpty()) {
                    task.callbacks.add(entry);
                } else {
                    AdLoadListener listener = (AdLoadListener) task.pending.remove(0);
                    listener.onAdLoaded(entry);
                    // With two listeners pending, the first gets this entry and a second load
                    // starts for the other. With one pending, that listener is served and
                    // flushPending runs instead.
                    if (!task.pending.isEmpty()) {
                        task.start((Context) extra);
                    } else {
                        task.flushPending((Context) extra);
                    }
                }
                return;
            }
        }
    }

}
