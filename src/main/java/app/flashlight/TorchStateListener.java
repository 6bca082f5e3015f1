/*
 * Keeps FlashLightActivity's screen in step with the torch state that CameraManager reports. On
 * each onTorchModeChanged it stores the reported state in torchOn, and while the progress spinner
 * is still visible it hides it and enables the light button. It then sets one of two icons, shows
 * or hides the diffuse view, and logs LightOn or LightOff to Analytics. onTorchModeUnavailable
 * only checks its argument and changes nothing.
 */
package app.flashlight;

import android.content.res.Resources;
import android.hardware.camera2.CameraManager;
import android.view.View;
import android.widget.ImageView;

import analytics.Analytics;

import com.lorlavik.flashlight.FlashLightActivity;
import com.lorlavik.smart.qrcode.R;

import androidx.core.content.res.ResourcesCompat;

import kotlin.jvm.internal.Intrinsics;

public final class TorchStateListener extends CameraManager.TorchCallback {

    public final FlashLightActivity activity;

    public TorchStateListener(FlashLightActivity flashLightActivity) {
        super();
        this.activity = flashLightActivity;
    }

    @Override
    public final void onTorchModeChanged(String cameraId, boolean enabled) {
        // The id is never compared, so a change on any camera reported by the callback updates
        // this screen.
        Intrinsics.checkNotNullParameter(cameraId, "cameraId");
        FlashLightActivity flashLightActivity = this.activity;
        // torchOn is written first, so the click listener's next toggle uses the state the system
        // reported rather than the one it asked for.
        flashLightActivity.torchOn = enabled;
        View progressBar = flashLightActivity.mProgressBar;
        // Starts as LightOn and is switched only in the off branch below.
        String event = "LightOn";
        if (progressBar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mProgressBar");
            throw null;
        } else if (progressBar.getVisibility() == View.VISIBLE) {
            View visibleProgressBar = flashLightActivity.mProgressBar;
            if (visibleProgressBar != null) {
                visibleProgressBar.setVisibility(View.GONE);
                View lightButton = flashLightActivity.mLightButton;
                if (lightButton != null) {
                    lightButton.setEnabled(true);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mLightButton");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mProgressBar");
                throw null;
            }
        }
        // This reads the value just copied from enabled, so the branch follows the callback.
        if (flashLightActivity.torchOn) {
            ImageView imageView = flashLightActivity.lightIcon;
            if (imageView != null) {
                Resources resources = flashLightActivity.getResources();
                imageView.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.du, null));
                View lightDiffuse = flashLightActivity.thirdView;
                if (lightDiffuse != null) {
                    lightDiffuse.setVisibility(View.VISIBLE);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mLightDiffuse");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mLightIcon");
                throw null;
            }
        } else {
            event = "LightOff";
            ImageView imageView = flashLightActivity.lightIcon;
            if (imageView != null) {
                Resources resources = flashLightActivity.getResources();
                imageView.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.dw, null));
                View lightDiffuse = flashLightActivity.thirdView;
                if (lightDiffuse != null) {
                    // INVISIBLE keeps the view's layout space, unlike GONE.
                    lightDiffuse.setVisibility(View.INVISIBLE);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mLightDiffuse");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mLightIcon");
                throw null;
            }
        }
        // Logged on every callback, including repeated reports of the same state.
        Analytics.logEvent(event);
    }

    @Override
    public final void onTorchModeUnavailable(String cameraId) {
        Intrinsics.checkNotNullParameter(cameraId, "cameraId");
    }
}
