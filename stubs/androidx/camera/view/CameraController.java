// Stand-in for CameraX's CameraController (androidx.camera:camera-view, not served here). The device
// is replaced:
// - the camera is the first id of the system CameraManager; the controller's torch is that camera's
//   torch (CameraManager.setTorchMode), so the flashlight screen and the scanner share one torch,
//   readable through getTorchState() or the CameraManager;
// - its frames are read from the image file named by the system property "camera.frames.file"
//   (any format javax.imageio reads: PNG, JPEG, BMP, GIF), read again for every frame as a camera
//   sees its scene. While the camera is open and an analyzer is set, the picture is handed to the
//   analyzer as YUV_420_888 frames, one at a time: the next frame comes FRAME_INTERVAL_MS after the
//   previous one is closed. The zoom ratio crops the frame around its centre (digital zoom from
//   MIN_ZOOM to MAX_ZOOM). With no camera id no frame comes; while the file is missing or unreadable
//   no frame comes either and the preview stream is IDLE.
package androidx.camera.view;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.media.Image;
import android.os.Handler;
import android.os.Looper;
import android.util.Size;

import androidx.camera.core.CameraControl;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.FocusMeteringResult;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.MeteringPoint;
import androidx.camera.core.TorchState;
import androidx.camera.core.ZoomState;
import androidx.concurrent.futures.ResolvableFuture;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.mlkit.vision.common.InputImage;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import javax.imageio.ImageIO;

public abstract class CameraController {
    public static final String FRAMES_FILE_PROPERTY = "camera.frames.file";
    public static final long FRAME_INTERVAL_MS = 100;
    public static final float MIN_ZOOM = 1f;
    public static final float MAX_ZOOM = 4f;

    public static final class OutputSize {
        /**
         * The resolution is dropped here, whereas CameraX's OutputSize keeps it.
         */
        public OutputSize(Size resolution) {
        }
    }

    private final CameraManager cameraManager;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final MutableLiveData<Integer> torchState = new MutableLiveData<>(TorchState.OFF);
    private final MutableLiveData<ZoomState> zoomState = new MutableLiveData<>(new Zoom(MIN_ZOOM));

    private Executor analysisExecutor;
    private ImageAnalysis.Analyzer analyzer;
    private PreviewView previewView;

    // Set while the camera is open.
    private String cameraId;
    private boolean streaming;
    private boolean frameOut;
    private boolean frameScheduled;
    private long frameTimestamp;

    private final CameraManager.TorchCallback torchCallback = new CameraManager.TorchCallback() {
        @Override
        public void onTorchModeChanged(String id, boolean enabled) {
            // Torch changes to other cameras are ignored; only the open camera moves torchState.
            if (id.equals(cameraId)) {
                torchState.setValue(enabled ? TorchState.ON : TorchState.OFF);
            }
        }
    };

    private final CameraControl cameraControl = new CameraControl() {
        @Override
        public ListenableFuture<Void> enableTorch(boolean torch) {
            try {
                cameraManager.setTorchMode(cameraId, torch);
                return done(null);
            } catch (CameraAccessException | RuntimeException e) {
                return failed(e);
            }
        }

        @Override
        public ListenableFuture<Void> setZoomRatio(float ratio) {
            if (ratio < MIN_ZOOM || ratio > MAX_ZOOM) {
                return failed(new IllegalArgumentException(
                        "Zoom " + ratio + " outside " + MIN_ZOOM + ".." + MAX_ZOOM));
            }
            // Because this uses postValue, getZoomState and the next frame see the new ratio only
            // after the main looper runs.
            zoomState.postValue(new Zoom(ratio));
            return done(null);
        }

        // The frames of a file are always sharp: the focus succeeds when the action asks for it and
        // every point lies on the frame.
        @Override
        public ListenableFuture<FocusMeteringResult> startFocusAndMetering(FocusMeteringAction action) {
            List<MeteringPoint> points = new ArrayList<>(action.getMeteringPointsAf());
            points.addAll(action.getMeteringPointsAe());
            points.addAll(action.getMeteringPointsAwb());
            for (MeteringPoint point : points) {
                if (point.getX() < 0 || point.getX() > 1 || point.getY() < 0 || point.getY() > 1) {
                    return failed(new IllegalArgumentException("Metering point off the frame"));
                }
            }
            return done(FocusMeteringResult.create(!action.getMeteringPointsAf().isEmpty()));
        }
    };

