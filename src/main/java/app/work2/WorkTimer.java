/*
 * Tracks a timeout for each work id. startTimer posts a TimeoutRunnable on the scheduler's handler
 * and records it along with its listener, and stopTimer removes both records. TimeoutRunnable
 * calls the listener only if its entry is still recorded. These classes read and write both maps
 * only under lock.
 */
package app.work2;

import android.os.Handler;

import app.callbacks.SplashActivityHolder;
import app.workinfo.Logger2;

import java.util.HashMap;
import java.util.Objects;

public final class WorkTimer {
    public final SplashActivityHolder scheduler;
    public final HashMap timeouts;
    public final Object lock;
    public final HashMap listeners;

    static {
        Logger2.setTag("WorkTimer");
    }

    public WorkTimer(SplashActivityHolder scheduler) {
        this.timeouts = new HashMap();
        this.listeners = new HashMap();
        this.lock = new Object();
        this.scheduler = scheduler;
    }

    public final void startTimer(o3.j_2 workGenerationalId, TimeoutListener timeoutListener) {
        TimeoutRunnable runnable;
        synchronized (this.lock) {
            Logger2 logger2 = Logger2.get();
            Objects.toString(workGenerationalId);
            logger2.getClass();
            // Clears any earlier entry for this id first; the nested synchronized block re-enters
            // the same monitor, which Java monitors allow.
            this.stopTimer(workGenerationalId);
            runnable = new TimeoutRunnable(this, workGenerationalId);
            this.timeouts.put(workGenerationalId, runnable);
            this.listeners.put(workGenerationalId, timeoutListener);
            Handler handler = (Handler)this.scheduler.handler;
            // 600000 ms is ten minutes.
            long delayMs = 600000;
            handler.postDelayed(runnable, delayMs);
        }
    }

    public final void stopTimer(o3.j_2 id) {
        synchronized (this.lock) {
            Object timeout = this.timeouts.remove(id);
            if (timeout != null) {
                Logger2 logger2 = Logger2.get();
                Objects.toString(id);
                logger2.getClass();
                // The posted runnable stays queued on the handler; TimeoutRunnable checks these
                // maps before it calls anything.
                this.listeners.remove(id);
            }
        }
    }
}
