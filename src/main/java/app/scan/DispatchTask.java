package app.scan;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.Image;
import android.os.SystemClock;
import android.util.Size;

import analytics.Analytics;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;

import app.ads2.CachedAd;
import app.ads4.AdListener2;

import com.lorlavik.qrcode.scan.Delegate;
import com.lorlavik.qrcode.scan.Scanner;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.mlkit.vision.common.InputImage;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Several callback interfaces are merged into one class: the scan tab's frame analyzer (kind 9,
 * analyze()), the delivery of a frame's results (kind 0, onComplete()) and the native ad load
 * (kind 10, onNativeAdLoaded()). first and second are cast to whatever that callback expects, so a
 * kind paired with the wrong operand types fails with ClassCastException.
 */
public final class DispatchTask implements OnCompleteListener, ImageAnalysis.Analyzer, NativeAd.OnNativeAdLoadedListener {

    // Selects which of the merged callbacks this instance performs.
    public final int kind;

    public final Object first;

    public final Object second;

    public DispatchTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Analyzes one camera frame. When the scan tab is not the visible page, the frame is closed and
     * dropped without analysis.
     */
    @Override
    public void analyze(ImageProxy imageProxy) {
        Scanner fragment = (Scanner) this.first;
        Delegate delegate = (Delegate) this.second;
        Size size = Delegate.PREFERRED_SIZE;
        Intrinsics.checkNotNullParameter(fragment, "$fragment");
        Intrinsics.checkNotNullParameter(delegate, "this$0");
        if (!fragment.isMenuVisible()) {
            imageProxy.close();
            return;
        }
        Image image = imageProxy.getImage();
        // A null image means nothing is analyzed, and the frame is closed at once.
        if (image == null) {
            imageProxy.close();
        } else {
            int rotationDegrees = imageProxy.getImageInfo().getRotationDegrees();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            // 256 is ImageFormat.JPEG and 35 is ImageFormat.YUV_420_888. Any other format fails
            // here.
            if (image.getFormat() != 256 && image.getFormat() != 35)
                throw new IllegalArgumentException("Only JPEG and YUV_420_888 are supported now");
            Image.Plane[] planes = image.getPlanes();
            int limit;
            InputImage inputImage;
            // JPEG frames are decoded and rotated into a bitmap, YUV frames are passed on directly.
            if (image.getFormat() == 256) {
                limit = image.getPlanes()[0].getBuffer().limit();
                Image.Plane[] jpegPlanes = image.getPlanes();
                if (jpegPlanes == null || jpegPlanes.length != 1) {
                    throw new IllegalArgumentException("Unexpected image format, JPEG should have exactly 1 image plane");
                }
                ByteBuffer buffer = jpegPlanes[0].getBuffer();
                ((Buffer) buffer).rewind();
                int remaining = buffer.remaining();
                byte[] bytes = new byte[remaining];
                buffer.get(bytes);
                Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, remaining);
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                Bitmap rotated;
                // With zero rotation, the bitmap is copied without a matrix.
                if (rotationDegrees == 0) {
                    rotated = Bitmap.createBitmap(bitmap, 0, 0, width, height);
                } else {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(rotationDegrees);
                    rotated = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
                }
                inputImage = InputImage.fromBitmap(rotated, 0);
            } else {
                for (Image.Plane plane : planes) {
                    if (plane.getBuffer() != null) {
                        ((Buffer) plane.getBuffer()).rewind();
                    }
                }
                int width = image.getWidth();
                int height = image.getHeight();
                inputImage = InputImage.fromMediaImage(image, rotationDegrees);
                // Approximates the full YUV size from the first plane. For example, a first-plane
                // limit of 307200 gives 460800.
                limit = image.getPlanes()[0].getBuffer().limit() * 3 / 2;
            }
            int format = image.getFormat();
            int height = image.getHeight();
            int width = image.getWidth();
            if (delegate.recordImageSize) {
                Analytics.logEvent("Width" + inputImage.getWidth() + "Height" + inputImage.getHeight() + "Rotation" + inputImage.getRotationDegrees());
            }
            // When the runner returns a task, listeners are attached to it. When it returns null,
            // the frame is closed at once.
            Task task = delegate.analysisRunner.scanBarcode(inputImage);
            if (task != null) {
                task.addOnFailureListener(TaskExecutors.MAIN_THREAD, e -> imageProxy.close());
                task.addOnCompleteListener(new DispatchTask(0, delegate, imageProxy));
            } else {
                imageProxy.close();
            }
        }
    }

    /**
     * Kind 0 delivers the results of frame analysis. A failed task is logged and reported, then
     * the method returns before the close below (the failure listener closes the frame). Results are delivered only when the scanner
     * fragment and its context are both present, and the frame is closed after delivery.
     */
    @Override
    public void onComplete(Task task) {
        try {
            switch (this.kind) {
                case 0: {
                    Delegate delegate = (Delegate) this.first;
                    AutoCloseable closeable = (ImageProxy) this.second;
                    Size size = Delegate.PREFERRED_SIZE;
                    Intrinsics.checkNotNullParameter(delegate, "this$0");
                    Intrinsics.checkNotNullParameter(closeable, "$imageProxy");
                    Intrinsics.checkNotNullParameter(task, "complete");
                    List list;
                    try {
                        list = (List) task.getResult();
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlytics.getInstance().recordException(e);
                        return;
                    }
                    Scanner fragment = delegate.scanner;
                    if (fragment != null) {
                        Context context = fragment.getContext();
                        if (context != null) {
                            delegate.onBarcodesScanned(context, list, true, true);
                        }
                    }
                    closeable.close();
                    return;
                }
                default:
                    return;
            }
        } catch (Throwable thrown) {
            // Rethrows the original throwable, including checked ones such as close() may raise.
            // The RuntimeException return type lets the call be written as a throw, which ends the
            // path for the compiler.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The load time is recorded in milliseconds before the listener sees the cached ad.
     */
    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        CachedAd cachedAd = (CachedAd) this.first;
        AdListener2 listener = (AdListener2) this.second;
        cachedAd.adView = nativeAd;
        cachedAd.timestamp = System.currentTimeMillis();
        listener.onAdLoaded(cachedAd);
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}