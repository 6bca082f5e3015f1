// Stand-in for CameraX's CameraOrientationUtil (androidx.camera:camera-core, not served here):
// the two rotation helpers the scanner's preview-size pick uses.
package androidx.camera.core.impl.utils;

import android.view.Surface;

public final class CameraOrientationUtil {
    private CameraOrientationUtil() {
    }

    // Rotation that turns an image of the source (sensor) orientation upright for the destination
    // (display) rotation; a back-facing lens turns the other way from the display.
    public static int getRelativeImageRotation(int destRotationDegrees, int sourceRotationDegrees,
            boolean isOppositeFacing) {
        if (isOppositeFacing) {
            return (sourceRotationDegrees - destRotationDegrees + 360) % 360;
        }
        return (sourceRotationDegrees + destRotationDegrees) % 360;
    }

    public static int surfaceRotationToDegrees(int rotation) {
        switch (rotation) {
            case Surface.ROTATION_0:
                return 0;
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                throw new IllegalArgumentException("Unsupported surface rotation: " + rotation);
        }
    }
}
