/*
 * Holds a plain string as a type 5 list item with a fixed icon and label; its title, subtitle and
 * value all return that same string.
 */
package app.barcode.items;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.lorlavik.smart.qrcode.R;

import app.barcode.StringUtils;
import com.google.zxing.client.result.ParsedResultType;
import util.ResourceUtil;

public final class TextItem extends StringUtils {
    public String text;

    /**
     * Passes ParsedResultType.TEXT as the data and 4 as the type to the base constructor, then
     * stores the text.
     */
    public TextItem(String text) {
        super(ParsedResultType.TEXT, 4);
        this.text = text;
    }

    /**
     * Leaves text null, so the title, subtitle and value all return null until text is assigned.
     */
    public TextItem(Object data, int type) {
        super(data, type);
    }

    @Override // app.barcode.StringUtils
    public final int getType() {
        return 5;
    }

    @Override // app.barcode.StringUtils
    public final Drawable getIcon(Context context) {
        return ResourceUtil.getDrawable(context, R.drawable.dp);
    }

    @Override // app.barcode.StringUtils
    public final String getLabel(Context context) {
        return context.getString(R.string.fu);
    }

    @Override // app.barcode.StringUtils
    public final String getTitle() {
        return this.text;
    }

    public final String getSubtitle() {
        return this.text;
    }

    @Override // app.barcode.StringUtils
    public final String getValue() {
        return this.text;
    }
}
