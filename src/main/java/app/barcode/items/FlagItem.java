package app.barcode.items;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.lorlavik.smart.qrcode.R;

import base.StringUtils;
import parsed.EventData;
import util.ResourceUtil;

/**
 * Type 4 item backed by EventData. info must be set before any accessor runs.
 */
public final class FlagItem extends StringUtils {
    public EventData info;

    public FlagItem(Object data, int type) {
        super(data, type);
    }

    @Override // base.StringUtils
    public final int getType() {
        return 4;
    }

    @Override // base.StringUtils
    public final Drawable getIcon(Context context) {
        return ResourceUtil.getDrawable(context, 2131231161);
    }

    @Override // base.StringUtils
    public final String getLabel(Context context) {
        return context.getString(R.string.c6);
    }

    @Override // base.StringUtils
    public final String getTitle() {
        return this.info.getDisplayName();
    }

    @Override // base.StringUtils
    public final String getValue() {
        return this.info.value;
    }

    /**
     * True only when hasFlag and isActive are both set.
     */
    public final boolean isFlagged() {
        EventData eventData = this.info;
        return eventData.hasFlag && eventData.isActive;
    }
}
