package app.barcode.items;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.lorlavik.smart.qrcode.R;

import app.barcode.StringUtils;
import com.google.zxing.client.result.ISBNParsedResult;
import util.ResourceUtil;

/**
 * Type 6 item. Title and value both return the ISBN, so they always match. info must be set
 * first.
 */
public final class LocationItem extends StringUtils {
    public ISBNParsedResult info;

    public LocationItem(Object data, int type) {
        super(data, type);
    }

    @Override // app.barcode.StringUtils
    public final int getType() {
        return 6;
    }

    @Override // app.barcode.StringUtils
    public final Drawable getIcon(Context context) {
        return ResourceUtil.getDrawable(context, R.drawable.fv);
    }

    @Override // app.barcode.StringUtils
    public final String getLabel(Context context) {
        return context.getString(R.string.gk);
    }

    @Override // app.barcode.StringUtils
    public final String getTitle() {
        return this.info.getISBN();
    }

    @Override // app.barcode.StringUtils
    public final String getValue() {
        return this.info.getISBN();
    }
}
