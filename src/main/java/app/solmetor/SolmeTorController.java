/*
 * Combines seven listener bindings, built over the trackers of a TrackerSet, into one gate for
 * work spec ids. isAllowed asks whether any binding currently blocks an id. replaceWorkSpecs hands
 * a new spec set to every binding and re-owns them, and reset clears the bindings and unregisters
 * them from their trackers. Every public method holds the same lock, so these calls never
 * interleave with each other or with forwarding to the callback.
 */
package app.solmetor;

import androidx.work.Logger;
import app.ui.state.TrackerSet;
import constraints.BatteryTracker;
import constraints.ConstraintTracker;
import controllers.BatteryListener;
import controllers.ConstraintListener;
import controllers.ListenerBinding;
import controllers.StorageListener;
import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class SolmeTorController {
    public final ConstraintsCallback callback;
    public final Object lock;
    public final ListenerBinding[] constraintControllers;

    public SolmeTorController(TrackerSet trackers, ConstraintsCallback constraintsCallback) {
        Intrinsics.checkNotNullParameter(trackers, "trackers");
        // The constraint tracker backs four of these bindings, while the network, battery and
        // storage trackers back one each.
        ListenerBinding[] constraintControllers = {
                new ConstraintListener((ConstraintTracker) trackers.networkTracker, 0), new ConstraintListener((BatteryTracker) trackers.batteryTracker), new ConstraintListener((ConstraintTracker) trackers.storageTracker, 4), new ConstraintListener((ConstraintTracker) trackers.constraintTracker, 2), new ConstraintListener((ConstraintTracker) trackers.constraintTracker, 3), new BatteryListener((ConstraintTracker) trackers.constraintTracker), new StorageListener((ConstraintTracker) trackers.constraintTracker)
        };
        this.callback = constraintsCallback;
        this.constraintControllers = constraintControllers;
        this.lock = new Object();
    }

    /**
     * Returns false as soon as one binding has a non-null value that passes its isSatisfiedBy
     * check and lists this id in matchingIds. If no binding does, including when every value is
     * still null, it returns true.
     */
    public final boolean isAllowed(String workSpecId) {
        Intrinsics.checkNotNullParameter(workSpecId, "workSpecId");
        synchronized (this.lock) {
            ListenerBinding[] listenerBindingArr = this.constraintControllers;
            int length = listenerBindingArr.length;
            ListenerBinding listenerBinding = null;
            int i = 0;
            while (true) {
                if (i >= length) {
                    break;
                }
                ListenerBinding candidate = listenerBindingArr[i];
                Object obj = candidate.value;
                if (obj != null && candidate.isSatisfiedBy(obj) && candidate.matchingIds.contains(workSpecId)) {
                    listenerBinding = candidate;
                    break;
                }
                i++;
            }
            if (listenerBinding != null) {
                // the logger and tag are read, but nothing is logged
                Logger.get();
                int tag = SolmeTorLog.TAG;
            }
            return listenerBinding == null;
        }
    }

    /**
     * Forwards the list to the callback while holding the lock, and does nothing when the callback
     * is null.
     */
    public final void onConstraintsChanged(ArrayList workSpecs) {
        Intrinsics.checkNotNullParameter(workSpecs, "workSpecs");
        synchronized (this.lock) {
            ConstraintsCallback constraintsCallback = this.callback;
            if (constraintsCallback != null) {
                constraintsCallback.onConstraintsChanged(workSpecs);
            }
        }
    }

    /**
     * Runs three full passes in order: detach every owned binding, give each binding the new
     * specs, then attach this controller to each binding.
     */
    public final void replaceWorkSpecs(Iterable workSpecs) {
        Intrinsics.checkNotNullParameter(workSpecs, "workSpecs");
        synchronized (this.lock) {
            ListenerBinding[] listenerBindingArr = this.constraintControllers;
            int length = listenerBindingArr.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    break;
                }
                ListenerBinding constraintController = listenerBindingArr[i];
                // The owner is cleared before notifyOwner is called with null and the current
                // value, so no binding is owned by this controller while its specs change.
                if (constraintController.owner != null) {
                    constraintController.owner = null;
                    constraintController.notifyOwner(null, constraintController.value);
                }
                i++;
            }
            ListenerBinding[] toReplace = this.constraintControllers;
            int replaceLength = toReplace.length;
            int j = 0;
            while (true) {
                if (j >= replaceLength) {
                    break;
                }
                toReplace[j].replaceWorkSpecs(workSpecs);
                j++;
            }
            ListenerBinding[] toAttach = this.constraintControllers;
            int attachLength = toAttach.length;
            for (int k = 0; k < attachLength; k++) {
                ListenerBinding attachController = toAttach[k];
                // Unless replaceWorkSpecs changed it, the owner is null here after the first pass.
                // So each binding is re-owned by this controller and notified with its current
                // value.
                if (attachController.owner != this) {
                    attachController.owner = this;
                    attachController.notifyOwner(this, attachController.value);
                }
            }
        }
    }

    public final void reset() {
        synchronized (this.lock) {
            for (ListenerBinding constraintController : this.constraintControllers) {
                // Bindings with no ids are skipped; the others have their ids cleared and are
                // removed as listeners from their own tracker.
                if (!constraintController.workSpecIds.isEmpty()) {
                    constraintController.workSpecIds.clear();
                    constraintController.tracker.removeListener(constraintController);
                }
            }
        }
    }
}
