/*
 * Static helpers. getDrawable wraps ContextCompat.getDrawable, and drawableToBitmap turns any
 * Drawable into a Bitmap, reusing a BitmapDrawable's own bitmap when it has one.
 */
package util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Small resource helpers shared by the screens, the widget and the notifications.
 */
public final class ResourceUtil {

    private ResourceUtil() {
    }

    public static Drawable getDrawable(Context context, int resId) {
        return ContextCompat.getDrawable(context, resId);
    }

    /**
     * Draws the drawable into a bitmap of its own size (1 x 1 when it has none), for RemoteViews.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        // A BitmapDrawable's bitmap is returned as is, not copied, so drawing on the result
        // changes the drawable's image too.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Shape and color drawables report -1 for intrinsic size. Clamping to 1 keeps createBitmap
        // from failing on zero or negative sizes; for example, -1 by 24 becomes 1 by 24.
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // setBounds changes the caller's drawable, which keeps these bounds after the call.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
