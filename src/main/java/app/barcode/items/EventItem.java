package app.barcode.items;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.lorlavik.smart.qrcode.R;

import base.StringUtils;
import parsed.EventInfo;
import util.ResourceUtil;

/**
 * Type 7 item. Title and value both return info.value, so they always match. info must be set
 * first.
 */
public final class EventItem extends StringUtils {
    public EventInfo info;

    public EventItem(Object data, int type) {
        super(data, type);
    }

    @Override // base.StringUtils
    public final int getType() {
        return 7;
    }

    @Override // base.StringUtils
    public final Drawable getIcon(Context context) {
        return ResourceUtil.getDrawable(context, R.drawable.ol);
    }

    @Override // base.StringUtils
    public final String getLabel(Context context) {
        return context.getString(R.string.jh);
    }

    @Override // base.StringUtils
    public final String getTitle() {
        return this.info.value;
    }

    @Override // base.StringUtils
    public final String getValue() {
        return this.info.value;
    }
}
