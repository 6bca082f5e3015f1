/*
 * Clears ARouter's static state; call it before the next test's App starts ARouter.
 */
package testsupport;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * ARouter keeps its routes and provider instances in statics for the whole test JVM, bound to the
 * first test's Application. Dropping them lets the next App.onCreate start ARouter, and the
 * providers the startup components fetch, for its own Application.
 */
public final class FreshRouter {

    private FreshRouter() {
    }

    public static void reset() {
        // ARouter's destroy drops its state only in debug mode, hence this call first.
        ARouter.openDebug();
        try {
            ARouter.getInstance().destroy();
        } catch (RuntimeException notStartedYet) {
            // nothing to drop
        }
    }
}
