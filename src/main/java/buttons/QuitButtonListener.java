/*
 * One listener class serves both quit buttons, which are told apart by kind.
 */
package buttons;

import android.view.View;

import com.lorlavik.qrcode.home.QuitDialog;

/**
 * Buttons of the quit dialog: kind 0 closes the dialog and stays, kind 1 closes it and leaves the
 * home screen. Either way the dialog's ad is released.
 */
public final class QuitButtonListener implements View.OnClickListener {
    public final QuitDialog dialog;
    public final int kind;

    public QuitButtonListener(QuitDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // The null check and reset ensure the ad is released only once, even if both buttons fire.
        if (dialog.nativeAd != null) {
            dialog.nativeAd.destroy();
            dialog.nativeAd = null;
        }
        if (kind == 1) {
            // Any kind other than 1 keeps the home screen open.
            dialog.activity.finish();
        }
    }
}
