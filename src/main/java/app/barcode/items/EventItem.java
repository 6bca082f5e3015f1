package app.barcode.items;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.lorlavik.smart.qrcode.R;

import app.barcode.StringUtils;
import com.google.zxing.client.result.ProductParsedResult;
import util.ResourceUtil;

/**
 * Type 7 item. Title and value both return the product id, so they always match. info must be set
 * first.
 */
public final class EventItem extends StringUtils {
    public ProductParsedResult info;

    public EventItem(Object data, int type) {
        super(data, type);
    }

    @Override // app.barcode.StringUtils
    public final int getType() {
        return 7;
    }

    @Override // app.barcode.StringUtils
    public final Drawable getIcon(Context context) {
        return ResourceUtil.getDrawable(context, R.drawable.ol);
    }

    @Override // app.barcode.StringUtils
    public final String getLabel(Context context) {
        return context.getString(R.string.jh);
    }

    @Override // app.barcode.StringUtils
    public final String getTitle() {
        return this.info.getProductID();
    }

    @Override // app.barcode.StringUtils
    public final String getValue() {
        return this.info.getProductID();
    }
}
