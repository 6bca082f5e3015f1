package app.barcode.items;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.lorlavik.smart.qrcode.R;

import base.StringUtils;
import parsed.ContactData;
import util.ResourceUtil;

/**
 * Type 1 item backed by ContactData. info has to be assigned before getTitle or getValue, because
 * both read it without a null check.
 */
public final class ContactItem extends StringUtils {
    public ContactData info;

    public ContactItem(Object data, int type) {
        super(data, type);
    }

    @Override // base.StringUtils
    public final int getType() {
        return 1;
    }

    @Override // base.StringUtils
    public final Drawable getIcon(Context context) {
        return ResourceUtil.getDrawable(context, R.drawable.dm);
    }

    @Override // base.StringUtils
    public final String getLabel(Context context) {
        return context.getString(R.string.bg);
    }

    @Override // base.StringUtils
    public final String getTitle() {
        return this.info.getDisplayName();
    }

    @Override // base.StringUtils
    public final String getValue() {
        // The raw contact value is passed through normalize, not returned as is.
        return StringUtils.normalize(this.info.value);
    }
}
