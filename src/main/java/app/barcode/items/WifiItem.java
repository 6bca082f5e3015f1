/*
 * Wraps a WifiParsedResult as a type 2 list item with a fixed icon and label. The title is the
 * parsed result's display text, and the value is only the network SSID.
 */
package app.barcode.items;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.lorlavik.smart.qrcode.R;

import app.barcode.StringUtils;
import com.google.zxing.client.result.WifiParsedResult;
import util.ResourceUtil;

public final class WifiItem extends StringUtils {
    /**
     * Must be set before getTitle or getValue, because both read it without a null check.
     */
    public WifiParsedResult info;

    public WifiItem(Object data, int type) {
        super(data, type);
    }

    @Override // app.barcode.StringUtils
    public final int getType() {
        return 2;
    }

    @Override // app.barcode.StringUtils
    public final Drawable getIcon(Context context) {
        return ResourceUtil.getDrawable(context, R.drawable.dr);
    }

    @Override // app.barcode.StringUtils
    public final String getLabel(Context context) {
        return context.getString(R.string.g2);
    }

    @Override // app.barcode.StringUtils
    public final String getTitle() {
        return this.info.getDisplayResult();
    }

    @Override // app.barcode.StringUtils
    public final String getValue() {
        return this.info.getSsid();
    }
}
