/*
 * Collects an event from a form and renders it as an iCalendar VEVENT block with CRLF line
 * endings. bindViews must run once before buildContent. It inflates the form's ViewStub and caches
 * the fields. It also seeds startMillis with the current time and endMillis one hour later, and
 * attaches listeners to both pickers and the all-day switch. buildContent reads those public
 * millis fields at call time and checks that a title exists and that the start is not after the
 * end. On failure it shows a toast and returns null; otherwise it emits SUMMARY, DTSTART and DTEND
 * lines, plus LOCATION and DESCRIPTION when they hold text.
 */
package app.dispatch2;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.view.View;
import android.view.ViewStub;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;

import com.lorlavik.smart.qrcode.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public final class EventFormBuilder implements ContentBuilder {
    public final Context context;
    public final View rootView;
    /**
     * Start instant in epoch milliseconds; buildContent uses whatever value this public field
     * holds when it runs.
     */
    public long startMillis;
    public long endMillis;
    public TextView startTimeView;
    public TextView endTimeView;
    public EditText titleEdit;
    public EditText addressEdit;
    public EditText descriptionEdit;
    public SwitchCompat allDaySwitch;
    public View startPicker;
    public View endPicker;

    public EventFormBuilder(Context ctx, View root) {
        Intrinsics.checkNotNullParameter(ctx, "mContext");
        context = ctx;
        rootView = root;
    }

    @Override
    public void bindViews() {
        // The fields live inside a ViewStub, so it must be inflated before the lookups below can
        // find them; an inflated stub leaves the view tree, so a second bindViews call finds no
        // stub and fails the not-null check.
        View stub = rootView.findViewById(R.id.f2);
        Intrinsics.checkNotNullExpressionValue(stub, "findViewById(...)");
        ((ViewStub) stub).inflate();
        // Display-only pattern with month, day and 24-hour time but no year, in the default
        // locale; buildContent formats the stored millis again instead of parsing this text.
        SimpleDateFormat fmt = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());

        View f = rootView.findViewById(R.id.fb);
        Intrinsics.checkNotNullExpressionValue(f, "findViewById(...)");
        startTimeView = (TextView) f;
        startMillis = System.currentTimeMillis();
        TextView startView = startTimeView;
        if (startView == null) { Intrinsics.throwUninitializedPropertyAccessException("mStartTime"); throw null; }
        startView.setText(fmt.format(startMillis));

        f = rootView.findViewById(R.id.fd);
        Intrinsics.checkNotNullExpressionValue(f, "findViewById(...)");
        startPicker = f;
        // The same listener class serves both pickers, told apart by the 0 passed here and the 1
        // passed for the end picker.
        startPicker.setOnClickListener(new AllDayClickListener(this, 0));

        // The end time defaults to one hour after the start.
        f = rootView.findViewById(R.id.f8);
        Intrinsics.checkNotNullExpressionValue(f, "findViewById(...)");
        endTimeView = (TextView) f;
        // 3600000 ms is 60 × 60 × 1000, so a start shown as 09:15 gives an end of 10:15, and 23:30
        // rolls to 00:30 of the next day.
        endMillis = startMillis + 3600000L;
        endTimeView.setText(fmt.format(endMillis));

        f = rootView.findViewById(R.id.f_);
        Intrinsics.checkNotNullExpressionValue(f, "findViewById(...)");
        endPicker = f;
        endPicker.setOnClickListener(new AllDayClickListener(this, 1));

        f = rootView.findViewById(R.id.fg);
        Intrinsics.checkNotNullExpressionValue(f, "findViewById(...)");
        titleEdit = (EditText) f;
        titleEdit.post(new DispatchRunnable(this, 3));

        f = rootView.findViewById(R.id.bg);
        Intrinsics.checkNotNullExpressionValue(f, "findViewById(...)");
        allDaySwitch = (SwitchCompat) f;
        allDaySwitch.setOnCheckedChangeListener(new SwitchCheckedListener(this, 0));

        f = rootView.findViewById(R.id.f4);
        Intrinsics.checkNotNullExpressionValue(f, "findViewById(...)");
        addressEdit = (EditText) f;
        f = rootView.findViewById(R.id.f7);
        Intrinsics.checkNotNullExpressionValue(f, "findViewById(...)");
        descriptionEdit = (EditText) f;
    }

    @Override
    public String buildContent() {
        EditText title = titleEdit;
        if (title == null) { Intrinsics.throwUninitializedPropertyAccessException("mTitle"); throw null; }
        CharSequence titleStr = title.getText();
        Context ctx = context;
        if (titleStr == null || titleStr.length() == 0) {
            Toast.makeText(ctx, R.string.cu, Toast.LENGTH_LONG).show();
            return null;
        }

        // For all-day events only the calendar days of start and end are compared.
        Calendar startCal = Calendar.getInstance();
        startCal.setTimeInMillis(startMillis);
        Calendar startDay = Calendar.getInstance();
        // set replaces only year, month and day, so both day calendars keep the clock time at
        // which getInstance ran, nearly equal for both, and the comparison turns on the dates.
        startDay.set(startCal.get(Calendar.YEAR), startCal.get(Calendar.MONTH), startCal.get(Calendar.DAY_OF_MONTH));
        long startDayTs = startDay.getTimeInMillis() / 1000L;
        Calendar endCal = Calendar.getInstance();
        endCal.setTimeInMillis(endMillis);
        Calendar endDay = Calendar.getInstance();
        endDay.set(endCal.get(Calendar.YEAR), endCal.get(Calendar.MONTH), endCal.get(Calendar.DAY_OF_MONTH));
        long endDayTs = endDay.getTimeInMillis() / 1000L;
        CompoundButton sw = allDaySwitch;
        if (sw == null) { Intrinsics.throwUninitializedPropertyAccessException("mAllDaySwitch"); throw null; }
        // With all-day on, a start on the 12th and an end on the 11th is rejected, while start
        // 23:00 and end 10:00 on the same day passes because the days are equal.
        if (sw.isChecked() && startDayTs > endDayTs) {
            Toast.makeText(ctx, R.string.ct, Toast.LENGTH_LONG).show();
            return null;
        }

        CompoundButton sw2 = allDaySwitch;
        if (sw2 == null) { Intrinsics.throwUninitializedPropertyAccessException("mAllDaySwitch"); throw null; }
        // Timed events compare whole seconds: equal start and end pass, 10:00:00.900 against
        // 10:00:00.100 also passes, but 10:00:01 against 10:00:00 gets the toast.
        if (!sw2.isChecked() && startMillis / 1000L > endMillis / 1000L) {
            Toast.makeText(ctx, R.string.ct, Toast.LENGTH_LONG).show();
            return null;
        }


        StringBuilder sb = new StringBuilder("BEGIN:VEVENT\r\n");
        EditText titleEdit2 = titleEdit;
        if (titleEdit2 == null) { Intrinsics.throwUninitializedPropertyAccessException("mTitle"); throw null; }
        // Newlines become spaces so the title stays on its single SUMMARY line.
        String titleText = titleEdit2.getText().toString().replace("\n", " ");
        sb.append("SUMMARY:").append(titleText).append("\r\n");

        CompoundButton sw3 = allDaySwitch;
        if (sw3 == null) { Intrinsics.throwUninitializedPropertyAccessException("mAllDaySwitch"); throw null; }
        SimpleDateFormat outFmt;
        if (sw3.isChecked()) {
            // No time zone is set here, so the eight digits are the local calendar days of
            // startMillis and endMillis.
            outFmt = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
            sb.append("DTSTART;VALUE=DATE:").append(outFmt.format(startMillis));
            sb.append("\r\nDTEND;VALUE=DATE:");
        } else {
            // Timed events are written in UTC, as the Z suffix says.
            outFmt = new SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'", Locale.getDefault());
            // Without this the digits would be local clock time yet marked Z; in a zone two hours
            // ahead of UTC, a local 10:00 start is written as 080000Z.
            outFmt.setTimeZone(TimeZone.getTimeZone("UTC"));
            sb.append("DTSTART:").append(outFmt.format(startMillis));
            sb.append("\r\nDTEND:");
        }
        sb.append(outFmt.format(endMillis)).append("\r\n");

        EditText addr = addressEdit;
        if (addr == null) { Intrinsics.throwUninitializedPropertyAccessException("mAddress"); throw null; }
        CharSequence addrText = addr.getText();
        // LOCATION is added only for non-empty text, with newlines flattened as in the title.
        if (addrText != null && addrText.length() != 0) {
            EditText addr2 = addressEdit;
            if (addr2 == null) { Intrinsics.throwUninitializedPropertyAccessException("mAddress"); throw null; }
            String ap = addr2.getText().toString().replace("\n", " ");
            sb.append("LOCATION:").append(ap).append("\r\n");
        }

        EditText desc = descriptionEdit;
        if (desc == null) { Intrinsics.throwUninitializedPropertyAccessException("mDescription"); throw null; }
        CharSequence descText = desc.getText();
        if (descText != null && descText.length() != 0) {
            EditText desc2 = descriptionEdit;
            if (desc2 == null) { Intrinsics.throwUninitializedPropertyAccessException("mDescription"); throw null; }
            String dv = desc2.getText().toString().replace("\n", " ");
            sb.append("DESCRIPTION:").append(dv).append("\r\n");
        }

        sb.append("END:VEVENT\r\n");
        return sb.toString();
    }
}
