/*
 * Dismisses the held dialog on click, with the action code choosing what else happens: 0 also logs
 * a cancel event, 1 only dismisses, and any other value checks the dialog for null before
 * dismissing and logging a reminder-later event.
 */
package about;

import android.app.Dialog;
import android.view.View;

import analytics.Analytics;

import com.lorlavik.qrcode.base.setting.about.AboutActivity;

import app.dialog.BaseDialog;

import kotlin.jvm.internal.Intrinsics;

public final class DialogDismissListener implements View.OnClickListener {
    public final int action;

    public final Dialog dialog;

    public DialogDismissListener(BaseDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.dialog.dismiss();
                Analytics.logEvent("ExplainDialogCancelClicked");
                break;
            case 1:
                this.dialog.dismiss();
                break;
            default:
                Intrinsics.checkNotNullParameter(this.dialog, "$dialog");
                this.dialog.dismiss();
                Analytics.logEvent("ReminderLaterClicked");
                break;
        }
    }
}
