package app.barcode.items;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.lorlavik.smart.qrcode.R;

import app.barcode.StringUtils;
import com.google.zxing.client.result.AddressBookParsedResult;
import util.ResourceUtil;

/**
 * Type 1 item backed by AddressBookParsedResult. info has to be assigned before getTitle or getValue, because
 * both read it without a null check.
 */
public final class ContactItem extends StringUtils {
    public AddressBookParsedResult info;

    public ContactItem(Object data, int type) {
        super(data, type);
    }

    @Override // app.barcode.StringUtils
    public final int getType() {
        return 1;
    }

    @Override // app.barcode.StringUtils
    public final Drawable getIcon(Context context) {
        return ResourceUtil.getDrawable(context, R.drawable.dm);
    }

    @Override // app.barcode.StringUtils
    public final String getLabel(Context context) {
        return context.getString(R.string.bg);
    }

    @Override // app.barcode.StringUtils
    public final String getTitle() {
        return this.info.getDisplayResult();
    }

    @Override // app.barcode.StringUtils
    public final String getValue() {
        // The contact's names, one a line.
        return StringUtils.toDisplayText(this.info.getNames());
    }
}
