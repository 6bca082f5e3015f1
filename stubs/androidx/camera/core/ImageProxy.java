// Stand-in for CameraX's ImageProxy (androidx.camera:camera-core, not served here): one analysis
// frame of the stand-in camera (see androidx.camera.view.CameraController). close() must be called
// once; the next frame comes only after it.
package androidx.camera.core;

import android.media.Image;

/**
 * No getPlanes or crop rect, unlike CameraX.
 */
public interface ImageProxy extends AutoCloseable {
    Image getImage();

    ImageInfo getImageInfo();

    int getFormat();

    int getWidth();

    int getHeight();

    @Override
    void close();
}
