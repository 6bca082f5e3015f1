/*
 * Gives fragment subclasses one helper that loads a drawable resource by id.
 */
package app.barcode;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

public class ResourceDrawableFragment extends Fragment {

    /**
     * A null theme is passed, so no theme is applied.
     */
    public final Drawable loadDrawable(int drawable) {
        Resources resources = getResources();
        return ResourcesCompat.getDrawable(resources, drawable, null);
    }
}
