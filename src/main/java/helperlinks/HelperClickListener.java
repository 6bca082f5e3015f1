/*
 * Implements a click listener for the help screen that either finishes the activity or sends an
 * email through MessageSender, chosen by kind.
 */
package helperlinks;

import android.view.View;

import com.lorlavik.qrcode.base.setting.question.HelperActivity;

import app.messaging.MessageSender;

/**
 * The FAQ screen's buttons: kind 0 (toolbar back) closes the screen, kind 1 writes a mail to
 * support.
 */
public final class HelperClickListener implements View.OnClickListener {

    public final HelperActivity activity;
    public final int kind;

    public HelperClickListener(HelperActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Any kind other than 0 takes the email path.
        if (kind == 0) {
            activity.finish();
        } else {
            MessageSender.sendEmail(activity, "feedback@mail.example", null, "");
        }
    }
}
