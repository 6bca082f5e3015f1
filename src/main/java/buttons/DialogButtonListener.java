/*
 * One listener class serves both dialog buttons, which are told apart by kind.
 */
package buttons;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lorlavik.qrcode.home.HomeActivity;

import dialogs.ConfirmDialog;

/**
 * Buttons of the home screen's FAQ dialog: kind 0 opens the FAQ screen, kind 1 closes the dialog.
 */
public final class DialogButtonListener implements View.OnClickListener {
    public final HomeActivity activity;
    public final ConfirmDialog dialog;
    public final int kind;

    public DialogButtonListener(HomeActivity activity, ConfirmDialog dialog, int kind) {
        this.activity = activity;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Dismiss runs first for both kinds, so the dialog is gone before the FAQ screen opens;
        // any kind other than 0 only closes it.
        dialog.dismiss();
        if (kind == 0) {
            // Navigates by ARouter path, with the activity as the starting context.
            ARouter.getInstance().build("/setting/helper").navigation(activity);
        }
    }
}
