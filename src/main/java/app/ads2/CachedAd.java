package app.ads2;

import android.content.Context;
import android.widget.ImageView;

import nativeads.AdChoicesView;
import nativeads.MediaViewImpl;
import nativeads.NativeAdData;
import nativeads.NativeAdViewHolder;

import app.ads3.AdEventListener;

public final class CachedAd {
    public final NativeAdViewHolder adManager;
    public long timestamp;
    public NativeAdData adView;
    public ImageView imageView;
    public MediaViewImpl adOptions;
    public AdChoicesView adInfo;
    public AdEventListener listener;

    public CachedAd(Context context) {
        adManager = new NativeAdViewHolder(context);
    }

    /**
     * True once more than 3,600,000 ms (one hour) have passed since timestamp. A timestamp never
     * set (0) always reads as expired.
     */
    public boolean isExpired() {
        return System.currentTimeMillis() - timestamp > 3600000L; // cache for 1 hour
    }

    /**
     * Releases only the ad data, and does nothing when none was set.
     */
    public void destroy() {
        if (adView != null) {
            adView.destroy();
        }
    }
}
