/*
 * A single click listener class serves three buttons on the flashlight screen, and the action code
 * fixed at construction picks the behaviour: 0 opens the /app/home route through ARouter, 1
 * finishes the activity, and any other value toggles the torch.
 */
package app.flashlight;

import android.view.View;

import com.lorlavik.flashlight.FlashLightActivity;

import kotlin.jvm.internal.Intrinsics;

import com.alibaba.android.arouter.launcher.ARouter;

public final class FlashLightClickListener implements View.OnClickListener {

    public final int action;
    public final FlashLightActivity activity;

    public FlashLightClickListener(FlashLightActivity flashLightActivity, int i) {
        this.action = i;
        this.activity = flashLightActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        FlashLightActivity flashLightActivity = this.activity;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(flashLightActivity, "this$0");
                ARouter.getInstance().build("/app/home").navigation(flashLightActivity);
                return;
            case 1:
                Intrinsics.checkNotNullParameter(flashLightActivity, "this$0");
                flashLightActivity.finish();
                return;
            // Every code other than 0 or 1 lands here, not just 2.
            default:
                Intrinsics.checkNotNullParameter(flashLightActivity, "this$0");
                // Passes the negation of torchOn, so repeated clicks alternate between on and off.
                flashLightActivity.setTorch(!flashLightActivity.torchOn, true);
                return;
        }
    }
}
