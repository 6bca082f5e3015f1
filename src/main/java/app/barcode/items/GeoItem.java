/*
 * Wraps a TelParsedResult as a type 9 list item with a fixed icon and label. The title and the
 * value both return the parsed result's display text, so they always match.
 */
package app.barcode.items;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.lorlavik.smart.qrcode.R;

import app.barcode.StringUtils;
import com.google.zxing.client.result.TelParsedResult;
import util.ResourceUtil;

public final class GeoItem extends StringUtils {
    /**
     * Must be assigned before getTitle or getValue, because both read it without a null check.
     */
    public TelParsedResult info;

    public GeoItem(Object data, int type) {
        super(data, type);
    }

    @Override // app.barcode.StringUtils
    public final int getType() {
        return 9;
    }

    @Override // app.barcode.StringUtils
    public final Drawable getIcon(Context context) {
        return ResourceUtil.getDrawable(context, R.drawable.oa);
    }

    @Override // app.barcode.StringUtils
    public final String getLabel(Context context) {
        return context.getString(R.string.k2);
    }

    @Override // app.barcode.StringUtils
    public final String getTitle() {
        return this.info.getDisplayResult();
    }

    @Override // app.barcode.StringUtils
    public final String getValue() {
        return this.info.getDisplayResult();
    }
}
