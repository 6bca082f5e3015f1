/*
 * When zza is called, calls zzX on the overlay's adWebView if one is set; all four arguments are
 * ignored.
 */
package ads.overlay;

import com.google.android.gms.internal.ads.zzcgv;
import com.google.android.gms.internal.ads.zzcig;

public final class AdOverlayListener implements zzcig {
    public final AdOverlayBase overlay;

    public AdOverlayListener(AdOverlayBase overlay) {
        this.overlay = overlay;
    }

    @Override
    public final void zza(boolean tappedValid,
                          int bannerPadding,
                          String tapUrl,
                          String fallbackUrl) {
        zzcgv web = this.overlay.adWebView;
        if (web != null) {
            web.zzX();
        }
    }
}
