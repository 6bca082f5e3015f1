/*
 * Holds a NativeAdView made from the given context together with the loaded NativeAd, its image,
 * media and AdChoices views, an event listener, and a timestamp that isExpired checks against a
 * one-hour limit.
 */
package app.ads2;

import android.content.Context;
import android.widget.ImageView;

import com.google.android.gms.ads.nativead.AdChoicesView;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.ads3.AdEventListener;

public final class CachedAd {
    public final NativeAdView adManager;
    public long timestamp;
    public NativeAd adView;
    public ImageView imageView;
    public MediaView adOptions;
    public AdChoicesView adInfo;
    public AdEventListener listener;

    public CachedAd(Context context) {
        adManager = new NativeAdView(context);
    }

    public boolean isExpired() {
        // Expiry is strict: at exactly 3,600,000 ms the entry still counts as fresh. With
        // timestamp left at 0, any real clock value gives true.
        return System.currentTimeMillis() - timestamp > 3600000L; // cache for 1 hour
    }

    /**
     * Only the NativeAd is released; the views and listener stay referenced.
     */
    public void destroy() {
        if (adView != null) {
            adView.destroy();
        }
    }
}
