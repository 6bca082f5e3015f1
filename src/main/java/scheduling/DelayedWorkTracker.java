package scheduling;

import app.callbacks.SplashActivityHolder;
import app.workinfo.Logger2;

import java.util.HashMap;

/**
 * Holds runnables for work that is not due yet and posts them on the dispatcher's handler.
 * GreedyScheduler adds and removes the entries.
 */
public final class DelayedWorkTracker {
    public static final int DEFAULT_VALUE = 0;
    public final SplashActivityHolder dispatcher;
    public final GreedyScheduler scheduler;
    // Runnables posted for work that is not due yet, keyed by work id.
    public final HashMap pendingRunnables;

    static {
        Logger2.tag("DelayedWorkTracker");
    }

    public DelayedWorkTracker(GreedyScheduler scheduler, SplashActivityHolder dispatcher) {
        this.scheduler = scheduler;
        this.dispatcher = dispatcher;
        pendingRunnables = new HashMap();
    }

}
