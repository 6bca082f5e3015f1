/*
 * Saves the helper's bitmap as an image file. The external cache directory is used when the
 * activity reports one, otherwise the internal cache, and a qrcode subfolder is created there if
 * needed. The bitmap is scaled through CreateQRCodeHelper.scaleBitmap with factor 1.1 and written
 * as a JPEG named by the current time in milliseconds. invoke goes through create, so each run
 * uses a fresh instance that holds the scope.
 */
package generator;

import android.graphics.Bitmap;

import com.lorlavik.qrcode.base.createqrcode.CreateQRCodeHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Suspend block that writes the helper's bitmap as a JPEG into the cache's "qrcode" folder and
 * returns the file, or null when there is no bitmap or writing fails.
 */
public final class SaveBitmapLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final CreateQRCodeHelper helper;

    public SaveBitmapLambda(CreateQRCodeHelper helper, Continuation continuation) {
        super(2, continuation);
        this.helper = helper;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        SaveBitmapLambda lambda = new SaveBitmapLambda(helper, completion);
        lambda.scope = value;
        return lambda;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SaveBitmapLambda) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        CreateQRCodeHelper helper = this.helper;
        File externalCacheDir = helper.activity.getExternalCacheDir();
        String dirPath;
        if (externalCacheDir != null) {
            dirPath = externalCacheDir.getPath() + "/qrcode/";
        } else {
            dirPath = helper.activity.getCacheDir().getPath() + "/qrcode/";
        }
        File dir = new File(dirPath);
        // mkdirs also creates missing parent folders; if the folder still doesn't exist, opening
        // the stream throws IOException and the block returns null.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        Bitmap bitmap = helper.qrBitmap;
        if (bitmap != null) {
            File file = new File(dir.getPath(), System.currentTimeMillis() + ".jpeg");
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(file);
                Bitmap scaled = CreateQRCodeHelper.scaleBitmap(bitmap, 1.1F);
                // When scaling yields null nothing is compressed, yet the stream is still flushed
                // and the file returned.
                if (scaled != null) {
                    // Quality 100 is the highest JPEG setting.
                    scaled.compress(Bitmap.CompressFormat.JPEG, 100, out);
                }
                out.flush();
                file.getPath();
                return file;
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // The finally block also runs on the success path, after the file has been picked
                // as the return value, so the stream is closed either way.
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return null;
    }
}
