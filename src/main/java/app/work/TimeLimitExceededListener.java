/*
 * When a time limit is exceeded, it asks the stored WorkManager to stop the work given by the
 * stored WorkStarter, and stops nothing selected by the id passed in.
 */
package app.work;

import app.work2.TimeoutListener;
import app.workcore.WorkManager;
import app.workcore.WorkStarter;
import app.workinfo.Logger2;

import java.util.Objects;

public final class TimeLimitExceededListener implements TimeoutListener {
    public final WorkManager workManager;
    public final WorkStarter workStarter;

    static {
        // The tag is set once, when the class loads.
        Logger2.setTag("WrkTimeLimitExceededLstnr");
    }

    public TimeLimitExceededListener(WorkManager workManager, WorkStarter workStarter) {
        this.workManager = workManager;
        this.workStarter = workStarter;
    }

    @Override
    public final void onTimeout(o3.j_2 id) {
        Logger2 logger = Logger2.get();
        Objects.toString(id);
        logger.getClass();
        this.workManager.stopWork(this.workStarter);
    }
}
