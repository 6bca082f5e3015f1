/*
 * Click listener bound to a confirm dialog that dismisses the dialog when clicked. The kind is
 * stored and switched on, but the 0, 1 and default branches all check the dialog for null and
 * dismiss it in the same way, so the kind has no effect on behaviour.
 */
package app.ui.callbacks;

import android.view.View;

import com.lorlavik.qrcode.creator.Creator;
import com.lorlavik.qrcode.scan.Scanner;

import dialogs.ConfirmDialog;

import kotlin.jvm.internal.Intrinsics;

public final class DismissDialogListener implements View.OnClickListener {
    public final int kind;
    public final ConfirmDialog dialog;


    public DismissDialogListener(ConfirmDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }


    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int which = this.kind;
        ConfirmDialog dialog = this.dialog;
        switch (which) {
            case 0:
                // A dialog that was null at construction fails this check and throws at click
                // time, so dismiss is never reached.
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialog.dismiss();
                return;
            case 1:
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialog.dismiss();
                return;
            default:
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialog.dismiss();
                return;
        }
    }
}
