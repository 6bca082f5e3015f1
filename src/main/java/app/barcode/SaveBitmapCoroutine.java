/*
 * Saves a bitmap as a timestamp-named JPEG through MediaSaver and reports whether it worked, as a
 * two-argument coroutine step. A call to e builds a fresh instance with a and runs its body n at
 * once. Both instances use the same bitmap and context.
 */
package app.barcode;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import be.h_2;

import com.lorlavik.smart.qrcode.R;

import crash.CrashReporter;

import coroutines.context.e_2;

import ge.g_2;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Objects;

import le.p_2;

public final class SaveBitmapCoroutine extends g_2 implements p_2 {

    public final Bitmap bitmap;
    public final Context context;

    public SaveBitmapCoroutine(Context context, Bitmap bitmap, e_2 completion) {
        super(2, completion);
        this.bitmap = bitmap;
        this.context = context;
    }

    @Override
    public final e_2 a(Object value, e_2 completion) {
        Bitmap bitmap = this.bitmap;
        return new SaveBitmapCoroutine(this.context, bitmap, completion);
    }

    @Override
    public final Object e(Object scope, Object completion) {
        return ((SaveBitmapCoroutine) this.a(scope, (e_2) completion)).n(h_2.a);
    }

    @Override
    public final Object n(Object result) {
        Context context = this.context;
        // The name is 14 date-and-time digits, a dash, then three millisecond digits, e.g.
        // "…235959-042.jpeg".
        Format format = new SimpleDateFormat("yyyyMMddHHmmss-SSS", Locale.getDefault());
        // Stays false when the save throws or returns no Uri.
        boolean saved = false;

        try {
            // File name is the current time stamp
            String fileName = format.format(Long.valueOf(System.currentTimeMillis())) + ".jpeg";
            // The app name string is the last argument, after the generated file name.
            Uri uri = MediaSaver.save(this.bitmap, context, fileName, context.getString(R.string.app_name));
            Objects.toString(uri);
            if (uri != null) {
                saved = true;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            CrashReporter.instance().report(exception);
        }

        return saved;
    }
}
