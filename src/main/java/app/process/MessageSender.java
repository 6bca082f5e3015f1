/*
 * Finds the name of the current process. On Android P and later it is read directly, and on older
 * versions it is found by matching this pid among the running app processes.
 */
package app.process;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;

/**
 * Process helpers for the startup components that run only in one process.
 */
public final class MessageSender {
    /**
     * The name of the process this code runs in, e.g. "<package>" or "<package>:active"; null if
     * it can't be found.
     */
    public static String currentProcessName(Context context) {
        // From API 28, Application.getProcessName gives the name without querying a system
        // service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A missing manager or a null process list both end in null.
        if (manager != null && manager.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
                // Only this process's own pid can match, so the first match is its name.
                if (info.pid == Process.myPid()) {
                    return info.processName;
                }
            }
        }
        return null;
    }
}
