/*
 * Holds a work database and a task executor, and sets its log tag once when the class loads;
 * defaultFlag is always 0.
 */
package app.work2;

import androidx.work.impl.WorkDatabase;

import app.workinfo.Logger2;

public final class WorkProgressUpdater implements e3.w_2 {
    public static final int defaultFlag;
    public final WorkDatabase database;
    public final r3.a_2 taskExecutor;

    static {
        Logger2.setTag("WorkProgressUpdater");
        defaultFlag = 0;
    }

    public WorkProgressUpdater(WorkDatabase workDatabase, r3.a_2 taskExecutor) {
        this.database = workDatabase;
        this.taskExecutor = taskExecutor;
    }
}
