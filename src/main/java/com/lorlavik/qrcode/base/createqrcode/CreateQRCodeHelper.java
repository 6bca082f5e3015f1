/*
 * Renders barcode contents to black-and-white bitmaps with ZXing, pads bitmaps onto a larger white
 * canvas, and starts a gallery save. encodeBitmap does most of the work: it turns the writer's bit
 * matrix into pixels. On failure it does one of three things: it reports through the supplied
 * activity pair, retries once as a QR code, or reports and records the error. The helper holds the
 * activity, raw value, format and a cached bitmap, and the constructor ties that cache to the
 * owner's lifecycle. saveToGallery hands the helper itself to a coroutine.
 */
package com.lorlavik.qrcode.base.createqrcode;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.ScreenRunnable;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import app.barcode.BarcodeFormat;

import app.ui.callbacks.ActivityCallbackPair;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import app.dispatch.DispatchRunnable;

import gallery.SaveToGalleryCoroutine;

import app.helpers.AppUtils;

import java.util.EnumMap;

import analytics.Analytics;

public final class CreateQRCodeHelper implements LifecycleObserver {

    public final Activity activity;

    public Bitmap qrBitmap;

    public final String rawValue;

    public final BarcodeFormat barcodeEnum;

    /**
     * Of the lifecycle callbacks overridden below, only onDestroy has a body, so the cached bitmap
     * is the only thing the owner's lifecycle touches.
     */
    public CreateQRCodeHelper(
            @NonNull Activity mActivity,
            @NonNull String rawValue,
            @NonNull LifecycleOwner mLifecycleOwner,
            @NonNull BarcodeFormat barcodeEnum) {
        this.activity = mActivity;
        this.rawValue = rawValue;
        this.barcodeEnum = barcodeEnum;

        // Drop the cached bitmap once the owner is destroyed
        mLifecycleOwner.getLifecycle().addObserver(new DefaultLifecycleObserver() {

            @Override
            public void onPause(LifecycleOwner source) {}

            @Override
            public void onResume(LifecycleOwner source) {}

            @Override
            public void onStart(LifecycleOwner source) {}

            @Override
            public void onStop(LifecycleOwner source) {}

            @Override
            public void onDestroy(LifecycleOwner source) {
                qrBitmap = null;
            }
        });
    }

    /**
     * Returns a new ARGB_8888 bitmap that is scale times the source size, filled white, with the
     * source drawn at its centre; a recycled source yields null. Scales below 1 are raised to 1,
     * so the source always fits. Example: a 200x200 source at scale 1.5 gives a 300x300 bitmap
     * with the source drawn at (1.5 - 1) / 2 * 200 = 50 on each axis, which leaves a 50-pixel
     * white border.
     */
    @Nullable
    public static Bitmap scaleBitmap(
            @NonNull Bitmap bitmap,
            float scale
    ) {

        if (bitmap.isRecycled()) {

            return null;
        }

        if (scale < 1f) {

            scale = 1f;
        }

        // The int casts truncate: scale 1.25 on a 101-pixel side gives 126.25, which becomes 126.
        Bitmap mBitmap = Bitmap.createBitmap(
                (int) (scale * bitmap.getWidth()),
                (int) (scale * bitmap.getHeight()),
                Bitmap.Config.ARGB_8888
        );

        Canvas canvas = new Canvas(mBitmap);

        canvas.drawColor(Color.WHITE);

        // Center the original bitmap on a white border
        canvas.drawBitmap(
                bitmap,
                (scale - 1) / 2f * bitmap.getWidth(),
                (scale - 1) / 2f * bitmap.getHeight(),
                null
        );

        return mBitmap;
    }

    /**
     * Returns a bitmap exactly as large as the matrix the writer produced, which can differ from
     * the requested width and height. Any failure returns null, except the non-QR retry path,
     * which returns whatever the QR attempt returns.
     */
    @Nullable
    public final Bitmap encodeBitmap(
            @NonNull com.google.zxing.BarcodeFormat format,
            @NonNull String contents,
            int width,
            int height,
            @Nullable EnumMap hints,
            @Nullable ActivityCallbackPair pair
    ) {

        try {

            MultiFormatWriter writer = new MultiFormatWriter();

            BitMatrix bitMatrix = writer.encode(contents, format, width, height, hints);

            int _width = bitMatrix.getWidth();
            int _height = bitMatrix.getHeight();

            int i, j;

            // Row-major buffer: pixel (i, j) sits at index j * _width + i, the layout setPixels
            // reads with a stride of _width.
            int[] pixels = new int[_width * _height];

            for (j = 0; j < _height; j++) {

                for (i = 0; i < _width; i++) {

                    if (bitMatrix.get(i, j)) {

                        pixels[j * _width + i] = Color.BLACK;

                    } else {

                        pixels[j * _width + i] = Color.WHITE;
                    }
                }
            }

            Bitmap bitmap = Bitmap.createBitmap(_width, _height, Bitmap.Config.ARGB_8888);

            bitmap.setPixels(pixels, 0, _width, 0, 0, _width, _height);

            return bitmap;

        } catch (Exception ex) {

            ex.printStackTrace();

            // When a callback pair is given, the error is reported on that pair's activity UI
            // thread and no retry is made.
            if (pair != null) {

                pair.activity.runOnUiThread(
                        new DispatchRunnable(
                                9,
                                ex,
                                pair.activity
                        )
                );

            } else {

                // The retry always targets QR_CODE, so recursion goes at most one level. A QR
                // encode that fails with no pair lands in the else branch. Example: on a
                // 1080-pixel-wide screen the retry asks for 810x810.
                if (format != com.google.zxing.BarcodeFormat.QR_CODE) {

                    // Retry as a QR code sized to 75% of the screen width
                    width =
                    height =
                    (int) (
                            activity.getResources().getDisplayMetrics().widthPixels
                                    * 0.75f
                    );

                    // QR's writer takes only an ErrorCorrectionLevel, not the Integer the other
                    // formats use.
                    if (hints != null) {
                        hints.remove(EncodeHintType.ERROR_CORRECTION);
                    }
                    return encodeBitmap(
                            com.google.zxing.BarcodeFormat.QR_CODE,
                            contents,
                            width,
                            height,
                            hints,
                            pair
                    );

                } else {

                    // Posting to the main looper runs the screen reaction on the main thread,
                    // whatever thread did the encoding; Crashlytics then records the exception.
                    new Handler(Looper.getMainLooper()).post(new ScreenRunnable(this, 26));

                    FirebaseCrashlytics.getInstance().recordException(ex);
                }
            }

            return null;
        }
    }

    /**
     * launch returns without waiting for the coroutine, so the click event is logged once the save
     * is scheduled, whether or not the save later succeeds.
     */
    public final void saveToGallery() {

        BuildersKt.launch(
                AppUtils.newDefaultScope(),
                Dispatchers.getMain(),
                CoroutineStart.DEFAULT,
                new SaveToGalleryCoroutine(this, null)
        );

        Analytics.logEvent("SaveToGalleryClicked");
    }
}
