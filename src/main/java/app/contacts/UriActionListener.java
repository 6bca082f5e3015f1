/*
 * Handles two actions of a link result: copy the URL or open it. Opening first tries a VIEW intent
 * on the URL itself; if nothing handles it, it falls back to a Google search for the encoded URL,
 * and only when that also fails does it show a toast.
 */
package app.contacts;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import app.helpers.AppUtils;
import app.barcode.items.WebLinkItem;

import com.lorlavik.smart.qrcode.R;

import kotlin.jvm.internal.Intrinsics;

public final class UriActionListener implements View.OnClickListener {
    public final int type;
    /**
     * 0 copies; any other value opens the link.
     */
    public final ResultSectionView owner;

    public UriActionListener(ResultSectionView owner, int type) {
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
                String uri = ((WebLinkItem) resultSectionView.data).getUrl();
                Intrinsics.checkNotNullExpressionValue(uri, "getUrl(...)");
                AppUtils.copyToClipboard(context, uri);
                return;
            default:
                Intrinsics.checkNotNullParameter(resultSectionView, "this$0");
                // Uri.parse does not validate the text, so a value that is not a link still
                // reaches the VIEW intent and is left to fail there.
                Uri parsedUri = Uri.parse(((WebLinkItem) resultSectionView.data).getUrl());
                Intrinsics.checkNotNullExpressionValue(parsedUri, "parse(...)");
                Intent intent = new Intent("android.intent.action.VIEW", parsedUri);
                try {
                    resultSectionView.context.startActivity(intent);
                    return;
                } catch (Exception e) {
                    // No app opens the link, so search for it instead
                    Uri searchUri = Uri.parse("https://www.google.com/search?q=" + Uri.encode(((WebLinkItem) resultSectionView.data).getUrl()));
                    Intent searchIntent = new Intent("android.intent.action.VIEW", searchUri);
                    try {
                        resultSectionView.context.startActivity(searchIntent);
                        return;
                    } catch (Exception searchError) {
                        // No crash report here; the chain ends with the toast.
                        Toast.makeText(resultSectionView.context.getApplicationContext(), R.string.iw, Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
        }
    }
}
