/*
 * Opens a date-time picker for one of an EventFormBuilder's two times and hands the picked value
 * to a DateTimeCallback with the same index. Index 0 ends up in the start time and any other index
 * in the end time. The all-day switch is read at click time, so the picker matches the form's
 * current mode.
 */
package app.dispatch2;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;

import kotlin.jvm.internal.Intrinsics;
import picker.DateTimeDialog;

public final class AllDayClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 for the start time, any other value for the end time; it is
     * passed unchanged to DateTimeCallback.
     */
    public final int type;
    public final EventFormBuilder builder;

    public AllDayClickListener(EventFormBuilder eventFormBuilder, int type) {
        this.type = type;
        this.builder = eventFormBuilder;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        EventFormBuilder eventFormBuilder = this.builder;
        switch (type) {
            case 0: {
                Intrinsics.checkNotNullParameter(eventFormBuilder, "this$0");
                CompoundButton compoundButton = eventFormBuilder.allDaySwitch;
                // Throws if the switch was never assigned on the builder, so the form's views must
                // exist before this listener can fire.
                if (compoundButton == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mAllDaySwitch");
                    throw null;
                }
                // The second dialog argument is the inverse of the switch: an all-day event
                // (switch checked) passes false and an event with times passes true.
                boolean withTime = !compoundButton.isChecked();
                Context context = eventFormBuilder.context;
                DateTimeDialog dialog = new DateTimeDialog(context, withTime);
                // Index 0 makes the callback write startMillis and the start label.
                dialog.listener = new DateTimeCallback(eventFormBuilder, 0);
                dialog.show();
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(eventFormBuilder, "this$0");
                CompoundButton compoundButton = eventFormBuilder.allDaySwitch;
                if (compoundButton == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mAllDaySwitch");
                    throw null;
                }
                boolean withTime = !compoundButton.isChecked();
                Context context = eventFormBuilder.context;
                DateTimeDialog dialog = new DateTimeDialog(context, withTime);
                // Index 1 makes the callback write endMillis and the end label.
                dialog.listener = new DateTimeCallback(eventFormBuilder, 1);
                dialog.show();
                return;
            }
        }
    }
}