    CameraController(Context context) {
        this.cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
    }

    public LiveData<Integer> getTorchState() {
        return torchState;
    }

    public LiveData<ZoomState> getZoomState() {
        return zoomState;
    }

    // Null while no camera is open.
    public CameraControl getCameraControl() {
        return cameraId != null ? cameraControl : null;
    }

    public ListenableFuture<Void> enableTorch(boolean torch) {
        // Fails when no camera is open, whereas CameraX's controller does not fail this future for
        // that reason.
        if (cameraId == null) {
            return failed(new IllegalStateException("No camera open"));
        }
        return cameraControl.enableTorch(torch);
    }

    public ListenableFuture<Void> setZoomRatio(float zoomRatio) {
        if (cameraId == null) {
            return failed(new IllegalStateException("No camera open"));
        }
        return cameraControl.setZoomRatio(zoomRatio);
    }

    public void setImageAnalysisAnalyzer(Executor executor, ImageAnalysis.Analyzer analyzer) {
        this.analysisExecutor = executor;
        this.analyzer = analyzer;
        scheduleFrame(0);
    }

    // The stand-in camera has one resolution, the file's, takes no pictures and handles no touches
    // of its own: the target size, the capture flash mode and the tap-to-focus switch change nothing.
    public void setImageAnalysisTargetSize(OutputSize targetSize) {
    }

    public void setImageCaptureFlashMode(int flashMode) {
    }

    public void setTapToFocusEnabled(boolean enabled) {
    }

    void attachPreview(PreviewView view) {
        previewView = view;
        updateStreamState();
    }

    void openCamera() {
        if (cameraId != null) {
            return;
        }
        String[] ids;
        try {
            ids = cameraManager.getCameraIdList();
        } catch (CameraAccessException e) {
            return;
        }
        if (ids.length == 0) {
            return;
        }
        cameraId = ids[0];
        cameraManager.registerTorchCallback(torchCallback, mainHandler);
        scheduleFrame(0);
    }

    void closeCamera() {
        if (cameraId == null) {
            return;
        }
        // Closing the camera puts its torch out.
        try {
            if (torchState.getValue() != null && torchState.getValue() == TorchState.ON) {
                cameraManager.setTorchMode(cameraId, false);
            }
        } catch (CameraAccessException | RuntimeException ignored) {
        }
        cameraManager.unregisterTorchCallback(torchCallback);
        torchState.setValue(TorchState.OFF);
        cameraId = null;
        streaming = false;
        updateStreamState();
    }

    private void updateStreamState() {
        PreviewView.StreamState state = cameraId != null && streaming
                ? PreviewView.StreamState.STREAMING : PreviewView.StreamState.IDLE;
        if (previewView != null && previewView.streamState.getValue() != state) {
            previewView.streamState.setValue(state);
        }
    }

    /**
     * At most one deliverFrame is ever posted, so openCamera and setImageAnalysisAnalyzer both
     * scheduling at 0 give only one frame.
     */
    private void scheduleFrame(long delayMs) {
        if (frameScheduled) {
            return;
        }
        frameScheduled = true;
        mainHandler.postDelayed(this::deliverFrame, delayMs);
    }

    private static BufferedImage readScene() {
        String path = System.getProperty(FRAMES_FILE_PROPERTY);
        if (path == null) {
            return null;
        }
        try {
            return ImageIO.read(new File(path));
        } catch (Exception e) {
            return null;
        }
    }

    private void deliverFrame() {
        frameScheduled = false;
        // With no camera, analyzer or executor, the frames stop until openCamera or
        // setImageAnalysisAnalyzer schedules again. While a frame is still open, they wait for
        // frameClosed.
        if (cameraId == null || analyzer == null || analysisExecutor == null || frameOut) {
            return;
        }
        BufferedImage source = readScene();
        streaming = source != null;
        updateStreamState();
        if (source == null) {
            scheduleFrame(FRAME_INTERVAL_MS);
            return;
        }
        ZoomState zoom = zoomState.getValue();
        float ratio = zoom != null ? zoom.getZoomRatio() : MIN_ZOOM;
        Frame frame = new Frame(source, ratio, ++frameTimestamp);
        frameOut = true;
        // Captured so the frame goes to the analyzer that was set when it was made, even if
        // another is set afterwards.
        final ImageAnalysis.Analyzer target = analyzer;
        analysisExecutor.execute(() -> target.analyze(frame));
    }

