/*
 * One Function1 class serves several callbacks, chosen by kind, with payload and extra holding
 * that callback's data. invoke sends kinds 1 and 2 to runOnDatabase, treating its argument as a
 * database, and sends every other kind to onFinished, treating its argument as a throwable. In
 * onFinished, kind 0 settles a Completer from a Deferred, and any other kind resumes a
 * continuation with extra.
 */
package app.coroutine;

import async.Continuation;
import database.SqlDatabase;
import futures.Completer;
import futures.ListenableTask;
import java.util.concurrent.CancellationException;
import jobs.Deferred;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import query.RequestState;

public final class DatabaseCallback extends Lambda implements Function1 {
    public final int kind;
    public final Object payload;
    public final Object extra;

    public DatabaseCallback(int kind, Object payload, Object extra) {
        super(1);
        this.kind = kind;
        this.payload = payload;
        this.extra = extra;
    }

    public final Object runOnDatabase(SqlDatabase supportSQLiteDatabase) {
        int kind = this.kind;
        Object extra = this.extra;
        Object payload = this.payload;
        switch (kind) {
            // Runs payload as an SQL statement with extra as its bind arguments, and returns null.
            case 1:
                {
                    Intrinsics.checkNotNullParameter(supportSQLiteDatabase, "db");
                    supportSQLiteDatabase.execSQL((String) payload, (Object[]) extra);
                    return null;
                }
            default:
                {
                    Intrinsics.checkNotNullParameter(supportSQLiteDatabase, "db");
                    RequestState roomSQLiteQuery = (RequestState) payload;
                    roomSQLiteQuery.getClass();
                    supportSQLiteDatabase.prepare(null);
                    roomSQLiteQuery.getClass();
                    throw null;
                }
        }
    }

    public final void onFinished(Throwable th) {
        int kind = this.kind;
        Object extra = this.extra;
        Object payload = this.payload;
        switch (kind) {
            case 0:
                // A null throwable means success: the Deferred in extra is read with getCompleted
                // and its value is passed to setResult. Any throwable other than a cancellation
                // goes to setException.
                if (th != null) {
                    // On cancellation the completer is marked cancelled and its task's future is
                    // cancelled with interruption. The callback, task and result holder are
                    // dropped only if that cancel call returns true.
                    if (th instanceof CancellationException) {
                        ((Completer) payload).cancelled = true;
                        ListenableTask listenableTask = ((Completer) payload).task;
                        if (listenableTask != null && listenableTask.future.cancel(true)) {
                            ((Completer) payload).callback = null;
                            ((Completer) payload).task = null;
                            ((Completer) payload).resultHolder = null;
                            break;
                        }
                    } else {
                        ((Completer) payload).setException(th);
                        break;
                    }
                } else {
                    ((Completer) payload).setResult(((Deferred) extra).getCompleted());
                    break;
                }
                break;
            default:
                // Kinds other than 0 treat payload as a Continuation and resume it with extra,
                // ignoring the throwable.
                Continuation continuation = (Continuation) payload;
                continuation.resume(extra);
                break;
        }
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                onFinished((Throwable) obj);
                return Unit.INSTANCE;
            case 1:
                return runOnDatabase((SqlDatabase) obj);
            case 2:
                return runOnDatabase((SqlDatabase) obj);
            default:
                onFinished((Throwable) obj);
                return Unit.INSTANCE;
        }
    }
}
