/*
 * Receives a picked time in milliseconds, stores it in the EventFormBuilder's startMillis (type 0)
 * or endMillis (any other type), then rewrites the matching label from the stored value. The label
 * format follows the all-day switch at callback time: "MM-dd" when checked, "MM-dd HH:mm"
 * otherwise, in the default locale.
 */
package app.dispatch2;

import android.widget.CompoundButton;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import picker.DateTimeListener;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class DateTimeCallback implements DateTimeListener {
    public final int type;
    public final EventFormBuilder builder;

    public DateTimeCallback(EventFormBuilder eventFormBuilder, int type) {
        this.type = type;
        this.builder = eventFormBuilder;
    }

    public final void onTimeSelected(long millis) {
        int type = this.type;
        EventFormBuilder eventFormBuilder = this.builder;
        switch (type) {
            case 0:
                // The value is stored before the switch is read, so it is kept even if the label
                // update below throws.
                eventFormBuilder.startMillis = millis;
                CompoundButton compoundButton = eventFormBuilder.allDaySwitch;
                if (compoundButton == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mAllDaySwitch");
                    throw null;
                }
                // Example: a pick of March 5, 14:30 local time shows "03-05 14:30" with the switch
                // off and "03-05" with it on; the full millis stay stored either way, so toggling
                // later can restore the time.
                SimpleDateFormat simpleDateFormat2 = compoundButton.isChecked() ? new SimpleDateFormat("MM-dd", Locale.getDefault()) : new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
                TextView textView = eventFormBuilder.startTimeView;
                if (textView != null) {
                    textView.setText(simpleDateFormat2.format(Long.valueOf(eventFormBuilder.startMillis)));
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mStartTime");
                    throw null;
                }
            default:
                eventFormBuilder.endMillis = millis;
                CompoundButton compoundButton2 = eventFormBuilder.allDaySwitch;
                if (compoundButton2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mAllDaySwitch");
                    throw null;
                }
                SimpleDateFormat simpleDateFormat4 = compoundButton2.isChecked() ? new SimpleDateFormat("MM-dd", Locale.getDefault()) : new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
                TextView textView2 = eventFormBuilder.endTimeView;
                if (textView2 != null) {
                    textView2.setText(simpleDateFormat4.format(Long.valueOf(eventFormBuilder.endMillis)));
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mEndTime");
                    throw null;
                }
        }
    }
}
