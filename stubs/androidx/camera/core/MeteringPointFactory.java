// Stand-in for CameraX's MeteringPointFactory (androidx.camera:camera-core, not served here):
// turns a view position into a normalized MeteringPoint.
package androidx.camera.core;

import android.graphics.PointF;

public abstract class MeteringPointFactory {
    protected abstract PointF convertPoint(float x, float y);

    /**
     * Ignores size; CameraX keeps it.
     */
    public final MeteringPoint createPoint(float x, float y, float size) {
        PointF point = convertPoint(x, y);
        return new MeteringPoint(point.x, point.y);
    }
}
