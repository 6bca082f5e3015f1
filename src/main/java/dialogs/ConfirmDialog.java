/*
 * A thin BottomSheetDialog subclass exposing its two constructors.
 */
package dialogs;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * The app's confirm dialog: a bottom sheet holding the caller's content view.
 */
public class ConfirmDialog extends BottomSheetDialog {

    public ConfirmDialog(Context context) {
        super(context);
    }

    public ConfirmDialog(Context context, int theme) {
        super(context, theme);
    }
}
