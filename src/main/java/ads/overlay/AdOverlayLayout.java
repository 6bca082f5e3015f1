/*
 * RelativeLayout that passes every touch to a TouchController, built with a title, subtitle and
 * footer, without stealing the touch from its children.
 */
package ads.overlay;

import android.app.Activity;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import adutil.TouchController;

public final class AdOverlayLayout extends RelativeLayout {

    public final TouchController controller;
    public boolean closed;

    public AdOverlayLayout(Activity activity, String title, String subtitle, String footer) {
        super(activity);

        TouchController tc = new TouchController(activity);
        tc.title = title;
        this.controller = tc;
        this.controller.subtitle = subtitle;
        this.controller.footer = footer;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        // Once closed is set, touches no longer reach the controller.
        if (!closed) {
            controller.handleTouch(ev);
        }
        // Returning false never intercepts, so the children still receive every event.
        return false;
    }
}
