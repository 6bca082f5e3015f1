/*
 * A mutable holder that BannerAdListener fills on load; destroy does nothing while no view is set.
 */
package banner;

import com.google.android.gms.ads.AdView;

/**
 * One loaded banner: its view and when it loaded (cached for one hour).
 */
public final class BannerAds {
    public AdView adView;
    public long loadTime;

    public final void destroy() {
        if (adView != null) {
            adView.destroy();
        }
    }
}