    private void frameClosed() {
        // close may run on the analysis thread. Posting keeps frameOut and frameScheduled changed
        // only on the main looper, and the next frame comes FRAME_INTERVAL_MS after this point.
        mainHandler.post(() -> {
            frameOut = false;
            scheduleFrame(FRAME_INTERVAL_MS);
        });
    }

    private static final class Zoom implements ZoomState {
        private final float ratio;

        Zoom(float ratio) {
            this.ratio = ratio;
        }

        @Override
        public float getZoomRatio() {
            return ratio;
        }

        @Override
        public float getMaxZoomRatio() {
            return MAX_ZOOM;
        }

        @Override
        public float getMinZoomRatio() {
            return MIN_ZOOM;
        }
    }

    // One YUV_420_888 frame: the luma of the centre crop of the source image, chroma neutral.
    private final class Frame implements ImageProxy {
        private final YuvImage image;
        private boolean closed;

        Frame(BufferedImage src, float zoom, long timestamp) {
            // Zoom 2 on a 640x480 file gives a 320x240 crop at left 160, top 120. Math.max keeps
            // at least one pixel.
            int width = Math.max(1, Math.round(src.getWidth() / zoom));
            int height = Math.max(1, Math.round(src.getHeight() / zoom));
            int left = (src.getWidth() - width) / 2;
            int top = (src.getHeight() - height) / 2;
            image = new YuvImage(width, height, InputImage.luma(src, left, top, width, height), timestamp);
        }

        @Override
        public Image getImage() {
            return image;
        }

        @Override
        public ImageInfo getImageInfo() {
            // The rotation is always 0, so the file is taken as upright.
            return () -> 0;
        }

        @Override
        public int getFormat() {
            return ImageFormat.YUV_420_888;
        }

        @Override
        public int getWidth() {
            return image.getWidth();
        }

        @Override
        public int getHeight() {
            return image.getHeight();
        }

        @Override
        public synchronized void close() {
            if (closed) {
                return;
            }
            closed = true;
            frameClosed();
        }
    }

    private static final class YuvImage extends Image {
        private final int width;
        private final int height;
        private final long timestamp;
        private final Plane[] planes;

        YuvImage(int width, int height, byte[] luma, long timestamp) {
            this.width = width;
            this.height = height;
            this.timestamp = timestamp;
            // Each chroma plane is half size rounded up, for example 3x2 for a 5x3 frame. It is
            // filled with 128, so the frame has no colour.
            int chromaWidth = (width + 1) / 2;
            byte[] chroma = new byte[chromaWidth * ((height + 1) / 2)];
            java.util.Arrays.fill(chroma, (byte) 128);
            planes = new Plane[] {new BytePlane(luma, width), new BytePlane(chroma, chromaWidth),
                    new BytePlane(chroma.clone(), chromaWidth)};
        }

        @Override
        public int getFormat() {
            return ImageFormat.YUV_420_888;
        }

        @Override
        public int getWidth() {
            return width;
        }

        @Override
        public int getHeight() {
            return height;
        }

        @Override
        public long getTimestamp() {
            return timestamp;
        }

        @Override
        public int getTransform() {
            return 0;
        }

        @Override
        public int getScalingMode() {
            return 0;
        }

        @Override
        public Plane[] getPlanes() {
            return planes;
        }

        @Override
        public void close() {
        }
    }

    private static final class BytePlane extends Image.Plane {
        private final ByteBuffer buffer;
        private final int rowStride;

        BytePlane(byte[] data, int rowStride) {
            this.buffer = ByteBuffer.wrap(data);
            this.rowStride = rowStride;
        }

        @Override
        public int getRowStride() {
            return rowStride;
        }

        @Override
        public int getPixelStride() {
            return 1;
        }

        @Override
        public ByteBuffer getBuffer() {
            return buffer;
        }
    }

    // Futures that are done when made.
    private static <V> ListenableFuture<V> done(V value) {
        ResolvableFuture<V> future = ResolvableFuture.create();
        future.set(value);
        return future;
    }

    private static <V> ListenableFuture<V> failed(Throwable failure) {
        ResolvableFuture<V> future = ResolvableFuture.create();
        future.setException(failure);
        return future;
    }
}
