/*
 * Provides a static helper that adjusts window layout params for display cutouts.
 */
package display;

import android.os.Build;
import android.view.WindowManager;

/**
 * Window helpers for full-screen pages.
 */
public final class WindowUtil {
    /**
     * Lets the window lay out into the short edges of a display cutout (API 28 and up).
     */
    public static void applyCutoutMode(WindowManager.LayoutParams attrs) {
        // The field exists only from API 28, so the version check stops older devices from
        // touching it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            attrs.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
    }
}
