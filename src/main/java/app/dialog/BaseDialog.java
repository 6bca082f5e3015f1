/*
 * Adds nothing to AlertDialog beyond making callers pass a theme resource id.
 */
package app.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * The app's base dialog: an AlertDialog with the theme given by the caller.
 */
public class BaseDialog extends AlertDialog {

    public BaseDialog(Context context, int theme) {
        super(context, theme);
    }
}
