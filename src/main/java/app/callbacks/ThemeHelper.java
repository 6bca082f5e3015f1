/*
 * One static call that forwards the mode to AppCompatDelegate, which applies it to the app's
 * activities.
 */
package app.callbacks;

import androidx.appcompat.app.AppCompatDelegate;

/**
 * Applies the chosen night mode (AppCompatDelegate MODE_NIGHT_* value) to the whole app.
 */
public final class ThemeHelper {

    public static void applyNightMode(int mode) {
        AppCompatDelegate.setDefaultNightMode(mode);
    }
}
