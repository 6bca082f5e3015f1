package app.barcode2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the app's small background jobs one after another on a single thread.
 */
public final class BarcodeSessionManager {

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public static void executeInBackground(Runnable task) {
        EXECUTOR.execute(task);
    }
}
