/*
 * isDarkMode masks uiMode with UI_MODE_NIGHT_MASK so the night bits are compared alone. Undefined
 * night mode counts as not dark.
 */
package theme;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Theme queries for the app's views.
 */
public final class ThemeUtils {

    private ThemeUtils() {
    }

    /** True when the context's configuration is in night (dark) mode. */
    public static boolean isDarkMode(Context context) {
        int mode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return mode == Configuration.UI_MODE_NIGHT_YES;
    }
}
