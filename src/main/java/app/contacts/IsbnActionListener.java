package app.contacts;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import analytics.Analytics;
import app.helpers.AppUtils;
import app.barcode.items.LocationItem;

import com.lorlavik.smart.qrcode.R;

import qd.f_2;

import va.c_2;

/**
 * Handles the ISBN result buttons. Type 0 copies the scanned text, 1 opens a web search for it,
 * and any other value opens a store search.
 */
public final class IsbnActionListener implements View.OnClickListener {
    public final int type;
    public final ResultSectionView owner;

    public IsbnActionListener(ResultSectionView owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        ResultSectionView resultSectionView = this.owner;
        switch (i) {
            case 0:
                f_2.j(resultSectionView, "this$0");
                Context context = resultSectionView.context;
                String displayContent = ((LocationItem) resultSectionView.data).info.c;
                f_2.i(displayContent, "getDisplayContent(...)");
                AppUtils.copyToClipboard(context, displayContent);
                return;
            case 1:
                f_2.j(resultSectionView, "this$0");
                Analytics.logEvent("ISBNSearchOnGoogle");
                Uri searchUri = Uri.parse("https://www.google.com/search?q=" + ((LocationItem) resultSectionView.data).info.c);
                Intent searchIntent = new Intent("android.intent.action.VIEW", searchUri);
                // startActivity throws when no app handles the VIEW intent; the user then sees a
                // short toast and the exception is passed to c_2.a().b.
                try {
                    resultSectionView.context.startActivity(searchIntent);
                    return;
                } catch (Exception e) {
                    Toast.makeText(resultSectionView.context.getApplicationContext(), R.string.c4, 0).show();
                    c_2.a().b(e);
                    return;
                }
            // Every type other than 0 and 1 lands here.
            default:
                f_2.j(resultSectionView, "this$0");
                Analytics.logEvent("ISBNSearchOnAmazon");
                Uri amazonUri = Uri.parse("https://www.amazon.com/s?k=" + ((LocationItem) resultSectionView.data).info.c);
                Intent amazonIntent = new Intent("android.intent.action.VIEW", amazonUri);
                try {
                    resultSectionView.context.startActivity(amazonIntent);
                    return;
                } catch (Exception amazonException) {
                    Toast.makeText(resultSectionView.context.getApplicationContext(), R.string.c4, 0).show();
                    c_2.a().b(amazonException);
                    return;
                }
        }
    }
}
