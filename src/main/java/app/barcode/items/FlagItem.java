package app.barcode.items;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.lorlavik.smart.qrcode.R;

import app.barcode.StringUtils;
import com.google.zxing.client.result.CalendarParsedResult;
import util.ResourceUtil;

/**
 * Type 4 item backed by CalendarParsedResult. info must be set before any accessor runs.
 */
public final class FlagItem extends StringUtils {
    public CalendarParsedResult info;

    public FlagItem(Object data, int type) {
        super(data, type);
    }

    @Override // app.barcode.StringUtils
    public final int getType() {
        return 4;
    }

    @Override // app.barcode.StringUtils
    public final Drawable getIcon(Context context) {
        return ResourceUtil.getDrawable(context, R.drawable.calendar_event);
    }

    @Override // app.barcode.StringUtils
    public final String getLabel(Context context) {
        return context.getString(R.string.c6);
    }

    @Override // app.barcode.StringUtils
    public final String getTitle() {
        return this.info.getDisplayResult();
    }

    @Override // app.barcode.StringUtils
    public final String getValue() {
        return this.info.getSummary();
    }

    /**
     * True only when the start and the end are both whole days.
     */
    public final boolean isFlagged() {
        CalendarParsedResult eventData = this.info;
        return eventData.isStartAllDay() && eventData.isEndAllDay();
    }
}
