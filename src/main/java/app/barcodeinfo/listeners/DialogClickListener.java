/*
 * Handles button clicks inside dialogs. caseIndex chooses between saving a barcode note, sending
 * feedback from the about screen, and opening the system settings page for this app. The first
 * constructor accepts any case. The second fixes caseIndex at 2, which reaches the default branch
 * with a Scanner as the extra. The extra object's type depends on the case (an EditText, device
 * details, or a Scanner), so a mismatched argument fails with ClassCastException in onClick.
 */
package app.barcodeinfo.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import base.BaseActivity;

import com.lorlavik.barcode.info.BarcodeInfoActivity;
import com.lorlavik.qrcode.base.setting.about.AboutActivity;
import com.lorlavik.qrcode.scan.Scanner;
import com.lorlavik.qrcode.sql.api.DBService;
import com.lorlavik.smart.qrcode.R;

import barcodeinfo.BarcodeInfo;
import records.EntityRecordDelete;

import dialogs.ConfirmDialog;

import kotlin.jvm.internal.Intrinsics;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.messaging.MessageSender;

public final class DialogClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final Activity context;
    public final Dialog dialog;
    /**
     * Untyped payload whose real type depends on caseIndex; onClick casts it in each branch.
     */
    public final Object extra;
    public DialogClickListener(BaseActivity activity, Dialog dialog, Object extra, int caseIndex) {
        this.caseIndex = caseIndex;
        this.context = activity;
        this.dialog = dialog;
        this.extra = extra;
    }

    public DialogClickListener(ConfirmDialog confirmDialog, Activity barcodeInfoActivity, Scanner scanner) {
        caseIndex = 2;
        this.dialog = confirmDialog;
        this.context = barcodeInfoActivity;
        this.extra = scanner;
    }

    @Override
    public final void onClick(View view) {
        int caseIndex = this.caseIndex;
        Context context = this.context;
        Object extra = this.extra;
        Dialog dialog = this.dialog;
        switch (caseIndex) {
            case 0:
                 BarcodeInfoActivity barcodeInfoActivity3 = (BarcodeInfoActivity) context;
                 ConfirmDialog noteDialog = (ConfirmDialog) dialog;
                 EditText editText = (EditText) extra;
                Intrinsics.checkNotNullParameter(barcodeInfoActivity3, "this$0");
                Intrinsics.checkNotNullParameter(noteDialog, "$dialog");
                BarcodeInfo info = barcodeInfoActivity3.mBarcodeInfo;
                // The note is saved only when a record is loaded, yet the dialog is dismissed
                // either way.
                if (info != null) {
                    Editable text = editText.getText();
                    // Null text becomes "", so clearing the field stores an empty note.
                    String str = "";
                    if (text != null) {
                        String obj = text.toString();
                        if (obj != null) {
                            str = obj;
                        }
                    }
                    EntityRecordDelete noteRecord = new EntityRecordDelete();
                    noteRecord.id = info.id;
                    noteRecord.note = str;
                    DBService dbService = barcodeInfoActivity3.mDBService;
                    if (dbService == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mDBService");
                        throw null;
                    }
                    // The database is updated before the in-memory note and before the screen
                    // refresh via updateNote.
                    dbService.updateNote(barcodeInfoActivity3, noteRecord);
                    info.note = str;
                    barcodeInfoActivity3.updateNote();
                }
                noteDialog.dismiss();
                return;
            case 1:
                AboutActivity aboutActivity = (AboutActivity) context;
                Object deviceInfo = extra;
                // The dialog is closed before the mail intent is sent.
                dialog.dismiss();
                // The body is the R.string.h6 text, a blank line, then the extra via string
                // concatenation, so a null extra appears as "null".
                MessageSender.sendEmail(aboutActivity, "feedback@support.example", aboutActivity.getString(R.string.h7), aboutActivity.getString(R.string.h6) + "\n\n" + deviceInfo);
                return;
            default:
                ConfirmDialog settingsDialog = (ConfirmDialog) dialog;
                Scanner paymentResultFragment = (Scanner) extra;
                Intrinsics.checkNotNullParameter(settingsDialog, "$dialog");
                Intrinsics.checkNotNullParameter(context, "$it");
                Intrinsics.checkNotNullParameter(paymentResultFragment, "this$0");
                settingsDialog.dismiss();
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                // The data URI is "package:" followed by this app's package name, which points the
                // settings action at the app's own page.
                intent.setData(Uri.parse("package:" + context.getPackageName()));
                try {
                    // Launched through the Scanner. Any failure is printed, shown as a short
                    // R.string.c4 toast and recorded in Crashlytics instead of propagating.
                    paymentResultFragment.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context,  R.string.c4, Toast.LENGTH_SHORT).show();
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
                return;
        }
    }
}
