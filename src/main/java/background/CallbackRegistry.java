/*
 * A process-wide singleton created when the class loads. It holds one Handler bound to the main
 * looper, so anything posted through it runs on the main thread.
 */
package background;

import android.os.Handler;
import android.os.Looper;

/**
 * The main-thread handler the ad start can be posted to.
 */
public final class CallbackRegistry {
    private static final CallbackRegistry INSTANCE = new CallbackRegistry();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static CallbackRegistry getInstance() {
        return INSTANCE;
    }

    public final Handler getHandler() {
        return handler;
    }
}
