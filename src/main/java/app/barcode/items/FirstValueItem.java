package app.barcode.items;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.lorlavik.smart.qrcode.R;

import base.StringUtils;
import parsed.MultiValueData;
import util.ResourceUtil;

/**
 * Type 8 item backed by MultiValueData. info must be set before title or value calls.
 */
public final class FirstValueItem extends StringUtils {
    public MultiValueData info;

    public FirstValueItem(Object data, int type) {
        super(data, type);
    }

    @Override // base.StringUtils
    public final int getType() {
        return 8;
    }

    @Override // base.StringUtils
    public final Drawable getIcon(Context context) {
        return ResourceUtil.getDrawable(context, R.drawable.oc);
    }

    @Override // base.StringUtils
    public final String getLabel(Context context) {
        return context.getString(R.string.jw);
    }

    @Override // base.StringUtils
    public final String getTitle() {
        return this.info.getDisplayName();
    }

    @Override // base.StringUtils
    public final String getValue() {
        // Uses info.fallback when the first value is missing or empty. firstValue runs twice, so
        // the array is read twice.
        return !TextUtils.isEmpty(firstValue()) ? firstValue() : this.info.fallback;
    }

    /**
     * Returns "" for a null or empty array, so the isEmpty check in getValue covers both cases.
     */
    public final String firstValue() {
        String[] strArr = this.info.values;
        return (strArr == null || strArr.length <= 0) ? "" : strArr[0];
    }
}
