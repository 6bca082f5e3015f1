/*
 * One checked-change listener that dispatches on type to three unrelated targets. Type 0 reformats
 * an EventFormBuilder's start and end labels when its all-day switch flips. Type 1 sets the
 * selection of every item in the History screen's current list. Any other type saves the checked
 * state as a flag in private preferences. The target object must match the type, or the cast
 * throws a ClassCastException.
 */
package app.dispatch2;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;
import android.widget.TextView;

import adapters.HistoryAdapter;
import com.lorlavik.qrcode.history.History;
import com.lorlavik.qrcode.history.fragment.AbstractFragment;
import com.lorlavik.qrcode.scan.Scanner;
import kotlin.jvm.internal.Intrinsics;
import app.history.HistoryItem;

import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.Locale;

public final class SwitchCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int type;
    /**
     * Its class depends on type: an EventFormBuilder for 0, a History for 1 and an Activity
     * otherwise.
     */
    public final Object target;

    public SwitchCheckedListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int type = this.type;
        Object obj = this.target;
        switch (type) {
            case 0:
                EventFormBuilder eventFormBuilderD = (EventFormBuilder) obj;
                Intrinsics.checkNotNullParameter(eventFormBuilderD, "this$0");
                // Only the display changes: startMillis and endMillis are reformatted, date-only
                // when checked, so turning the switch off brings the times back.
                SimpleDateFormat simpleDateFormat = isChecked ? new SimpleDateFormat("MM-dd", Locale.getDefault()) : new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
                TextView textView = eventFormBuilderD.startTimeView;
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mStartTime");
                    throw null;
                }
                textView.setText(simpleDateFormat.format(Long.valueOf(eventFormBuilderD.startMillis)));
                TextView textView2 = eventFormBuilderD.endTimeView;
                if (textView2 != null) {
                    textView2.setText(simpleDateFormat.format(Long.valueOf(eventFormBuilderD.endMillis)));
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mEndTime");
                    throw null;
                }
            case 1: {
                History history = (History) obj;
                int flag = History.initialTab;
                Intrinsics.checkNotNullParameter(history, "this$0");
                AbstractFragment fragment = history.currentFragment;
                // Without a current fragment the toggle does nothing.
                if (fragment != null) {
                    HistoryAdapter historyAdapter = fragment.adapter;
                    Iterator iterator = historyAdapter.items.iterator();
                    while (iterator.hasNext()) {
                        ((HistoryItem) iterator.next()).selected = isChecked;
                    }
                    // Items are changed in place, so the adapter must be told to redraw them.
                    historyAdapter.notifyDataSetChanged();
                }
                return;
            }
            default: {
                Activity it = (Activity) obj;
                int flag = Scanner.initialFlag;
                Intrinsics.checkNotNullParameter(it, "$it");
                // Both branches store the checked value under the same key in "sp_file_scanner";
                // apply writes it asynchronously.
                SharedPreferences sharedPreferences = it.getSharedPreferences("sp_file_scanner", Context.MODE_PRIVATE);
                if (isChecked) {
                    sharedPreferences.edit().putBoolean("camera_permission_to_app_detail_do_not_show_again", true).apply();
                    return;
                } else {
                    sharedPreferences.edit().putBoolean("camera_permission_to_app_detail_do_not_show_again", false).apply();
                    return;
                }
            }
        }
    }
}
