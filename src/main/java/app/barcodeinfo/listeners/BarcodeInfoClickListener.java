/*
 * Dispatches clicks on the barcode detail screen to one of six actions: sharing the content name,
 * toggling the star mark, editing the note, showing the code, closing, or closing after possibly
 * requesting an interstitial. Every branch works on the one BarcodeInfoActivity held by the
 * listener. The mark and note paths write to its DBService before changing the in-memory
 * BarcodeInfo. The note branch passes saving on to DialogClickListener case 0.
 */
package app.barcodeinfo.listeners;

import android.content.Intent;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import core.ContentPresenter;

import analytics.Analytics;

import com.lorlavik.barcode.info.BarcodeInfoActivity;
import com.lorlavik.qrcode.sql.api.DBService;
import com.lorlavik.smart.qrcode.R;
import com.dalmelin.iab.api.IABService;

import barcodeinfo.BarcodeInfo;
import records.EntityRecord;

import util.ResourceUtil;

import app.messaging.MessageSender;

import dialogs.ConfirmDialog;

import kotlin.jvm.internal.Intrinsics;

// One listener class serves several click targets, selected by caseIndex.
public final class BarcodeInfoClickListener implements View.OnClickListener {
    /**
     * Fixed at construction. Values 0 to 4 pick the named branches, and any other value, negatives
     * included, falls to the default close branch.
     */
    public final int caseIndex;
    public final BarcodeInfoActivity activity;
    public BarcodeInfoClickListener(BarcodeInfoActivity barcodeInfoActivity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = barcodeInfoActivity;
    }

    @Override
    public final void onClick(View view) {
        int caseIndex = this.caseIndex;
        BarcodeInfoActivity activity = this.activity;
        switch (caseIndex) {
            case 0:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ContentPresenter qRCode = activity.contentPresenter;
                // A null contentPresenter still calls share, passing null instead of a name.
                MessageSender.share(activity, qRCode != null ? qRCode.getName() : null);
                Analytics.logEvent("SharedTextClicked");
                return;
            case 1:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                BarcodeInfo markedInfo = activity.mBarcodeInfo;
                // With no loaded record the click does nothing and logs no event.
                if (markedInfo != null) {
                    EntityRecord markRecord = new EntityRecord();
                    markRecord.id = markedInfo.id;
                    // Flips the current flag. For example, marked false gives a record with marked
                    // true, which then picks R.drawable.od for the star.
                    markRecord.marked = !markedInfo.marked;
                    DBService dbService = activity.mDBService;
                    // A null mDBService raises UninitializedPropertyAccessException, so the click
                    // fails before any field or icon changes.
                    if (dbService == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mDBService");
                        throw null;
                    }
                    // The database is written first; the in-memory flag and the icon change only
                    // after updateMarked returns.
                    dbService.updateMarked(activity, markRecord);
                    markedInfo.marked = markRecord.marked;
                    activity.getMarkedStarImage().setImageDrawable(ResourceUtil.getDrawable(activity, markRecord.marked ? R.drawable.od : R.drawable.oe));
                    Analytics.logEvent("MarkStarClicked");
                }
                return;
            case 2:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // No dialog is built once the activity is finishing or destroyed, but NoteClicked
                // is still logged below.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    ConfirmDialog noteDialog = new ConfirmDialog(activity,  R.style.ti);
                    View inflate = LayoutInflater.from(activity).inflate(R.layout.ei, null);
                    EditText editText = inflate.findViewById(R.id.uw);
                    BarcodeInfo noteInfo = activity.mBarcodeInfo;
                    if (noteInfo != null) {
                        String str = noteInfo.note;
                        // A null note is treated as empty, and an empty note leaves the field
                        // blank.
                        String str2 = str == null ? "" : str;
                        if (str2.length() > 0) {
                            editText.setText(str2);
                        }
                        // Posted so the caret moves to the end after the view has taken the text;
                        // a note "abc" gives selection 3.
                        editText.post(() -> editText.setSelection(editText.getText().length()));
                    }
                    // The save button hands the dialog and the EditText to DialogClickListener
                    // case 0, which stores the text and dismisses the dialog.
                    inflate.findViewById( R.id.s7).setOnClickListener(new DialogClickListener(activity, noteDialog, editText,0));
                    noteDialog.setContentView(inflate);
                    noteDialog.show();
                }
                Analytics.logEvent("NoteClicked");
                return;
            case 3:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.showQRCode();
                return;
            case 4:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
                return;
            default:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                IABService iABService = activity.mIABService;
                if (iABService == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mIABService");
                    throw null;
                }
                // If any purchase exists, no interstitial is requested and the activity simply
                // finishes.
                if (iABService.getPurchases().isEmpty()) {
                    // When the system destroys activities right away, only flag the interstitial.
                    if (Settings.Global.getInt(activity.getContentResolver(), "always_finish_activities", 0) == 1) {
                        activity.mPendingInterstitial = true;
                    } else {
                        // sendBroadcastSync runs the registered receivers before it returns, so
                        // the interstitial request is handled before finish() below.
                        Intent intent = new Intent("action_show_interstitial");
                        intent.putExtra("from", "BarcodeInfo");
                        // ShowScreenTrace carries the activity's needSaveDatabase flag to the
                        // receiver.
                        intent.putExtra("ShowScreenTrace", activity.needSaveDatabase);
                        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(activity);
                        broadcastManager.sendBroadcastSync(intent);
                    }
                }
                activity.finish();
                return;
        }
    }
}
