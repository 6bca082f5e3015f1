// Stand-in for CameraX's ZoomState (androidx.camera:camera-core, not served here).
package androidx.camera.core;

/**
 * No getLinearZoom here.
 */
public interface ZoomState {
    float getZoomRatio();

    float getMaxZoomRatio();

    float getMinZoomRatio();
}
