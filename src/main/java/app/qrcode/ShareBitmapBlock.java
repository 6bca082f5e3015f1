/*
 * Runs the save-and-share flow for a helper's bitmap as a coroutine state machine. share()
 * launches it on the main dispatcher, and the first step switches to the IO dispatcher for
 * SaveBitmapLambda. The block then resumes on main with the saved File, which it either reports as
 * missing or hands to a share chooser. The helper is the only state it holds: it supplies both the
 * bitmap source and the activity used for the toast and the chooser.
 */
package app.qrcode;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.helpers.AppUtils;

import com.lorlavik.qrcode.base.createqrcode.CreateQRCodeHelper;
import com.lorlavik.smart.qrcode.R;

import generator.SaveBitmapLambda;

import java.io.File;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Suspend block started on the main dispatcher: writes the helper's bitmap to the cache's qrcode
 * folder (SaveBitmapLambda, off the main thread) and shares that file as image/jpeg through the
 * app's FileProvider.
 */
public final class ShareBitmapBlock extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the state machine's step: 0 before the first run and 1 once the save has been started.
     * Any other value makes invokeSuspend throw.
     */
    public int label;
    public final CreateQRCodeHelper helper;

    public ShareBitmapBlock(CreateQRCodeHelper helper, Continuation completion) {
        super(2, completion);
        this.helper = helper;
    }

    public static void share(CreateQRCodeHelper helper) {
        // Passes a null completion because create() builds the instance that actually runs.
        BuildersKt.launch(AppUtils.newDefaultScope(), Dispatchers.getMain(), CoroutineStart.DEFAULT, new ShareBitmapBlock(helper, null));
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ShareBitmapBlock(helper, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each call builds a fresh instance through create(), so every run starts with label 0.
        return ((ShareBitmapBlock) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // Set before withContext so that, if the save suspends, the later resume enters
                // case 1 with the saved File as its result.
                label = 1;
                result = BuildersKt.withContext(Dispatchers.getIO(), new SaveBitmapLambda(helper, null), this);
                if (result == suspended) {
                    return suspended;
                }
                break;
            case 1:
                // Rethrows a failure from the save; otherwise result already holds
                // SaveBitmapLambda's return value.
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        Activity activity = helper.activity;
        File file = (File) result;
        // A null File shows string c4 as a long toast, and no chooser opens.
        if (file == null) {
            Toast.makeText(activity, R.string.c4, Toast.LENGTH_LONG).show();
            return Unit.INSTANCE;
        }
        // The authority must match the app's declared FileProvider, and the file must lie under
        // one of its configured paths, or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/jpeg");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Without this grant, the receiving app could not open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.qrcode_share)));
        return Unit.INSTANCE;
    }
}
