/*
 * Implements a click listener that finishes the given activity.
 */
package listener;

import android.app.Activity;
import android.view.View;

/**
 * The toolbar's navigation (back) button: it closes the screen.
 */
public final class NavigationClickListener implements View.OnClickListener {

    public final Activity activity;
    public final int kind;

    public NavigationClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Finishing pops this screen and returns to the one below it, if any.
        activity.finish();
    }
}
