/*
 * Provides a ClickableSpan that forwards each click to a HelperClickListener of kind 1.
 */
package helperlinks;

import android.text.style.ClickableSpan;
import android.view.View;

import com.lorlavik.qrcode.base.setting.question.HelperActivity;

/**
 * A link in the FAQ text: it writes a mail to support, as the screen's button does.
 */
public final class ActivityLinkSpan extends ClickableSpan {

    public final HelperActivity activity;

    public ActivityLinkSpan(HelperActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View widget) {
        // A new listener is built for each click, so the span holds only the activity.
        new HelperClickListener(activity, 1).onClick(widget);
    }
}
