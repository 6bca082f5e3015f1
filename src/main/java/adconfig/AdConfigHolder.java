/*
 * All state is static and shared. prepare runs first; startNetworks then counts down the networks'
 * start callbacks, and the last one calls onStarted. onStarted sets ready, clears starting and,
 * when asked, drains the two raw queues.
 */
package adconfig;

import android.app.Application;

import adnetwork.AdNetworkProvider;

import app.ads3.AdDismissListener;

import java.util.ArrayList;

/**
 * State of the ad networks' start. adConfigs lists the registered networks (a loader asks for an
 * ad only while one is registered); manager inits (pendingTasks) and SDK-ready listeners
 * (callbacks) wait here until every network reports its start complete.
 */
public abstract class AdConfigHolder {
    public static final ArrayList adConfigs = new ArrayList();
    public static final ArrayList pendingTasks = new ArrayList();
    public static final ArrayList callbacks = new ArrayList();
    public static volatile boolean ready;
    public static volatile boolean starting;
    public static boolean postFront;

    /**
     * Readies the holder for a round of manager inits: inits still queued from an earlier round
     * are dropped, since this round queues them again.
     */
    public static void prepare(Application application) {
        if (!ready) {
            pendingTasks.clear();
        }
    }

    /**
     * Registers each network and starts it; once all have started, the holder is ready and, when
     * runPending is set, the queued inits and listeners run.
     */
    public static void startNetworks(Application application, ArrayList networks, final boolean runPending) {
        // A one-slot array lets the lambda decrement the count: with three networks it goes 3, 2,
        // 1, 0, and only the third callback calls onStarted.
        final int[] left = {networks.size()};
        for (Object network : networks) {
            // A network passed twice, in one call or across calls, is appended each time.
            adConfigs.add(network);
            ((AdNetworkProvider) network).start(application, status -> {
                left[0]--;
                if (left[0] == 0) {
                    onStarted(runPending);
                }
            });
        }
        // With no networks no callback will ever come, so onStarted runs at once.
        if (networks.isEmpty()) {
            onStarted(runPending);
        }
    }

    static void onStarted(boolean runPending) {
        ready = true;
        starting = false;
        if (!runPending) {
            return;
        }
        // Both queues are copied and cleared before anything runs, so an item added while they run
        // waits for a later pass; queued tasks always run before the listeners.
        ArrayList tasks = new ArrayList(pendingTasks);
        pendingTasks.clear();
        for (Object task : tasks) {
            ((Runnable) task).run();
        }
        ArrayList listeners = new ArrayList(callbacks);
        callbacks.clear();
        for (Object listener : listeners) {
            ((AdDismissListener) listener).onAdDismissed();
        }
    }
}
