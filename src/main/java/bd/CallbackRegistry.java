/*
 * One static single-thread executor: tasks run one at a time, in the order they were submitted,
 * off the caller's thread.
 */
package bd;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the history database's writes one after another on a background thread.
 */
public final class CallbackRegistry {
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static void dispatch(Runnable runnable) {
        executor.execute(runnable);
    }
}
