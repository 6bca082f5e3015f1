/*
 * Holds what WorkerRunnable's kind 0 branch uses to move work into the foreground: the launcher, a
 * task executor, and a work-spec DAO taken from the database once, in the constructor.
 */
package app.work2;

import androidx.work.impl.WorkDatabase;

import app.workinfo.Logger2;

import foreground.ForegroundLauncher;

public final class WorkForegroundUpdater implements e3.g_2 {

    public final ForegroundLauncher foregroundLauncher;
    public final r3.a_2 taskExecutor;

    public final o3.s_2 workSpecDao;

    static {
        Logger2.setTag("WMFgUpdater");
    }

    public WorkForegroundUpdater(WorkDatabase workDatabase, ForegroundLauncher foregroundLauncher, r3.a_2 taskExecutor) {
        this.foregroundLauncher = foregroundLauncher;
        this.taskExecutor = taskExecutor;
        this.workSpecDao = workDatabase.w();
    }

}
