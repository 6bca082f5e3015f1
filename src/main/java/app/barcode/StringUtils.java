/*
 * Subclasses describe one parsed type through the abstract accessors, resolving the icon and label
 * through a Context; toDisplayText is a static join that needs no instance.
 */
package app.barcode;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Base of the typed result items that AppUtils.createBarcodeReader makes from a scanned text: the
 * type, its icon and name, and the parsed title and value.
 */
public abstract class StringUtils {

    public StringUtils(Object data, int kind) {
    }

    public abstract int getType();

    public abstract Drawable getIcon(Context context);

    public abstract String getLabel(Context context);

    public abstract String getTitle();

    public abstract String getValue();

    /**
     * Joins the non-empty values, one a line; null for a null array.
     */
    public static String toDisplayText(String[] values) {
        if (values == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        // For Ann, an empty string, null and Lee the result is Ann, a newline, then Lee; an empty
        // array, or one holding only empty values, gives an empty string rather than null.
        for (String value : values) {
            if (value != null && !value.isEmpty()) {
                // A newline goes only before the second and later kept values, so the result never
                // starts or ends with one.
                if (sb.length() > 0) {
                    sb.append('\n');
                }
                sb.append(value);
            }
        }
        return sb.toString();
    }
}
