// Stand-in for CameraX's CameraControl (androidx.camera:camera-core, not served here); the stand-in
// camera's implementation is in androidx.camera.view.CameraController.
package androidx.camera.core;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * Lacks CameraX's cancelFocusAndMetering and setLinearZoom.
 */
public interface CameraControl {
    ListenableFuture<Void> enableTorch(boolean torch);

    ListenableFuture<Void> setZoomRatio(float ratio);

    ListenableFuture<FocusMeteringResult> startFocusAndMetering(FocusMeteringAction action);
}
