/*
 * A Runnable for FlashLightActivity whose action code, fixed at construction, picks the job. Code
 * 0 creates an AdLoadManager for the activity and loads with it. Any other value ends the loading
 * state by hiding the progress bar. It then enables the light button, or, when cameraIds is null
 * or empty, disables the button and shows a different icon.
 */
package app.flashlight;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;

import com.lorlavik.flashlight.FlashLightActivity;
import com.lorlavik.smart.qrcode.R;

import androidx.core.content.res.ResourcesCompat;

import app.consent.AdLoadManager;

import kotlin.jvm.internal.Intrinsics;

public final class FlashLightRunnable implements Runnable {

    public final int action;
    public final FlashLightActivity activity;

    public FlashLightRunnable(FlashLightActivity flashLightActivity, int i) {
        this.action = i;
        this.activity = flashLightActivity;
    }

    @Override
    public final void run() {
        int i = this.action;
        FlashLightActivity flashLightActivity = this.activity;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(flashLightActivity, "this$0");
                // A fresh AdLoadManager is built on every run, and this class keeps no reference
                // to it.
                new AdLoadManager(flashLightActivity).load(flashLightActivity);
                return;
            default:
                Intrinsics.checkNotNullParameter(flashLightActivity, "this$0");
                View progressBar = flashLightActivity.mProgressBar;
                // Reading an unset view property throws UninitializedPropertyAccessException here,
                // so the following throw null is never reached.
                if (progressBar == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mProgressBar");
                    throw null;
                }
                progressBar.setVisibility(View.GONE);
                String[] cameraIds = flashLightActivity.cameraIds;
                // A null array and an empty one are handled the same way: there is no camera to
                // light, so the button is disabled and the icon is swapped.
                if (cameraIds == null || cameraIds.length == 0) {
                    View disabledButton = flashLightActivity.mLightButton;
                    if (disabledButton == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mLightButton");
                        throw null;
                    }
                    disabledButton.setEnabled(false);
                    ImageView imageView = flashLightActivity.lightIcon;
                    if (imageView != null) {
                        Resources resources = flashLightActivity.getResources();
                        imageView.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ne, null));
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mLightIcon");
                        throw null;
                    }
                }
                // When there is at least one camera id, only the button changes, and the icon is
                // left as it was.
                View lightButton = flashLightActivity.mLightButton;
                if (lightButton != null) {
                    lightButton.setEnabled(true);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mLightButton");
                    throw null;
                }
        }
    }
}
