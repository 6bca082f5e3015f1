/*
 * Handles taps on a result section's copy and e-mail buttons. The index picks the action, and the
 * section is read from the owning ResultSectionView at click time. Index 0 copies the text that
 * getName builds to the clipboard. Any other index treats the section's data as a MultiTextItem
 * and sends an e-mail to its joined values.
 */
package app.contacts;

import android.content.Context;
import android.view.View;

import app.barcode.items.MultiTextItem;
import app.helpers.AppUtils;
import app.messaging.MessageSender;
import com.google.zxing.client.result.EmailAddressParsedResult;

import kotlin.jvm.internal.Intrinsics;

public final class ContactShareListener implements View.OnClickListener {
    public final int index;
    public final ResultSectionView owner;

    public ContactShareListener(ResultSectionView resultSectionView, int i) {
        this.index = i;
        this.owner = resultSectionView;
    }

    @Override
    public final void onClick(View view) {
        int i = this.index;
        ResultSectionView resultSectionView = this.owner;
        // 0 copies the section text, anything else writes an e-mail
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(resultSectionView, "this$0");
                // The copied text is exactly what getName returns at the moment of the tap.
                AppUtils.copyToClipboard(resultSectionView.context, resultSectionView.getName());
                return;
            default:
                Intrinsics.checkNotNullParameter(resultSectionView, "this$0");
                Context context = resultSectionView.context;
                // The cast means this branch works only when data is a MultiTextItem; any other
                // type throws ClassCastException.
                String recipient = ((MultiTextItem) resultSectionView.data).joinValues();
                EmailAddressParsedResult sharedContactInfo = ((MultiTextItem) resultSectionView.data).info;
                // Unlike the contact card's e-mail button, subject and body are filled in here
                // from the parsed e-mail result.
                MessageSender.sendEmail(context, recipient, sharedContactInfo.getSubject(), sharedContactInfo.getBody());
                return;
        }
    }
}
