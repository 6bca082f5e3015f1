/*
 * Renders the helper's code as a coroutine state machine. CreateBitmapLambda runs on the default
 * dispatcher, and the block resumes on main with the Bitmap. That Bitmap is stored in
 * helper.qrBitmap, optionally recorded in history through the pair's activity, and shown in a
 * dialog. The dialog's Save button calls save(), and its Share button launches ShareBitmapBlock.
 * Duplicate history entries are suppressed through the activity's mLastContent, which persists
 * across runs on the same screen.
 */
package app.qrcode;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.ui.callbacks.ActivityCallbackPair;

import barcodeinfo.BarcodeInfo;

import com.lorlavik.qrcode.base.createqrcode.CreateQRCodeHelper;
import com.lorlavik.qrcode.creator.OtherBarcodeGeneratorActivity;
import com.lorlavik.smart.qrcode.R;

import generator.CreateBitmapLambda;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

/**
 * Suspend block started on the main dispatcher: renders the helper's code off the main thread,
 * keeps it in helper.qrBitmap and shows it with Save and Share. With a pair (the other formats'
 * screen) a made code is saved to history unless its content equals the last one saved.
 */
public final class SuspendBlock extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the step: 0 before the first run and 1 after the render has started. Any other value
     * throws.
     */
    public int label;
    public final CreateQRCodeHelper helper;
    /**
     * May be null; in that case no history record is written and mLastContent is untouched.
     */
    public final ActivityCallbackPair pair;

    public SuspendBlock(CreateQRCodeHelper helper, ActivityCallbackPair pair, Continuation completion) {
        super(2, completion);
        this.helper = helper;
        this.pair = pair;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new SuspendBlock(helper, pair, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SuspendBlock) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (label) {
            case 0:
                ResultKt.throwOnFailure(result);
                label = 1;
                // Label is already 1, so a suspended render resumes into case 1. The pair is also
                // passed to CreateBitmapLambda.
                result = BuildersKt.withContext(Dispatchers.getDefault(), new CreateBitmapLambda(helper, pair, null), this);
                if (result == suspended) {
                    return suspended;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        Bitmap bitmap = (Bitmap) result;
        // A failed encode has already shown its error; nothing is kept or shown.
        if (bitmap == null) {
            return Unit.INSTANCE;
        }
        // Stored before the dialog is built, so it is in place by the time either dialog button
        // runs.
        helper.qrBitmap = bitmap;
        if (pair != null) {
            OtherBarcodeGeneratorActivity activity = pair.activity;
            String content = (String) pair.contentRef.element;
            // areEqual handles null contents. For example, making "abc" twice in a row saves one
            // record. A null dbService skips the save only.
            if (!Intrinsics.areEqual(content, activity.mLastContent) && activity.dbService != null) {
                activity.dbService.saveRecord(activity, new BarcodeInfo(content, helper.barcodeEnum.formatCode, 1));
            }
            // Updated even when no record was written, so an identical next content is skipped
            // too.
            activity.mLastContent = content;
        }
        showPreview(bitmap);
        return Unit.INSTANCE;
    }

    public final void showPreview(Bitmap bitmap) {
        final Activity activity = helper.activity;
        // Skips the dialog on a finishing activity; the bitmap stays on the helper.
        if (activity.isFinishing()) {
            return;
        }
        ImageView image = new ImageView(activity);
        image.setImageBitmap(bitmap);
        image.setAdjustViewBounds(true);
        // The dimension resource is converted to pixels and applied on all four sides.
        int padding = activity.getResources().getDimensionPixelSize(R.dimen.qrcode_preview_padding);
        image.setPadding(padding, padding, padding, padding);
        // Each Share press launches a new ShareBitmapBlock, so repeated presses save and share
        // again each time.
        new AlertDialog.Builder(activity)
                .setView(image)
                .setPositiveButton(R.string.qrcode_save, (dialog, which) -> save())
                .setNegativeButton(R.string.qrcode_share, (dialog, which) -> ShareBitmapBlock.share(helper))
                .show();
    }

    /**
     * Below API 29 writing to the gallery needs the storage permission; its grant (request 10086)
     * comes back to the screen, which then saves.
     */
    public final void save() {
        Activity activity = helper.activity;
        // From API 29 on, no permission check is made. Below it, without the grant, the request is
        // sent and nothing is saved on this call.
        if (Build.VERSION.SDK_INT < 29
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 10086);
        } else {
            helper.saveToGallery();
        }
    }
}
