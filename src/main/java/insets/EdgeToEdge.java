/*
 * Installs an insets listener that pads a root view by the system bar insets.
 */
package insets;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * Lets a screen's root draw edge to edge while keeping its content clear of the system bars.
 */
public final class EdgeToEdge {

    public static void apply(View root) {
        ViewCompat.setOnApplyWindowInsetsListener(root, (view, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            // Replaces the view's padding entirely, so any padding set in layout is overwritten on
            // each insets pass.
            view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
            // The insets are returned unconsumed, so child views still receive them.
            return insets;
        });
    }
}
