/*
 * Multiplies by DisplayMetrics.density and returns the result unrounded; for example, 16 dp at
 * density 2.0 gives 32.0 px.
 */
package util;

import android.content.Context;

/**
 * Converts density-independent pixels to pixels for the given context's screen.
 */
public final class DensityUtil {

    private DensityUtil() {
    }

    public static float dpToPx(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
