/*
 * Wraps a URIParsedResult as a type 0 list item. The icon and the label are chosen from the URI by
 * the same ordered chain of prefix and substring checks, and a default drawable and string are
 * used when nothing matches. getUrl supplies that URI to both of them and to getValue.
 */
package app.barcode.items;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.lorlavik.smart.qrcode.R;

import app.barcode.StringUtils;
import com.google.zxing.client.result.URIParsedResult;
import util.ResourceUtil;

/**
 * Type 0 item backed by URIParsedResult. info must be set before any accessor.
 */
public final class WebLinkItem extends StringUtils {
    public URIParsedResult info;

    public WebLinkItem(Object data, int type) {
        super(data, type);
    }

    @Override // app.barcode.StringUtils
    public final int getType() {
        return 0;
    }

    @Override // app.barcode.StringUtils
    public final Drawable getIcon(Context context) {
        String url = getUrl();
        return ResourceUtil.getDrawable(context, (url.startsWith("fb://profile/") || url.contains("facebook.com")) ? R.drawable.g7 : (url.startsWith("instagram://") || url.contains("instagram.com")) ? R.drawable.nd : (url.startsWith("twitter://") || url.contains("twitter.com")) ? R.drawable.or : url.startsWith("whatsapp://") ? R.drawable.os : url.contains("youtube.com") ? R.drawable.ou : R.drawable.dq);
    }

    @Override // app.barcode.StringUtils
    public final String getLabel(Context context) {
        String url = getUrl();
        return context.getString((url.startsWith("fb://profile/") || url.contains("facebook.com")) ? R.string.hd : (url.startsWith("instagram://") || url.contains("instagram.com")) ? R.string.hq : (url.startsWith("twitter://") || url.contains("twitter.com")) ? R.string.k7 : url.startsWith("whatsapp://") ? R.string.kg : url.contains("youtube.com") ? R.string.ki : R.string.k_);
    }

    @Override // app.barcode.StringUtils
    public final String getTitle() {
        return this.info.getDisplayResult();
    }

    @Override // app.barcode.StringUtils
    public final String getValue() {
        return getUrl();
    }

    /**
     * Turns a null or empty URI into "", so the startsWith and contains checks in getIcon and
     * getLabel never run on null.
     */
    public final String getUrl() {
        URIParsedResult urlData = this.info;
        return TextUtils.isEmpty(urlData.getURI()) ? "" : urlData.getURI();
    }
}
