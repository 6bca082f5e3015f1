package app.barcode.items;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.lorlavik.smart.qrcode.R;

import base.StringUtils;
import parsed.GeoData;
import util.ResourceUtil;

/**
 * Type 9 item. Title and value both come from getDisplayName, so they always match. info must be
 * set first.
 */
public final class GeoItem extends StringUtils {
    public GeoData info;

    public GeoItem(Object data, int type) {
        super(data, type);
    }

    @Override // base.StringUtils
    public final int getType() {
        return 9;
    }

    @Override // base.StringUtils
    public final Drawable getIcon(Context context) {
        return ResourceUtil.getDrawable(context, R.drawable.oa);
    }

    @Override // base.StringUtils
    public final String getLabel(Context context) {
        return context.getString(R.string.k2);
    }

    @Override // base.StringUtils
    public final String getTitle() {
        return this.info.getDisplayName();
    }

    @Override // base.StringUtils
    public final String getValue() {
        return this.info.getDisplayName();
    }
}
