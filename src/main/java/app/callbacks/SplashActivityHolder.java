/*
 * Wraps one Activity in a final field for the splash strategy; it holds no other state.
 */
package app.callbacks;

import android.app.Activity;

/**
 * Holds the splash screen for the splash app-open strategy, which navigates on through it.
 */
public final class SplashActivityHolder {
    public final Activity activity;

    public SplashActivityHolder(Activity activity) {
        this.activity = activity;
    }
}
