/*
 * One click handler shared by several screens: the int type picks the action, and the Object
 * target is cast to the class that action needs. Types 0 to 5 copy a result value, close one of
 * three screens, dismiss a dialog or delete the selected history entries; any other type opens the
 * subscription route through ARouter. Whoever builds the listener must pair each type with a
 * matching target, or the cast throws ClassCastException on click.
 */
package app.contacts;

import android.content.Context;
import android.view.View;

import analytics.Analytics;
import app.helpers.AppUtils;
import app.history.HistoryItem;

import com.lorlavik.qrcode.creator.OtherBarcodeActivity;
import com.lorlavik.qrcode.creator.OtherBarcodeGeneratorActivity;
import com.lorlavik.qrcode.history.History;
import com.lorlavik.qrcode.history.fragment.AbstractFragment;
import com.lorlavik.qrcode.sql.api.DBService;
import com.dalmelin.iab.app.SubscriptionActivity;
import com.dalmelin.iab.app.view.RemoveAdsView;

import kotlin.jvm.internal.Intrinsics;

import dialogs.ConfirmDialog;

import com.alibaba.android.arouter.launcher.ARouter;

import adapters.HistoryAdapter;

import java.util.ArrayList;

public final class GenericActionListener implements View.OnClickListener {
    /**
     * Action selector, fixed at construction and read on each click.
     */
    public final int type;
    /**
     * Receiver of the action; its runtime class must match what the chosen case casts to.
     */
    public final Object target;

    public GenericActionListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            case 0:
                ResultSectionView resultSectionView = (ResultSectionView) obj;
                // Throws if the target is null; the same check follows each cast below.
                Intrinsics.checkNotNullParameter(resultSectionView, "this$0");
                Context context = resultSectionView.context;
                // The copied text is the item's value as returned by getValue.
                String displayContent = resultSectionView.data.getValue();
                Intrinsics.checkNotNullExpressionValue(displayContent, "getDisplayContent(...)");
                AppUtils.copyToClipboard(context, displayContent);
                return;
            case 1:
                OtherBarcodeActivity otherBarcodeActivity = (OtherBarcodeActivity) obj;
                Intrinsics.checkNotNullParameter(otherBarcodeActivity, "this$0");
                otherBarcodeActivity.finish();
                return;
            case 2:
                OtherBarcodeGeneratorActivity otherBarcodeGeneratorActivity = (OtherBarcodeGeneratorActivity) obj;
                Intrinsics.checkNotNullParameter(otherBarcodeGeneratorActivity, "this$0");
                // Unlike case 1, this screen closes through finishWithAd instead of finish.
                otherBarcodeGeneratorActivity.finishWithAd();
                return;
            case 3:
                ConfirmDialog confirmDialog = (ConfirmDialog) obj;
                Intrinsics.checkNotNullParameter(confirmDialog, "this$0");
                confirmDialog.dismiss();
                return;
            case 4:
                History history = (History) obj;
                int initialTab = History.initialTab;
                Intrinsics.checkNotNullParameter(history, "this$0");
                AbstractFragment abstractFragment = history.currentFragment;
                // Without a current fragment or its context, the delete is skipped, but select
                // mode is still exited and the event still logged below.
                if (abstractFragment != null) {
                    Context fragmentContext = abstractFragment.getContext();
                    if (fragmentContext != null) {
                        DBService dbService = abstractFragment.dbService;
                        // A fragment whose database service was never set makes the click throw
                        // here.
                        if (dbService == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mDBService");
                            throw null;
                        }
                        HistoryAdapter selectionState = abstractFragment.adapter;
                        // Throws NullPointerException before the loop when the adapter is null.
                        selectionState.getClass();
                        // Collects the barcodes of the selected history entries
                        ArrayList arrayList = new ArrayList();
                        // Example: with three items of which the first and third are selected, two
                        // barcodes reach deleteBarcodes, in list order.
                        for (HistoryItem historyItem : (ArrayList<HistoryItem>) selectionState.items) {
                            if (historyItem.selected) {
                                arrayList.add(historyItem.barcode);
                            }
                        }
                        dbService.deleteBarcodes(fragmentContext, arrayList);
                    }
                }
                // Runs whether or not anything was deleted.
                history.exitSelectMode();
                Analytics.logEvent("HistoryDeleteClicked");
                return;
            case 5:
                SubscriptionActivity subscriptionActivity = (SubscriptionActivity) obj;
                Intrinsics.checkNotNullParameter(subscriptionActivity, "this$0");
                subscriptionActivity.finish();
                return;
            // Any type outside 0 to 5 ends here, with the target taken as the Context for the
            // navigation.
            default:
                Context targetContext = (Context) obj;
                Intrinsics.checkNotNullParameter(targetContext, "$context");
                ARouter.getInstance().build("/iab_app/subs").navigation(targetContext);
                return;
        }
    }
}
