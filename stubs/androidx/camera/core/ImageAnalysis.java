// Stand-in for CameraX's ImageAnalysis (androidx.camera:camera-core, not served here): only the
// Analyzer interface the app implements.
package androidx.camera.core;

public final class ImageAnalysis {
    private ImageAnalysis() {
    }

    public interface Analyzer {
        void analyze(ImageProxy image);
    }
}
