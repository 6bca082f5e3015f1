/*
 * Click listener for the generator activity. Kind 0 builds the content and creates a QR code from
 * it, and any other kind finishes the activity with an ad. For kind 0, the built text drives a new
 * CreateQRCodeHelper run on the main dispatcher. The text is saved as a history record when it
 * differs from the last one. A creation counter stored in preferences triggers conversion events a
 * single time. State is shared through the activity's fields mQRCodeHelper, mLastContent and
 * mShouldCheckPurchase.
 */
package app.ui.callbacks;

import android.content.SharedPreferences;
import android.view.View;

import analytics.Analytics;

import app.barcode.BarcodeFormat;

import app.dispatch2.ContentBuilder;

import app.push.PushBundleHandler;

import app.qrcode.SuspendBlock;

import app.helpers.AppUtils;

import com.lorlavik.qrcode.base.createqrcode.CreateQRCodeHelper;
import com.lorlavik.qrcode.creator.GeneratorActivity;
import com.lorlavik.qrcode.sql.api.DBService;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import barcodeinfo.BarcodeInfo;


public final class GeneratorClickListener implements View.OnClickListener {
    public final int kind;
    public final GeneratorActivity activity;


    public GeneratorClickListener(GeneratorActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int which = this.kind;
        GeneratorActivity activity = this.activity;
        switch (which) {
            case 0:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ContentBuilder contentBuilder = activity.mCreator;
                final String contentText = contentBuilder != null ? contentBuilder.buildContent() : null;
                // With no content builder, or a null build result, the click does nothing.
                if (contentText != null) {
                    Analytics.logEvent("CreateQRCodeClicked");
                    final CreateQRCodeHelper createQRCodeHelper = new CreateQRCodeHelper(activity, contentText, activity, BarcodeFormat.QR_CODE);
                    activity.mQRCodeHelper = createQRCodeHelper;
                    // The bitmap is cleared before the coroutine is launched, so the helper starts
                    // from an empty result.
                    createQRCodeHelper.qrBitmap = null;
                    BuildersKt.launch(AppUtils.newDefaultScope(), Dispatchers.getMain(), CoroutineStart.DEFAULT, new SuspendBlock(createQRCodeHelper, null, null));
                    // Comparing with mLastContent avoids duplicate records, for example creating
                    // "abc" twice in a row saves only one record.
                    if (!Intrinsics.areEqual(contentText, activity.mLastContent)) {
                        final BarcodeInfo barcodeInfo = new BarcodeInfo(contentText, 8, 1);
                        DBService dBService = activity.dbService;
                        if (dBService == null) {
                            // An unset database service throws here, after the QR coroutine has
                            // already been launched.
                            Intrinsics.throwUninitializedPropertyAccessException("mDBService");
                            throw null;
                        }
                        dBService.saveRecord(activity, barcodeInfo);
                    }
                    // Updated after every successful build, whether or not a record was saved.
                    activity.mLastContent = contentText;
                    activity.mShouldCheckPurchase = true;
                    Analytics.logEvent("GeneratorQRCode" + activity.createType);
                    PushBundleHandler pushBundleHandler = PushBundleHandler.getInstance();
                    SharedPreferences.Editor editor = ((SharedPreferences) pushBundleHandler.target).edit();
                    // Increments from a default of 0, so the fifth creation stores 5.
                    editor.putLong("create_qr_code_count",
                            ((SharedPreferences) pushBundleHandler.target).getLong("create_qr_code_count", 0L) + 1L);
                    editor.apply();
                    // The count is read again here, and because apply() updates the in-memory
                    // preferences at once, the new value is seen. At 5 or more with the flag
                    // unset, both events are logged and the flag is saved, so they fire only once.
                    if (((SharedPreferences) PushBundleHandler.getInstance().target).getLong("create_qr_code_count", 0L) >= 5L
                            && !((SharedPreferences) PushBundleHandler.getInstance().target).getBoolean("has_record_generator_convert", false)) {
                        Analytics.logEvent("GeneratorConvert");
                        Analytics.logEvent("UserConvert");
                        ((SharedPreferences) PushBundleHandler.getInstance().target).edit().putBoolean("has_record_generator_convert", true)
                                .apply();
                        return;
                    }
                    return;
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Any kind other than 0 ends the activity through finishWithAd.
                activity.finishWithAd();
                return;
        }
    }
}
