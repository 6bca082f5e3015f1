package app.barcode.items;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.lorlavik.smart.qrcode.R;

import app.barcode.StringUtils;
import com.google.zxing.client.result.SMSParsedResult;
import util.ResourceUtil;

/**
 * Type 8 item backed by SMSParsedResult. info must be set before title or value calls.
 */
public final class FirstValueItem extends StringUtils {
    public SMSParsedResult info;

    public FirstValueItem(Object data, int type) {
        super(data, type);
    }

    @Override // app.barcode.StringUtils
    public final int getType() {
        return 8;
    }

    @Override // app.barcode.StringUtils
    public final Drawable getIcon(Context context) {
        return ResourceUtil.getDrawable(context, R.drawable.oc);
    }

    @Override // app.barcode.StringUtils
    public final String getLabel(Context context) {
        return context.getString(R.string.jw);
    }

    @Override // app.barcode.StringUtils
    public final String getTitle() {
        return this.info.getDisplayResult();
    }

    @Override // app.barcode.StringUtils
    public final String getValue() {
        // Uses the message body when the first value is missing or empty. firstValue runs twice, so
        // the array is read twice.
        return !TextUtils.isEmpty(firstValue()) ? firstValue() : this.info.getBody();
    }

    /**
     * Returns "" for a null or empty array, so the isEmpty check in getValue covers both cases.
     */
    public final String firstValue() {
        String[] strArr = this.info.getNumbers();
        return (strArr == null || strArr.length <= 0) ? "" : strArr[0];
    }
}
