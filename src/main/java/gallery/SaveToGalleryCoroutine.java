/*
 * Implements a hand-built coroutine that saves the helper's bitmap as a JPEG to MediaStore. The
 * write happens on the IO dispatcher, and afterwards the coroutine shows a toast on its original
 * context. label drives the resume state machine. invoke creates a fresh copy and runs it from
 * state 0. A null bitmap ends the coroutine silently.
 */
package gallery;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lorlavik.qrcode.base.createqrcode.CreateQRCodeHelper;
import com.lorlavik.smart.qrcode.R;

import java.io.OutputStream;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

/**
 * Suspend block started on the main dispatcher: writes the helper's bitmap into the gallery
 * (MediaStore images, Pictures/app name) off the main thread, then toasts the result.
 */
public final class SaveToGalleryCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The value 0 means not yet started, and 1 means resumed after withContext. Any other value
     * means the coroutine was resumed incorrectly.
     */
    public int label;
    public final CreateQRCodeHelper helper;

    public SaveToGalleryCoroutine(CreateQRCodeHelper helper, Continuation completion) {
        super(2, completion);
        this.helper = helper;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new SaveToGalleryCoroutine(helper, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SaveToGalleryCoroutine) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        final Activity activity = helper.activity;
        final Bitmap bitmap = helper.qrBitmap;
        switch (label) {
            case 0:
                // Rethrows when the coroutine was started with a failed result.
                ResultKt.throwOnFailure(result);
                if (bitmap == null) {
                    return Unit.INSTANCE;
                }
                // The label is set before suspending so that the resume enters case 1.
                label = 1;
                result = BuildersKt.withContext(Dispatchers.getIO(), (Function2) (scope, continuation) -> insert(activity, bitmap), this);
                // When withContext completes without suspending, its value is used immediately and
                // the toast follows in the same call.
                if (result == suspended) {
                    return suspended;
                }
                break;
            case 1:
                // After a resume, result holds insert's Uri or null.
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        // A non-null Uri shows the saved message, and null shows c4.
        Toast.makeText(activity, result != null ? R.string.qrcode_saved : R.string.c4, Toast.LENGTH_LONG).show();
        return Unit.INSTANCE;
    }

    /** Returns the new image's Uri, or null when the gallery refused it. */
    public static Uri insert(Activity activity, Bitmap bitmap) {
        ContentResolver resolver = activity.getContentResolver();
        ContentValues values = new ContentValues();
        // The file name is the current time in milliseconds with a .jpeg suffix.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, System.currentTimeMillis() + ".jpeg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // RELATIVE_PATH exists only from API 29. Earlier versions keep MediaStore's default
        // location.
        if (Build.VERSION.SDK_INT >= 29) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" + activity.getString(R.string.app_name));
        }
        Uri uri = null;
        try {
            uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri != null) {
                // try-with-resources closes the stream even if compress throws. Quality 100 is the
                // maximum JPEG quality.
                try (OutputStream out = resolver.openOutputStream(uri)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
            // Deletes a row that was inserted but not fully written, so no empty image entry
            // remains.
            if (uri != null) {
                resolver.delete(uri, null, null);
            }
            return null;
        }
        return uri;
    }
}
