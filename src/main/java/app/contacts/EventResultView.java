/*
 * Presents a parsed calendar event held in a FlagItem in three ways: createInsertIntent builds an
 * insert-event intent for a calendar app, getName builds a plain multi-line text summary, and
 * reset inflates the result layout and fills its rows. All three read the same
 * CalendarParsedResult in data.info and apply the same absence rules: a null or empty text field,
 * or a timestamp of zero or less, is left out. The FlagItem flag decides both the allDay extra and
 * whether times are formatted as a date only or as date and time. Only reset touches root, so
 * getName and createInsertIntent can run before or without it.
 */
package app.contacts;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import core.ContentPresenter;
import com.google.zxing.client.result.CalendarParsedResult;
import app.barcode.items.FlagItem;

import com.lorlavik.smart.qrcode.R;

import java.text.SimpleDateFormat;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class EventResultView extends ContentPresenter {
    /**
     * Source of the label strings in getName; the constructor rejects a null context at once.
     */
    public final Context context;
    public final FlagItem data;
    /**
     * Parent view that holds the ViewStub which reset inflates.
     */
    public final View container;
    /**
     * Shared by getName and reset for unflagged items; flagged items use dateFormat instead.
     */
    public final SimpleDateFormat dateTimeFormat;
    public final SimpleDateFormat dateFormat;
    /**
     * Null until reset inflates the layout; every later lookup in reset reads it back through a
     * null-checked local.
     */
    public View root;

    public EventResultView(Context mContext, FlagItem data, View container) {
        // Throws at once when the context is null; data and container are not checked, so a null
        // data first fails when a method reads data.info.
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        this.context = mContext;
        this.data = data;
        this.container = container;
        // Both patterns take the default locale at construction, so a later locale change does not
        // reach an existing instance.
        dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    }

    /**
     * Returns an INSERT intent for a calendar event item and leaves starting it to the caller.
     * Each extra is added only when its field is present, so absent fields are simply not sent.
     * For example, a result with a summary and a start time but an end timestamp of 0 gets title
     * and beginTime extras and no endTime.
     */
    public final Intent createInsertIntent() {
        Intent intent = new Intent("android.intent.action.INSERT");
        intent.setType("vnd.android.cursor.item/event");
        FlagItem data = this.data;
        CharSequence title = data.info.getSummary();
        if (title != null && title.length() != 0) {
            intent.putExtra("title", data.info.getSummary());
        }
        CharSequence location = data.info.getLocation();
        if (location != null && location.length() != 0) {
            intent.putExtra("eventLocation", data.info.getLocation());
        }
        // allDay is put only when the flag is set; an unflagged item sends no allDay extra at all
        // rather than false.
        if (data.isFlagged()) {
            intent.putExtra("allDay", data.isFlagged());
        }
        // The long values go in unchanged; the same values are formatted as milliseconds in
        // getName and reset.
        if (data.info.getStartTimestamp() > 0) {
            intent.putExtra("beginTime", data.info.getStartTimestamp());
        }
        if (data.info.getEndTimestamp() > 0) {
            intent.putExtra("endTime", data.info.getEndTimestamp());
        }
        CharSequence description = data.info.getDescription();
        if (description != null && description.length() != 0) {
            intent.putExtra("description", data.info.getDescription());
        }
        return intent;
    }

    /**
     * Builds the summary line by line: the title, when present, comes first with no leading
     * newline, and every later field starts with a newline and its label string. Start and end
     * appear only for positive timestamps, the flag row only when flagged, and location and
     * description only when non-empty. For a flagged event with a title and a start and nothing
     * else, the result has three lines: title, start date, and the flag row.
     */
    @Override
    public final String getName() {
        StringBuilder builder = new StringBuilder();
        FlagItem data = this.data;
        CharSequence title = data.info.getSummary();
        Context context = this.context;
        if (title != null && title.length() != 0) {
            builder.append(context.getString(R.string.cb));
            builder.append(data.info.getSummary());
        }
        // All-day events are shown by date only
        if (data.info.getStartTimestamp() > 0) {
            builder.append("\n");
            builder.append(context.getString(R.string.ca));
            SimpleDateFormat dateTimeFormat = this.dateTimeFormat;
            SimpleDateFormat dateFormat = this.dateFormat;
            // Same choice as in reset, so the summary and the screen show the same precision.
            builder.append(data.isFlagged() ? dateFormat.format(Long.valueOf(data.info.getStartTimestamp())) : dateTimeFormat.format(Long.valueOf(data.info.getStartTimestamp())));
        }
        if (data.info.getEndTimestamp() > 0) {
            builder.append("\n");
            builder.append(context.getString(R.string.c_));
            SimpleDateFormat dateTimeFormat = this.dateTimeFormat;
            SimpleDateFormat dateFormat = this.dateFormat;
            builder.append(data.isFlagged() ? dateFormat.format(Long.valueOf(data.info.getEndTimestamp())) : dateTimeFormat.format(Long.valueOf(data.info.getEndTimestamp())));
        }
        if (data.isFlagged()) {
            builder.append("\n");
            builder.append(context.getString(R.string.c8));
            // The flag row carries only its label and a check mark; when the flag is off the row
            // is left out rather than shown unchecked.
            builder.append("√");
        }
        CharSequence location = data.info.getLocation();
        if (location != null && location.length() != 0) {
            builder.append("\n");
            builder.append(context.getString(R.string.c7));
            builder.append(data.info.getLocation());
        }
        CharSequence description = data.info.getDescription();
        if (description != null && description.length() != 0) {
            builder.append("\n");
            builder.append(context.getString(R.string.c9));
            builder.append(data.info.getDescription());
        }
        String text = builder.toString();
        Intrinsics.checkNotNullExpressionValue(text, "toString(...)");
        return text;
    }

    /**
     * Inflates the stub and fills each row, hiding both a row's label and its value when the data
     * is absent so no bare label remains. A ViewStub can be inflated only once, so this expects a
     * container whose stub has not been inflated yet.
     */
    @Override
    public final void reset() {
        View stubView = this.container.findViewById(R.id.f2);
        Intrinsics.checkNotNullExpressionValue(stubView, "findViewById(...)");
        View inflated = ((ViewStub) stubView).inflate();
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(...)");
        // Stored before any row is filled because every later lookup goes through root.
        this.root = inflated;
        TextView titleView = inflated.findViewById(R.id.fg);
        FlagItem flagItem = this.data;
        CalendarParsedResult info = flagItem.info;
        String title = info.getSummary();
        // Title row: label and value are both hidden for a null or empty summary.
        if (title == null || title.length() == 0) {
            View titleLabelRoot = this.root;
            // root was assigned just above, so this check and the matching ones below pass in
            // normal flow and only guard the field read.
            if (titleLabelRoot == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mRoot");
                throw null;
            }
            ((TextView) titleLabelRoot.findViewById(R.id.ff)).setVisibility(View.GONE);
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(info.getSummary());
        }
        View locationRoot = this.root;
        if (locationRoot == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRoot");
            throw null;
        }
        TextView locationView = locationRoot.findViewById(R.id.f4);
        String location = info.getLocation();
        if (location == null || location.length() == 0) {
            View locationLabelRoot = this.root;
            if (locationLabelRoot == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mRoot");
                throw null;
            }
            locationLabelRoot.findViewById(R.id.f3).setVisibility(View.GONE);
            locationView.setVisibility(View.GONE);
        } else {
            locationView.setText(info.getLocation());
        }
        View startRoot = this.root;
        if (startRoot == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRoot");
            throw null;
        }
        TextView startView = startRoot.findViewById(R.id.fc);
        long start = info.getStartTimestamp();
        SimpleDateFormat dateTimeFormat = this.dateTimeFormat;
        SimpleDateFormat dateFormat = this.dateFormat;
        // Times use <= 0 as absent, the same boundary as the > 0 tests in createInsertIntent and
        // getName.
        if (start <= 0) {
            View startLabelRoot = this.root;
            if (startLabelRoot == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mRoot");
                throw null;
            }
            startLabelRoot.findViewById(R.id.fb).setVisibility(View.GONE);
            startView.setVisibility(View.GONE);
        } else {
            // Flagged items show only the yyyy-MM-dd part; others also show HH:mm.
            startView.setText(flagItem.isFlagged() ? dateFormat.format(Long.valueOf(start)) : dateTimeFormat.format(Long.valueOf(start)));
        }
        View endRoot = this.root;
        if (endRoot == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRoot");
            throw null;
        }
        TextView endView = endRoot.findViewById(R.id.f9);
        long end = info.getEndTimestamp();
        if (end <= 0) {
            View endLabelRoot = this.root;
            if (endLabelRoot == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mRoot");
                throw null;
            }
            endLabelRoot.findViewById(R.id.f8).setVisibility(View.GONE);
            endView.setVisibility(View.GONE);
        } else {
            endView.setText(flagItem.isFlagged() ? dateFormat.format(Long.valueOf(end)) : dateTimeFormat.format(Long.valueOf(end)));
        }
        View descriptionRoot = this.root;
        if (descriptionRoot == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRoot");
            throw null;
        }
        TextView descriptionView = descriptionRoot.findViewById(R.id.f7);
        String description = info.getDescription();
        if (description == null || description.length() == 0) {
            View descriptionLabelRoot = this.root;
            if (descriptionLabelRoot == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mRoot");
                throw null;
            }
            descriptionLabelRoot.findViewById(R.id.f6).setVisibility(View.GONE);
            descriptionView.setVisibility(View.GONE);
        } else {
            descriptionView.setText(description);
        }
        View firstActionRoot = this.root;
        if (firstActionRoot == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRoot");
            throw null;
        }
        // Both buttons get a ResultClickListener bound to this presenter, with types 0 and 1; what
        // each does is decided in that listener.
        firstActionRoot.findViewById(R.id.dg).setOnClickListener(new ResultClickListener(this, 0));
        View secondActionRoot = this.root;
        if (secondActionRoot != null) {
            secondActionRoot.findViewById(R.id.b9).setOnClickListener(new ResultClickListener(this, 1));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mRoot");
            throw null;
        }
    }
}
