/*
 * Only library internals cut out of DispatchRunnable: WorkManager, Room (invalidation, and the generated DAO bodies inlined into its kinds), Firebase components, datatransport and typeface kinds that nothing constructs, kept aside as they were: fragments, not a class.
 * The app's own lines that mends replaced are not here. Nothing in the app reaches these; this file stays out of the build (pom excludes, README).
 */
import android.app.job.JobParameters;
import android.database.SQLException;
import android.graphics.Typeface;
import android.os.StrictMode;
import android.util.Log;
import androidx.work.impl.workers.ConstraintTrackingWorker;
import callback.ResultCallback;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import entity.EntityRecord;
import entity.EntityRecordDelete;
import receiver.ReceiverHandler;
import res.ResourceUtil;
import tasks.TaskWrapper;
import timer.WorkerTimer;
import util.WorkerLauncher;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Future;
    /**
     * Reached from case 0. target must be a WorkerHolder and argument a WorkerLauncher.
     */
    private void releaseLauncher() {
        final WorkerHolder workerHolder = (WorkerHolder) target;
        final WorkerLauncher workerLauncher = (WorkerLauncher) argument;
        // Clears the holder only if it still points at this exact launcher, so a launcher
        // installed after this task was posted is left in place.
        if (workerHolder.launcher != null && workerHolder.launcher == workerLauncher) {
            // launcherData is cleared only together with a matching launcher.
            workerHolder.launcher = null;
            workerHolder.launcherData = null;
        }
        // The timer is cancelled and dropped whether or not the launcher matched.
        if (workerHolder.timer != null) {
            workerHolder.timer.cancel();
            workerHolder.timer = null;
        }
    }

    /**
     * Reached from case 3. target must be an r2.r_2 and argument a String array of table names.
     */
    private void notifyTableObservers() {
        r2.r_2 roomDatabaseHolder = (r2.r_2) target;
        String[] strArr = (String[]) argument;
        int i = r2.p_2.F;
        qd.f_2.j(roomDatabaseHolder, "this$0");
        qd.f_2.j(strArr, "$tables");
        r2.m_2 tracker = roomDatabaseHolder.b;
        // Copies the table names, so later changes to the caller's array cannot reach the
        // observers.
        String[] tables = Arrays.copyOf(strArr, strArr.length);
        // Iteration holds the lock on the same collection it walks, so changes made under that
        // lock cannot interleave.
        synchronized (tracker.k) {
            Iterator iterator = tracker.k.iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                r2.j_2 observer = (r2.j_2) entry.getKey();
                r2.k_2 wrapper = (r2.k_2) entry.getValue();
                // Only entries whose observer.a() returns false get the tables, and all of them
                // share the one copied array.
                if (!observer.a()) {
                    wrapper.b(tables);
                }
            }
        }
    }

    /**
     * Reached from case 8. target must be a ConstraintTrackingWorker and argument the inner
     * future.
     */
    private void finishConstraintTracking() {
        ConstraintTrackingWorker constraintTrackingWorker = (ConstraintTrackingWorker) target;
        ka.a_2 listenableFuture = (ka.a_2) argument;
        qd.f_2.j(constraintTrackingWorker, "this$0");
        qd.f_2.j(listenableFuture, "$innerFuture");
        // The field test and the future completion happen under one lock, so the field cannot
        // change between the two.
        synchronized (constraintTrackingWorker.J) {
            // When K is true, L receives i() with a fresh e3.j_2 and the inner future is not
            // passed on. Otherwise the inner future goes to L.k().
            if (constraintTrackingWorker.K) {
                q3.j_2 future = constraintTrackingWorker.L;
                qd.f_2.i(future, "future");
                int i = s3.a_2.a;
                future.i(new e3.j_2());
            } else {
                constraintTrackingWorker.L.k(listenableFuture);
            }
        }
    }

    /**
     * Reached from case 22. target must be a ta.t_2 and argument the value to store in it.
     */
    private void provideValue() {
        ta.t_2 deferredProvider = (ta.t_2) target;
        qb.c_2 providerValue = (qb.c_2) argument;
        // A second call finds the field already replaced and throws, so a value can be provided
        // only once.
        if (deferredProvider.b != ta.t_2.d) {
            throw new IllegalStateException("provide() can be called only once.");
        }
        qb.a_2 providerCallback;
        // The callback is taken and cleared under the lock but invoked after it is released, so
        // the callback never runs while holding this provider's monitor.
        synchronized (deferredProvider) {
            providerCallback = deferredProvider.a;
            deferredProvider.a = null;
            deferredProvider.b = providerValue;
        }
        // The callback receives the same object that was just stored in b.
        providerCallback.b(providerValue);
    }

        // Types without a case, such as 1 and 24, fall through to the default branch and must
        // carry a TaskWrapper and a ResultCallback.
            case 0:
                releaseLauncher();
                return;
            case 2:
                ((o3.f_2) this.target).n((Typeface) this.argument);
                return;
            case 3:
                notifyTableObservers();
                return;
            case 4:
                /**
                 * Case 4 takes the command from target and the executor from argument, the reverse
                 * of the names' order in the checks below.
                 */
                Runnable runnable = (Runnable) this.target;
                f.p0_2 serialExecutor = (f.p0_2) this.argument;
                qd.f_2.j(runnable, "$command");
                qd.f_2.j(serialExecutor, "this$0");
                // The finally block makes sure the executor's follow-up call runs even when the
                // command throws; the exception still propagates afterwards.
                try {
                    runnable.run();
                    return;
                } finally {
                    serialExecutor.b();
                }
            case 5:
                f3.b0_2 workerFutureTask = (f3.b0_2) this.target;
                Future future = (ka.a_2) this.argument;
                // cancel(true) interrupts the inner future if it is running. If the check fails,
                // nothing happens.
                if (workerFutureTask.U.E instanceof q3.a_2) {
                    future.cancel(true);
                    return;
                }
                return;
            case 6: {
                // Reached from case 6. target must be the list of bindings and argument the
                // tracker.
                List list = (List) this.target;
                m3.f_2 constraintTracker = (m3.f_2) this.argument;
                qd.f_2.j(list, "$listenersList");
                qd.f_2.j(constraintTracker, "this$0");
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    l3.b_2 listenerBinding = (l3.b_2) it.next();
                    // Each binding first gets the tracker's current e as its d, then d(e, d) is
                    // called with it, so every binding in the list sees the same value.
                    listenerBinding.d = constraintTracker.e;
                    listenerBinding.d(listenerBinding.e, listenerBinding.d);
                }
                return;
            }
            case 7:
                /**
                 * getForegroundInfoAsync is called only when the check does not match; otherwise
                 * the worker is not asked at all.
                 */
                p3.r_2 foreworker = (p3.r_2) this.target;
                q3.j_2 future2 = (q3.j_2) this.argument;
                // Forwards the worker's foreground info into the future, or cancels the future
                // with interruption when the check matches.
                if (!(foreworker.E.E instanceof q3.a_2)) {
                    future2.k(foreworker.H.getForegroundInfoAsync());
                    return;
                } else {
                    future2.cancel(true);
                    return;
                }
            case 8:
                finishConstraintTracking();
                return;
                /**
                 * Single-record write. b() and c() run before the try, so if either throws, f() in
                 * the finally is not reached.
                 */
                r2.z_2 database = (r2.z_2) dao.database;
                // The call on the next line is reached only if the write does not throw, and the
                // call in finally runs in every case.
                database.b();
                ((r2.z_2) dao.database).c();
                try {
                    ((dd.f_2) dao.recordAdapter).x(entityRecord);
                    ((r2.z_2) dao.database).p();
                    return;
                } finally {
                    ((r2.z_2) dao.database).f();
                }
                /**
                 * Same shape as the single write, but rows go through the insertion adapter one at
                 * a time inside one p() and f() bracket.
                 */
                r2.z_2 database = (r2.z_2) dao.database;
                database.b();
                ((r2.z_2) dao.database).c();
                try {
                    dd.f_2 adapter = (dd.f_2) dao.insertionAdapter;
                    // One statement is reused for every element and is handed back in the finally
                    // block, even if a row fails.
                    v2.g_2 statement = adapter.c();
                    try {
                        // An empty list writes no rows but still reaches the call after the loop.
                        for (Object entity : list) {
                            // For each entity, w() gets the shared statement and the entity, then
                            // statement.j() runs. A failing row skips p() below but still reaches
                            // t() and f().
                            adapter.w(statement, entity);
                            statement.j();
                        }
                    } finally {
                        adapter.t(statement);
                    }
                    ((r2.z_2) dao.database).p();
                    return;
                } finally {
                    ((r2.z_2) dao.database).f();
                }
                /**
                 * Same bracket as the single write, with recordDeleteAdapter doing the work.
                 */
                r2.z_2 database = (r2.z_2) dao.database;
                database.b();
                ((r2.z_2) dao.database).c();
                try {
                    ((dd.f_2) dao.recordDeleteAdapter).x(entityRecordDelete);
                    ((r2.z_2) dao.database).p();
                    return;
                } finally {
                    ((r2.z_2) dao.database).f();
                }
            case 21:
                /**
                 * target must be the JobInfoSchedulerService and argument the JobParameters of the
                 * job to finish.
                 */
                JobInfoSchedulerService jobInfoSchedulerService = (JobInfoSchedulerService) this.target;
                JobParameters jobParameters = (JobParameters) this.argument;
                int staticValue = JobInfoSchedulerService.E;
                // Passing false to jobFinished tells JobScheduler not to reschedule this job.
                jobInfoSchedulerService.jobFinished(jobParameters, false);
                return;
            case 22:
                provideValue();
                return;
            case 23:
                ta.r_2 concurrentSetHolder = (ta.r_2) this.target;
                qb.c_2 providerValue = (qb.c_2) this.argument;
                Object providerValue2 = providerValue;
                synchronized (concurrentSetHolder) {
                    Set set;
                    // While the second set is null, the value itself goes into the first set; once
                    // it exists, the result of get() goes into the second set. Choosing the set
                    // and adding to it share the holder's monitor.
                    if (concurrentSetHolder.b == null) {
                        set = concurrentSetHolder.a;
                    } else {
                        set = concurrentSetHolder.b;
                        // get() is called inside the holder's monitor, so whatever it does runs
                        // while that lock is held.
                        providerValue2 = providerValue.get();
                    }
                    set.add(providerValue2);
                }
                return;
            case 25:
                ua.a_2 threadConfig = (ua.a_2) this.target;
                Runnable runnable2 = (Runnable) this.argument;
                // Both settings apply to the current thread and are set before the runnable runs.
                // A null policy leaves the thread's existing StrictMode policy unchanged.
                android.os.Process.setThreadPriority(threadConfig.c);
                StrictMode.ThreadPolicy threadPolicy = threadConfig.d;
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                runnable2.run();
                return;
            case 26:
                Callable callable = (Callable) this.target;
                cd.d_2 futureHolder = (cd.d_2) this.argument;
                // Any Exception from the callable is routed to the holder instead of being thrown;
                // Errors still propagate.
                try {
                    // A result, null included, goes to h(). Only an exception from the call goes
                    // to i().
                    Object call = callable.call();
                    q0.g_2 g2 = (ua.g_2) futureHolder.F;
                    int futureValue = ua.g_2.M;
                    g2.h(call);
                    return;
                } catch (Exception e2) {
                    q0.g_2 g2 = (ua.g_2) futureHolder.F;
                    int futureValue = ua.g_2.M;
                    g2.i(e2);
                    return;
                }
            case 27:
                eb.c_2 eventSender = (eb.c_2) this.target;
                CountDownLatch countDownLatch = (CountDownLatch) this.argument;
                /**
                 * getClass() dereferences target before the try, so a null target throws
                 * NullPointerException here.
                 */
                eventSender.getClass();
                try {
                    f7.q_2 transportImpl = eventSender.h;
                    // The send uses the highest priority level.
                    c7.e_2 priority = c7.e_2.HIGHEST;
                    // A null h fails the instanceof test, and then nothing is sent; only the
                    // loggability check runs.
                    if (transportImpl instanceof f7.q_2) {
                        f7.i_2 transportContext = transportImpl.a.c(priority);
                        f7.s_2.a().d.a(transportContext, 1);
                    } else if (Log.isLoggable(w3.b_2.B("ForcedSender"), 5)) {
                        String.format("Expected instance of `TransportImpl`, got `%s`.", new Object[]{transportImpl});
                    }
                } catch (SQLException unused) {
                }
                // The latch is released after an SQLException as well, so a thread waiting on it
                // is not left blocked by a failed send.
                countDownLatch.countDown();
                return;
            case 28:
                /**
                 * getClass() makes a null target throw, even though handleIntent is static and is
                 * given only the intent.
                 */
                ReceiverHandler receiverHandler = (ReceiverHandler) this.target;
                Intent intent2 = (Intent) this.argument;
                receiverHandler.getClass();
                ReceiverHandler.handleIntent(intent2);
                return;
            default:
                TaskWrapper taskWrapper = (TaskWrapper) this.target;
                ResultCallback resultCallback = (ResultCallback) this.argument;
                taskWrapper.getClass();
                // The result or the exception always goes to the callback, and nothing is rethrown
                // to the caller.
                try {
                    // setResult runs inside the try, so an exception thrown by setResult itself is
                    // also passed to setException.
                    resultCallback.setResult(taskWrapper.call());
                    return;
                } catch (Exception e3) {
                    resultCallback.setException(e3);
                    return;
                }
