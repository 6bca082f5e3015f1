/*
 * Lets through one click at a time across all instances: the static flag blocks clicks until the
 * posted reset runs on the main thread, so clicks arriving before it are dropped.
 */
package debounce;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

public abstract class DebouncedClickListener implements View.OnClickListener {
    public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    public static final Runnable RESET_RUNNABLE = () -> sEnabled = true;
    public static boolean sEnabled = true;

    public abstract void onClickAccepted();

    @Override
    public final void onClick(View v) {
        if (sEnabled) {
            sEnabled = false;
            MAIN_HANDLER.post(RESET_RUNNABLE);
            onClickAccepted();
        }
    }
}
