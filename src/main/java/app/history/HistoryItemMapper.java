/*
 * Ties a history fragment to its list, with one instance per kind invoked as a Kotlin function.
 * For kind 0 the argument is the observed barcode list, which becomes HistoryItem rows that
 * replace the adapter's contents and decide whether the empty view or the list is shown. For other
 * kinds the argument is a single HistoryItem, passed to handleItem, which switches on kind again.
 */
package app.history;

import com.alibaba.android.arouter.launcher.ARouter;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import app.helpers.AppUtils;

import analytics.Analytics;

import com.lorlavik.qrcode.history.fragment.AbstractFragment;
import com.lorlavik.smart.qrcode.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import app.barcode.StringUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import barcodeinfo.BarcodeInfo;

import adapters.HistoryAdapter;

/**
 * Kind 0 fills the adapter from a barcode list, kind 1 opens the barcode info page, and other
 * kinds pass the item to mISpeaker.
 */
public final class HistoryItemMapper extends Lambda
        implements Function1 {

    /**
     * Picks the behaviour in both invoke and handleItem, and is fixed at construction.
     */
    public final int kind;
    public final AbstractFragment fragment;

    /**
     * super(1) gives the lambda an arity of one argument, matching Function1.
     */
    public HistoryItemMapper(AbstractFragment fragment, int kind) {
        super(1);

        this.kind = kind;
        this.fragment = fragment;
    }

    /**
     * Kind 1 navigates to "/barcode/info" with the barcode as an extra and logs the fragment
     * title. Other kinds skip silently when mISpeaker is null.
     */
    public final void handleItem(HistoryItem item) {
        int kind = this.kind;
        AbstractFragment fragment = this.fragment;
        switch (kind) {
            case 1: {
                // Throws on a null item before any navigation happens.
                Intrinsics.checkNotNullParameter(item, "it");
                BarcodeInfo barcodeInfo = item.barcode;
                ARouter.getInstance().build("/barcode/info")
                        .withParcelable("barcode-info", barcodeInfo)
                        .navigation();
                // The event name is the fragment's title, so created and scanned history log
                // different names.
                Analytics.logEvent(fragment.getTitle());
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(item, "it");
                Function1 listener = fragment.mISpeaker;
                if (listener != null) {
                    listener.invoke(item);
                }
                return;
            }
        }
    }

    /**
     * Returns Unit for every kind. The argument must be a List of BarcodeInfo for kind 0 and a
     * HistoryItem for any other kind; a mismatch throws ClassCastException.
     */
    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        int kind = this.kind;
        AbstractFragment fragment = this.fragment;
        switch (kind) {
            case 0: {
                List<BarcodeInfo> list = (List<BarcodeInfo>) obj;
                ArrayList<HistoryItem> arrayList = new ArrayList<HistoryItem>();
                // A null list throws here, so whatever delivers the list must pass a non-null one.
                Intrinsics.checkNotNull(list);
                Iterator iterator = ((Iterable) list).iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        break;
                    } else {
                        BarcodeInfo barcodeInfo = (BarcodeInfo) iterator.next();
                        String content = barcodeInfo.content;
                        // Barcodes with null or empty content get no row, so the result can be
                        // shorter than the input, or empty.
                        if (!TextUtils.isEmpty(content)) {
                            StringUtils reader = AppUtils.createBarcodeReader(barcodeInfo);
                            // The placeholder icon and label are kept when the fragment has no
                            // context, and the title then stays the empty string.
                            Drawable drawable = fragment.loadDrawable(R.drawable.dp);
                            Intrinsics.checkNotNullExpressionValue(drawable, "getDrawable(...)");
                            String title = fragment.getString(R.string.fu);
                            Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
                            String icon = "";
                            Context context = fragment.getContext();
                            if (context != null) {
                                drawable = reader.getIcon(context);
                                Intrinsics.checkNotNullExpressionValue(drawable, "getIcon(...)");
                                title = reader.getLabel(context);
                                Intrinsics.checkNotNullExpressionValue(title, "getLabel(...)");
                                icon = reader.getTitle();
                                Intrinsics.checkNotNullExpressionValue(icon, "getTitle(...)");
                            }
                            Locale locale = Locale.getDefault();
                            // The timestamp is read as epoch milliseconds in the default time
                            // zone; for example, 3 March at 14:05 local time gives "03/03 14:05".
                            String time = new SimpleDateFormat("MM/dd HH:mm", locale).format(Long.valueOf(barcodeInfo.timestamp));
                            Intrinsics.checkNotNullExpressionValue(time, "format(...)");
                            HistoryItem it = new HistoryItem();
                            it.barcode = barcodeInfo;
                            // The locals are crossed: title gets the reader's getTitle text, held
                            // in icon, and typeName gets its label, held in title.
                            it.title = icon;
                            it.typeName = title;
                            it.icon = drawable;
                            it.time = time;
                            it.selected = false;
                            arrayList.add(it);
                        }
                    }
                }
                // requireNonNull throws if the adapter is not set yet. The new rows replace the
                // adapter's list rather than merging with it, and a full refresh follows.
                HistoryAdapter access = fragment.adapter;
                Objects.requireNonNull(access);
                ArrayList items = access.items;
                items.clear();
                items.addAll(arrayList);
                access.notifyDataSetChanged();
                // 0 and 8 are View.VISIBLE and View.GONE. The empty view shows only when no row
                // was built, and the recycler view gets the opposite value, so only one of the two
                // is shown.
                View it = fragment.mEmptyView;
                if (it != null) {
                    int i3;
                    boolean empty = arrayList.isEmpty();
                    if (empty) {
                        i3 = 0;
                    } else {
                        i3 = 8;
                    }
                    it.setVisibility(i3);
                    View rebound = fragment.mReboundRecyclerView;
                    if (rebound != null) {
                        int i4;
                        boolean empty2 = arrayList.isEmpty();
                        if (empty2) {
                            i4 = 8;
                        } else {
                            i4 = 0;
                        }
                        rebound.setVisibility(i4);

                        return unit;
                    } else {
                        // When mReboundRecyclerView is unset this throws after the empty view has
                        // already been changed.
                        Intrinsics.throwUninitializedPropertyAccessException("mReboundRecyclerView");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mEmptyView");
                    throw null;
                }
            }
            // Both branches make the same call; the split between kind 1 and the other kinds is
            // decided inside handleItem.
            case 1: {
                handleItem((HistoryItem) obj);
                return unit;
            }

            default: {
                handleItem((HistoryItem) obj);
                return unit;
            }
        }
    }
}
