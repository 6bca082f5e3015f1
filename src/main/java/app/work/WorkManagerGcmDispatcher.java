/*
 * Runs a WorkRunnable built from this dispatcher, the work manager's database and a given string,
 * all inside one database transaction.
 */
package app.work;

import app.database.SupportSQLiteDatabase;
import app.registry.CallbackRegistry;
import app.tasks.WorkRunnable;
import app.work2.WorkTimer;
import app.workcore.WorkManager;
import app.workinfo.Logger2;

public final class WorkManagerGcmDispatcher {
    public static final int TASK_ID;
    public final CallbackRegistry pool;
    public final WorkManager workDatabase;
    public final WorkTimer processor;

    static {
        TASK_ID = 0;
        Logger2.setTag("WrkMgrGcmDispatcher");
    }

    public WorkManagerGcmDispatcher(WorkManager workDatabase, WorkTimer processor) {
        this.pool = new CallbackRegistry(3);
        this.workDatabase = workDatabase;
        this.processor = processor;
    }

    public final void dispatchInTransaction(String str) {
        SupportSQLiteDatabase db = this.workDatabase.database;
        WorkRunnable work = new WorkRunnable(this, db, str, 4);
        // The transaction is marked successful only if run returns normally. If run throws,
        // endTransaction in the finally block still runs without that mark, so the changes are not
        // committed and the exception propagates.
        db.beginTransaction();
        try {
            work.run();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        Logger2.get().getClass();
    }
}
