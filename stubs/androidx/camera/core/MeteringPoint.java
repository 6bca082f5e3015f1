// Stand-in for CameraX's MeteringPoint (androidx.camera:camera-core, not served here): a point in
// the camera's normalized [0..1] space.
package androidx.camera.core;

/**
 * Has no size, unlike CameraX's getSize.
 */
public class MeteringPoint {
    private final float x;
    private final float y;

    MeteringPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
