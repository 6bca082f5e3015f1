/*
 * Wraps an EmailAddressParsedResult as a type 3 list item with a fixed icon and label. getValue
 * shows the recipient list through the shared display-text helper. joinValues builds one
 * separator-joined string from the same recipients.
 */
package app.barcode.items;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.lorlavik.smart.qrcode.R;

import app.barcode.StringUtils;
import com.google.zxing.client.result.EmailAddressParsedResult;
import util.ResourceUtil;

/**
 * Type 3 item backed by EmailAddressParsedResult. info must be set before any title or value call.
 */
public final class MultiTextItem extends StringUtils {
    public EmailAddressParsedResult info;

    public MultiTextItem(Object data, int type) {
        super(data, type);
    }

    @Override // app.barcode.StringUtils
    public final int getType() {
        return 3;
    }

    @Override // app.barcode.StringUtils
    public final Drawable getIcon(Context context) {
        return ResourceUtil.getDrawable(context, R.drawable.dn);
    }

    @Override // app.barcode.StringUtils
    public final String getLabel(Context context) {
        return context.getString(R.string.by);
    }

    @Override // app.barcode.StringUtils
    public final String getTitle() {
        return this.info.getDisplayResult();
    }

    @Override // app.barcode.StringUtils
    public final String getValue() {
        return StringUtils.toDisplayText(this.info.getTos());
    }

    /**
     * Puts ";" between recipients but not after the last one. For example, {"a@x", "b@y"} gives
     * "a@x;b@y", a single recipient comes back alone, and a null array gives "".
     */
    public final String joinValues() {
        String[] strArr = this.info.getTos();
        StringBuilder sb = new StringBuilder();
        if (strArr != null) {
            for (int i = 0; i < strArr.length; i++) {
                sb.append(strArr[i]);
                if (i != strArr.length - 1) {
                    sb.append(";");
                }
            }
        }
        return sb.toString();
    }
}
