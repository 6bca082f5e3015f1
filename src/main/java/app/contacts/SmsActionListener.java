/*
 * Handles two actions of an SMS result: copy the owner's summary text, or open a messaging app
 * with the recipient and body filled in from the owner's data cast to FirstValueItem.
 */
package app.contacts;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import analytics.Analytics;
import app.helpers.AppUtils;
import app.barcode.items.FirstValueItem;

import com.lorlavik.smart.qrcode.R;

import kotlin.jvm.internal.Intrinsics;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class SmsActionListener implements View.OnClickListener {
    /**
     * 0 copies; any other value opens the message composer.
     */
    public final int type;
    public final ResultSectionView owner;

    public SmsActionListener(ResultSectionView owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        ResultSectionView resultSectionView = this.owner;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(resultSectionView, "this$0");
                // Copies getName, the whole summary built by the owner, not only the number or the
                // body.
                AppUtils.copyToClipboard(resultSectionView.context, resultSectionView.getName());
                return;
            default:
                Intrinsics.checkNotNullParameter(resultSectionView, "this$0");
                // Logged before the launch, so the event is counted even when no app can send.
                Analytics.logEvent("SendMessage");
                // firstValue() becomes the recipient of the smsto: URI, and the body prefills the
                // message body.
                Intent intent = new Intent("android.intent.action.SENDTO", Uri.parse("smsto:" + ((FirstValueItem) resultSectionView.data).firstValue()));
                // The body comes from the parsed info, while the recipient above comes from
                // firstValue on the item itself.
                intent.putExtra("sms_body", ((FirstValueItem) resultSectionView.data).info.getBody());
                // If no app can send, the trace is printed, a toast is shown and the exception
                // goes to the crash reporter.
                try {
                    resultSectionView.context.startActivity(intent);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(resultSectionView.context.getApplicationContext(), R.string.c4, Toast.LENGTH_SHORT).show();
                    FirebaseCrashlytics.getInstance().recordException(e);
                    return;
                }
        }
    }
}
