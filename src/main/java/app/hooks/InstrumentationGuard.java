/*
 * Instrumentation that reports a RuntimeException as handled, by returning true, on API 24 or
 * later when its direct cause is a DeadSystemException; every other exception goes to the default
 * onException.
 */
package app.hooks;

import android.app.Instrumentation;
import android.os.Build;
import android.os.DeadSystemException;

public final class InstrumentationGuard extends Instrumentation {
    @Override
    public final boolean onException(Object object, Throwable throwable) {
        boolean isMatch = false;
        if (Build.VERSION.SDK_INT >= 24) {
            if (throwable instanceof RuntimeException) {
                if (throwable.getCause() != null) {
                    if (throwable.getCause() instanceof DeadSystemException) {
                        isMatch = true;
                    }
                }
            }
        }
        if (isMatch) return true;
        return super.onException(object, throwable);
    }
}
