// Stand-in for CameraX's ImageCapture (androidx.camera:camera-core, not served here): the flash
// mode constant the controller takes.
package androidx.camera.core;

public final class ImageCapture {
    public static final int FLASH_MODE_OFF = 2;

    private ImageCapture() {
    }
}
