package app.barcode;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.q_2;

import d1.i_2;
import d1.o_2;

public class ResourceDrawableFragment extends q_2 {

    /**
     * Takes a drawable resource id, such as BarcodeFormat.iconRes, and returns the matching
     * Drawable.
     */
    public final Drawable loadDrawable(int drawable) {
        Resources resources = o();
        ThreadLocal cache = o_2.a;
        return i_2.a(resources, drawable, null);
    }
}
