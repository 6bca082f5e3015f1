/*
 * Only library internals cut out of AppBroadcastReceiver: WorkManager constraint tracking, LocalBroadcastManager, screen-state, ads measurement and Firebase Messaging connectivity receiver kinds, kept aside as they were: fragments, not a class.
 * The app's own lines that mends replaced are not here. Nothing in the app reaches these; this file stays out of the build (pom excludes, README).
 */
import android.content.IntentFilter;
import android.os.Build;
import android.util.Log;

import broadcast.ReceiverRegistry;

import com.google.android.gms.internal.measurement.zzph;
import com.google.firebase.messaging.FirebaseMessaging;

import events.IntentRouter;
import measurement.MeasurementFlags;
import measurement.MeasurementLog;
import measurement.MeasurementRuntime;
import measurement.MeasurementScheduler;
import measurement.TriggerTask;

import messaging.TokenSyncTask;



import screen.ScreenStateTracker;

import java.util.ArrayList;
import java.util.Map;
    /**
     * Fixes kind 6, the screen-state branch of onReceive.
     */
    public AppBroadcastReceiver(ScreenStateTracker target) {
        // kind picks the switch branch in onReceive, and target is cast to the type that branch
        // expects. So kind and target must match: kind 6 needs a ScreenStateTracker.
        this.kind = 6;
        this.target = target;
    }

    /** Registers this receiver for connectivity changes on the sync task's context. */
    public void registerFilter() {
        boolean isLoggable = Log.isLoggable("FirebaseMessaging", 3);
        if (!isLoggable && Build.VERSION.SDK_INT == 23) {
            isLoggable = Log.isLoggable("FirebaseMessaging", 3);
        }

        // The receiver registers on the sync task's context; the default branch of onReceive
        // unregisters from that same context once connected.
        IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        ((TokenSyncTask) target).getContext().registerReceiver(this, filter);
    }

            /**
             * Kind 0 needs a ReceiverBinding target and ignores the intent; it only calls onEvent.
             */
            case 0: {
                ((ReceiverBinding) this.target).onEvent();
                break;
            }

            /**
             * Kind 1 hands the intent, unchanged, to an IntentRouter target.
             */
            case 1: {
                ((IntentRouter) this.target).route(intent);
                break;
            }

            // forward to every registered receiver whose filter has the action
            case 5: {
                // The registry object itself is the lock. Any other code that synchronizes on it
                // to add or remove receivers waits until every matching receiver has run.
                final ReceiverRegistry registry = (ReceiverRegistry) this.target;
                synchronized (registry) {
                    // Matches are copied first and invoked after the scan, so a receiver that
                    // changes the registry does not do so during iteration. The lock is held for
                    // both steps.
                    final ArrayList<BroadcastReceiver> list = new ArrayList<>();
                    // receivers is walked as a raw Map whose keys are receivers and whose values
                    // are their filters. Only the action is compared, not data or categories.
                    for (final Map.Entry<?, ?> entry : ((Map<?, ?>) registry.receivers).entrySet()) {
                        if (((IntentFilter) entry.getValue()).hasAction(intent.getAction())) {
                            list.add((BroadcastReceiver) entry.getKey());
                        }
                    }
                    // Each match gets the same ctx and intent. A receiver that throws stops the
                    // rest, since nothing here catches the exception.
                    for (int size = list.size(), i = 0; i < size; ++i) {
                        list.get(i).onReceive(ctx, intent);
                    }
                    // This returns rather than breaks, leaving the switch from inside the
                    // synchronized block; leaving the block releases the lock.
                    return;
                }
            }

            case 6: {
                // USER_PRESENT sets screenOn and SCREEN_OFF clears it; any other action leaves it
                // as is.
                if ("android.intent.action.USER_PRESENT".equals(intent.getAction())) {
                    ((ScreenStateTracker) this.target).screenOn = true;
                } else if ("android.intent.action.SCREEN_OFF".equals(intent.getAction())) {
                    ((ScreenStateTracker) this.target).screenOn = false;
                }
                break;
            }

            /**
             * Kind 7 needs a MeasurementRuntime target. Every path reads its log or scheduler and
             * calls checkInitialized on it right before use.
             */
            case 7: {
                MeasurementLog log;
                // A null intent, a null action and an unknown action each log a warning and
                // nothing more.
                if (intent == null) {
                    log = ((MeasurementRuntime) this.target).log;
                    MeasurementRuntime.checkInitialized(log);
                    log.warnings.write("App receiver called with null intent");
                } else {
                    final String action2 = intent.getAction();
                    if (action2 == null) {
                        log = ((MeasurementRuntime) this.target).log;
                        MeasurementRuntime.checkInitialized(log);
                        log.warnings.write("App receiver called with null action");
                    } else {
                        if (action2.equals("com.google.android.gms.measurement.TRIGGERS_AVAILABLE")) {
                            // zzph.zza() is evaluated first. When it is false, the flag lookup
                            // below is skipped by short-circuit.
                            final boolean triggersSupported = zzph.zza();
                            final MeasurementRuntime runtime = (MeasurementRuntime) this.target;
                            // The trigger task is posted only when triggers are supported and the
                            // flag is enabled; otherwise the broadcast is dropped without a log
                            // line.
                            if (!triggersSupported || !runtime.config.isEnabled(null, MeasurementFlags.triggersFlag)) {
                                return;
                            }
                            final MeasurementLog runtimeLog = runtime.log;
                            MeasurementRuntime.checkInitialized(runtimeLog);
                            runtimeLog.verbose.write("App receiver notified triggers are available");
                            final MeasurementScheduler scheduler = runtime.scheduler;
                            MeasurementRuntime.checkInitialized(scheduler);
                            // A new TriggerTask with the runtime and 0 is handed to the scheduler
                            // for each qualifying broadcast, instead of doing the work inside
                            // onReceive.
                            scheduler.post(new TriggerTask(runtime, 0));
                            return;
                        }
                        // Only the triggers action returns early, so every other non-null action
                        // ends at this warning.
                        log = ((MeasurementRuntime) this.target).log;
                        MeasurementRuntime.checkInitialized(log);
                        log.warnings.write("App receiver called with unknown action");
                    }
                }
                break;
            }

            // connectivity change: once connected, run the sync task and unregister
            default: {
                // target starts as the sync task and is set to null after the first connected
                // broadcast, so any later delivery to this receiver does nothing.
                final TokenSyncTask task = (TokenSyncTask) this.target;
                // isConnected() is checked on every delivery. A broadcast that arrives while still
                // disconnected leaves the receiver registered for the next change.
                if (task != null && task.isConnected()) {
                    boolean isLoggable = Log.isLoggable("FirebaseMessaging", 3);
                    if (!isLoggable && Build.VERSION.SDK_INT == 23) {
                        isLoggable = Log.isLoggable("FirebaseMessaging", 3);
                    }
                    // The task runs with zero delay, then the receiver unregisters, so the task
                    // runs once per registration.
                    FirebaseMessaging.b(task, 0L);
                    // Unregistering uses the task's context, the same one registerFilter
                    // registered on.
                    task.getContext().unregisterReceiver(this);
                    // Clearing target also drops this receiver's reference to the task.
                    this.target = null;
                }
                break;
            }
