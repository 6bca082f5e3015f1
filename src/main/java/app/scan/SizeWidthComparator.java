/*
 * Supplies one shared two-argument Kotlin function whose result is the difference of two Size
 * widths, boxed as an Integer.
 */
package app.scan;

import android.util.Size;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

// Orders sizes by their width.
public final class SizeWidthComparator extends Lambda implements Function2 {

    public static final SizeWidthComparator INSTANCE = new SizeWidthComparator(2);

    public SizeWidthComparator(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object left, Object right) {
        // Widths 1280 and 640 give 640, so a positive result puts left after right, and zero means
        // equal widths.
        return Integer.valueOf(((Size) left).getWidth() - ((Size) right).getWidth());
    }
}
