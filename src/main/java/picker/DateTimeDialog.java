/*
 * Shows a date picker preset to today and, when withTime is set, chains a time picker after it. It
 * then hands the combined moment, in epoch milliseconds, to listener. One Calendar is shared by
 * both dialogs, so the time step keeps the date chosen first.
 */
package picker;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.text.format.DateFormat;

import java.util.Calendar;

/**
 * Picks a date and, when withTime is set, then a time of day; the result goes to listener.
 */
public final class DateTimeDialog {
    public final Context context;
    public final boolean withTime;
    /**
     * May be set at any time before the user confirms, because it is read only at delivery; when
     * it is null the result is dropped.
     */
    public DateTimeListener listener;

    public DateTimeDialog(Context context, boolean withTime) {
        this.context = context;
        this.withTime = withTime;
    }

    public final void show() {
        final Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(context, (view, year, month, dayOfMonth) -> {
            // Only the date fields change here, and the month is zero-based as Calendar expects.
            // The time of day stays as it was when show was called, so without a time step that
            // time, seconds included, is what gets delivered.
            calendar.set(year, month, dayOfMonth);
            if (withTime) {
                new TimePickerDialog(context, (timeView, hourOfDay, minute) -> {
                    calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                    calendar.set(Calendar.MINUTE, minute);
                    // Seconds are zeroed but milliseconds are not, so the result still carries the
                    // milliseconds of the moment show was called.
                    calendar.set(Calendar.SECOND, 0);
                    deliver(calendar.getTimeInMillis());
                }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE),
                        DateFormat.is24HourFormat(context)).show();
            } else {
                deliver(calendar.getTimeInMillis());
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void deliver(long millis) {
        if (listener != null) {
            listener.onTimeSelected(millis);
        }
    }
}
