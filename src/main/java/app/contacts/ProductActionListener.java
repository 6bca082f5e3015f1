/*
 * Handles three actions of a product-code result: copy the product ID, search it on Google, or
 * search it on Amazon. The ID comes from the owner's data cast to EventItem. Each search logs its
 * analytics event, builds a VIEW intent from the ID, and on failure shows a toast and reports the
 * exception to Crashlytics.
 */
package app.contacts;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import analytics.Analytics;
import app.helpers.AppUtils;
import app.barcode.items.EventItem;

import com.lorlavik.smart.qrcode.R;

import kotlin.jvm.internal.Intrinsics;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class ProductActionListener implements View.OnClickListener {
    /**
     * 0 copies and 1 searches Google; any other value searches Amazon.
     */
    public final int type;
    public final ResultSectionView owner;

    public ProductActionListener(ResultSectionView owner, int type) {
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
                // The cast throws ClassCastException if the owner holds a different kind of item.
                String displayContent = ((EventItem) resultSectionView.data).info.getProductID();
                Intrinsics.checkNotNullExpressionValue(displayContent, "getDisplayContent(...)");
                AppUtils.copyToClipboard(context, displayContent);
                return;
            case 1:
                Intrinsics.checkNotNullParameter(resultSectionView, "this$0");
                // Logged before the launch, so the event counts every attempt, including ones that
                // fail.
                Analytics.logEvent("ProductSearchOnGoogle");
                Uri searchUri = Uri.parse("https://www.google.com/search?q=" + ((EventItem) resultSectionView.data).info.getProductID());
                Intent searchIntent = new Intent("android.intent.action.VIEW", searchUri);
                // startActivity throws when no app handles the VIEW intent; the user then sees a
                // short toast and the exception is passed to the crash reporter.
                try {
                    resultSectionView.context.startActivity(searchIntent);
                    return;
                } catch (Exception e) {
                    Toast.makeText(resultSectionView.context.getApplicationContext(), R.string.c4, Toast.LENGTH_SHORT).show();
                    FirebaseCrashlytics.getInstance().recordException(e);
                    return;
                }
            default:
                Intrinsics.checkNotNullParameter(resultSectionView, "this$0");
                // A separate event name keeps the two searches counted apart.
                Analytics.logEvent("ProductSearchOnAmazon");
                // Same flow as the Google branch, with the ID placed as the k query of the Amazon
                // search URL.
                Uri amazonUri = Uri.parse("https://www.amazon.com/s?k=" + ((EventItem) resultSectionView.data).info.getProductID());
                Intent amazonIntent = new Intent("android.intent.action.VIEW", amazonUri);
                try {
                    resultSectionView.context.startActivity(amazonIntent);
                    return;
                } catch (Exception amazonException) {
                    Toast.makeText(resultSectionView.context.getApplicationContext(), R.string.c4, Toast.LENGTH_SHORT).show();
                    FirebaseCrashlytics.getInstance().recordException(amazonException);
                    return;
                }
        }
    }
}
