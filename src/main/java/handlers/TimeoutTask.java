/*
 * Runs the splash screen's delayed navigation once the remote-config wait has expired.
 */
package handlers;

import com.lorlavik.qrcode.SplashActivity;

/**
 * The splash's longest wait for the remote config: when it runs, the splash goes home without it.
 */
public final class TimeoutTask implements Runnable {
    public final SplashActivity activity;

    public TimeoutTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Clears the splash's reference first, so the splash no longer sees a pending wait.
        activity.timeoutTask = null;
        activity.navigateToHome(false);
    }
}
