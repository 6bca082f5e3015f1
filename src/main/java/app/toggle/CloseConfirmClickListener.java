/*
 * Click handler for the close-confirmation activity. Mode 0 only finishes the activity. Any other
 * mode first dispatches an ActionTask built from false, the activity and 6 through
 * CallbackRegistry, and then finishes.
 */
package app.toggle;

import android.view.View;

import com.dalmelin.qrcode.toggle.app.ToggleCloseConfirmActivity;

import bd.CallbackRegistry;

import actions.ActionTask;

public final class CloseConfirmClickListener implements View.OnClickListener {
    public final int mode;
    public final ToggleCloseConfirmActivity activity;

    public CloseConfirmClickListener(ToggleCloseConfirmActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0: {
                // reading the static field triggers the activity's class initialization
                activity.finish();
                break;
            }
            default: {
                // The task is handed off before finish is called on the activity.
                CallbackRegistry.dispatch(new ActionTask(false, activity, 6));
                activity.finish();
                break;
            }
        }
    }
}
