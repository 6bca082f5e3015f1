/*
 * Runs work items in the current process. schedule sorts each new item. An item that is not yet
 * due is posted on the DelayedWorkTracker's handler for the remaining delay. An item with
 * supported constraints joins constrainedWork, which is handed to the constraints tracker. A due,
 * unconstrained item is started through the WorkRuntime with a token from startStopTokens. The
 * tracker's onAllConstraintsMet and onAllConstraintsNotMet start or stop items, onExecuted drops
 * finished ones, and cancel clears pending runnables and stops the tokens for an id. schedule and
 * cancel both run the process check and register the execution callback lazily.
 */
package scheduling;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import app.ui.state.BackgroundExecutor;
import app.ui.state.WorkItem;
import app.ui.state.WorkItemId;
import app.ui.state.WorkItemIds;
import app.work2.ProcessCheck;
import app.solmetor.ConstraintsListener;
import app.solmetor.SolmeTorController;
import app.workinfo.Logger2;
import app.workinfo.WorkConfig;
import app.workinfo.SolmeTor;
import helpers.TokenRegistry;
import tasks.MultiRunnable;
import work.ExecutionCallback;
import work.WorkRuntime;
import work.WorkScheduler;
import work.WorkStarter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class GreedyScheduler implements WorkScheduler, ConstraintsListener, ExecutionCallback {
    /**
     * Null until the first schedule or cancel call, then holds the ProcessCheck.isMainProcess
     * result for all later calls.
     */
    public Boolean enabled;
    public final Context context;
    public final DelayedWorkTracker delayedTracker;
    /**
     * Items waiting on constraints; read and written under lock, and the whole set is handed to
     * the tracker after each change.
     */
    public final HashSet constrainedWork;
    /**
     * Holds start tokens by work id; contains(id) is the guard that keeps an item from being
     * started twice.
     */
    public final TokenRegistry startStopTokens;
    public final Object lock;
    public final SolmeTorController constraintsTracker;
    /**
     * Set once the execution callback is added, so addExecutionCallback runs only on the first
     * enabled schedule or cancel.
     */
    public boolean registered;
    public final WorkRuntime workManager;

    static {
        Logger2.tag("GreedyScheduler");
    }

    public GreedyScheduler(Context context, WorkConfig runtimeExtras, BackgroundExecutor taskExecutor, WorkRuntime workManager) {
        constrainedWork = new HashSet();
        startStopTokens = new TokenRegistry(3);
        this.context = context;
        this.workManager = workManager;
        constraintsTracker = new SolmeTorController(taskExecutor, this);
        delayedTracker = new DelayedWorkTracker(this, runtimeExtras.runnableScheduler);
        lock = new Object();
    }

    @Override
    public final void cancel(String workSpecId) {
        WorkRuntime workManager = this.workManager;
        if (enabled == null) {
            WorkConfig config = workManager.configuration;
            enabled = ProcessCheck.isMainProcess(context, config);
        }
        // When disabled, cancel returns before registering the callback or touching runnables and
        // tokens.
        if (!enabled) {
            Logger2.get().getClass();
            return;
        }
        if (!registered) {
            workManager.processor.addExecutionCallback(this);
            registered = true;
        }
        Logger2.get().getClass();
        DelayedWorkTracker delayedTracker = this.delayedTracker;
        if (delayedTracker != null) {
            // A runnable still pending for this id is removed from the map and from the handler,
            // so delayed work does not fire after cancel.
            Runnable remove = (Runnable) delayedTracker.pendingRunnables.remove(workSpecId);
            if (remove != null) {
                ((Handler) delayedTracker.dispatcher.handler).removeCallbacks(remove);
            }
        }
        // removeAll returns every token held for the id, and each one is stopped.
        for (WorkStarter token : (List<WorkStarter>) this.startStopTokens.removeAll(workSpecId)) {
            workManager.stopWork(token);
        }
    }

    @Override
    public final void onAllConstraintsNotMet(ArrayList newRunnables) {
        for (WorkItem workSpec : (ArrayList<WorkItem>) newRunnables) {
            WorkItemId wid = WorkItemIds.idOf(workSpec);
            Logger2 logger = Logger2.get();
            wid.toString();
            logger.getClass();
            // Items with no token have nothing to stop and are skipped.
            WorkStarter token = this.startStopTokens.remove(wid);
            if (token != null) {
                this.workManager.stopWork(token);
            }
        }
    }

    @Override
    public final void onExecuted(WorkItemId workGenerationalId, boolean needsReschedule) {
        // The token is dropped before the lock is taken. At most one matching item then leaves
        // constrainedWork, and the loop breaks straight after remove, so the iterator is not
        // advanced past a modification.
        this.startStopTokens.remove(workGenerationalId);
        synchronized (this.lock) {
            Iterator it = this.constrainedWork.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                WorkItem workSpec = (WorkItem) it.next();
                if (WorkItemIds.idOf(workSpec).equals(workGenerationalId)) {
                    Logger2 logger = Logger2.get();
                    Objects.toString(workGenerationalId);
                    logger.getClass();
                    this.constrainedWork.remove(workSpec);
                    this.constraintsTracker.track(this.constrainedWork);
                    break;
                }
            }
        }
    }

    @Override
    public final void schedule(WorkItem... specs) {
        if (this.enabled == null) {
            WorkConfig config = this.workManager.configuration;
            this.enabled = ProcessCheck.isMainProcess(this.context, config);
        }
        if (!this.enabled) {
            Logger2.get().getClass();
            return;
        }
        if (!this.registered) {
            this.workManager.processor.addExecutionCallback(this);
            this.registered = true;
        }
        HashSet hashSet = new HashSet();
        HashSet hashSet2 = new HashSet();
        for (WorkItem workSpec : specs) {
            WorkItemId id = WorkItemIds.idOf(workSpec);
            // Items that already hold a token are skipped, and only items with state 1 are handled
            // below.
            if (!this.startStopTokens.contains(id)) {
                long nextRunTime = workSpec.nextRunTime();
                long currentTimeMillis = System.currentTimeMillis();
                if (workSpec.state == 1) {
                    if (currentTimeMillis < nextRunTime) {
                        // Not due yet: replace any pending runnable with one posted for the remaining delay.
                        DelayedWorkTracker delayedWorkTracker = this.delayedTracker;
                        if (delayedWorkTracker != null) {
                            HashMap hashMap = delayedWorkTracker.pendingRunnables;
                            Runnable runnable = (Runnable) hashMap.remove(workSpec.id);
                            if (runnable != null) {
                                ((Handler) delayedWorkTracker.dispatcher.handler).removeCallbacks(runnable);
                            }
                            MultiRunnable delayedRun = new MultiRunnable(14, delayedWorkTracker, workSpec);
                            hashMap.put(workSpec.id, delayedRun);
                            long currentTimeMillis2 = System.currentTimeMillis();
                            // The delay is measured again at posting time: a nextRunTime of 10000
                            // with a current time of 7500 gives a 2500 ms delay.
                            long nextRunTime2 = workSpec.nextRunTime() - currentTimeMillis2;
                            ((Handler) delayedWorkTracker.dispatcher.handler).postDelayed(delayedRun, nextRunTime2);
                        }
                    } else if (workSpec.hasConstraints()) {
                        int i = Build.VERSION.SDK_INT;
                        SolmeTor constraints = workSpec.constraints;
                        // Items needing device idle, or with content URI triggers on API 24 and
                        // later, are only logged and are neither tracked nor started here.
                        if (constraints.requiresDeviceIdle || i >= 24 && !((Collection) constraints.contentUriTriggers).isEmpty()) {
                            Logger2 logger = Logger2.get();
                            workSpec.toString();
                            logger.getClass();
                        } else {
                            // Collected in local sets first, so constrainedWork is updated once,
                            // under the lock, after the loop.
                            hashSet.add(workSpec);
                            hashSet2.add(workSpec.id);
                        }
                    } else if (!this.startStopTokens.contains(WorkItemIds.idOf(workSpec))) {
                        Logger2.get().getClass();
                        WorkRuntime workManager2 = this.workManager;
                        TokenRegistry tokenRegistry = this.startStopTokens;
                        workManager2.startWork(tokenRegistry.tokenFor(WorkItemIds.idOf(workSpec)), null);
                    }
                }
            }
        }
        synchronized (this.lock) {
            if (!hashSet.isEmpty()) {
                TextUtils.join(",", hashSet2);
                Logger2.get().getClass();
                this.constrainedWork.addAll(hashSet);
                // The tracker receives the full set, not just the newly added items.
                this.constraintsTracker.track(this.constrainedWork);
            }
        }
    }

    @Override
    public final boolean hasLimitedSchedulingSlots() {
        return false;
    }

    @Override
    public final void onAllConstraintsMet(List list) {
        // Each item whose constraints now hold is started once; an id that already has a token is
        // left alone, so repeated callbacks do not start it again.
        for (WorkItem workSpec : (ArrayList<WorkItem>) list) {
            WorkItemId id = WorkItemIds.idOf(workSpec);
            TokenRegistry tokenRegistry = this.startStopTokens;
            if (!tokenRegistry.contains(id)) {
                Logger2 logger = Logger2.get();
                id.toString();
                logger.getClass();
                WorkStarter token = tokenRegistry.tokenFor(id);
                this.workManager.startWork(token, null);
            }
        }
    }
}
