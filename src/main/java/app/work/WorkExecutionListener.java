/*
 * Waits for one specific piece of work to finish. onExecuted ignores reports for any other id. For
 * the matching id it passes the id to the callback registry, records whether the work needs
 * rescheduling and releases the latch so a waiting thread can read needsReschedule.
 */
package app.work;

import app.registry.CallbackRegistry;
import app.ui.state.WorkGenerationalId;
import app.workcore.ExecutionListener;
import app.workinfo.Logger2;

import java.util.Objects;
import java.util.concurrent.CountDownLatch;

public final class WorkExecutionListener implements ExecutionListener {
    public final CallbackRegistry callback;
    public final CountDownLatch doneLatch;
    public boolean needsReschedule;
    public final WorkGenerationalId workSpecId;

    static {
        Logger2.setTag("WorkSpecExecutionListener");
    }

    public WorkExecutionListener(WorkGenerationalId workSpecId, CallbackRegistry callback) {
        this.workSpecId = workSpecId;
        this.callback = callback;
        // With a count of one, the first matching report releases waiters, and later ones leave
        // the latch at zero.
        this.doneLatch = new CountDownLatch(1);
        this.needsReschedule = false;
    }

    @Override
    public final void onExecuted(WorkGenerationalId workSpecId, boolean needsReschedule) {
        WorkGenerationalId current = this.workSpecId;
        if (!current.equals(workSpecId)) {
            Logger2 logger = Logger2.get();
            Objects.toString(workSpecId);
            Objects.toString(current);
            logger.getClass();
        } else {
            this.callback.dispatch(workSpecId);
            // Set before countDown so that a thread woken by the latch sees this value.
            this.needsReschedule = needsReschedule;
            this.doneLatch.countDown();
        }
    }
}
