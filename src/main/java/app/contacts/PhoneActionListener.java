/*
 * Handles three actions of a phone-number result: copy the number, add it to a new contact, or
 * open the dialer with it. The number comes from the owner's data cast to GeoItem. A failed launch
 * only shows a toast; unlike the search listeners, nothing is sent to a crash reporter.
 */
package app.contacts;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import app.helpers.AppUtils;
import app.barcode.items.GeoItem;

import com.lorlavik.smart.qrcode.R;

import kotlin.jvm.internal.Intrinsics;

public final class PhoneActionListener implements View.OnClickListener {
    /**
     * 0 copies and 1 adds a contact; any other value opens the dialer.
     */
    public final int type;
    public final ResultSectionView owner;

    public PhoneActionListener(ResultSectionView owner, int type) {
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
                Context context = resultSectionView.context;
                String number = ((GeoItem) resultSectionView.data).info.getNumber();
                Intrinsics.checkNotNullExpressionValue(number, "getNumber(...)");
                AppUtils.copyToClipboard(context, number);
                return;
            case 1:
                Intrinsics.checkNotNullParameter(resultSectionView, "this$0");
                Intent intent = new Intent("android.intent.action.INSERT");
                // The person directory type with a phone extra asks a contacts app to open a new
                // entry prefilled with the number.
                intent.setType("vnd.android.cursor.dir/person");
                intent.putExtra("phone", ((GeoItem) resultSectionView.data).info.getNumber());
                try {
                    resultSectionView.context.startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(resultSectionView.context.getApplicationContext(), R.string.c4, Toast.LENGTH_SHORT).show();
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(resultSectionView, "this$0");
                try {
                    // DIAL opens the dialer with the number filled in and leaves placing the call
                    // to the user.
                    resultSectionView.context.startActivity(new Intent("android.intent.action.DIAL", Uri.parse("tel:" + ((GeoItem) resultSectionView.data).info.getNumber())));
                } catch (Exception e) {
                    Toast.makeText(resultSectionView.context.getApplicationContext(), R.string.c4, Toast.LENGTH_SHORT).show();
                }
                return;
        }
    }
}
