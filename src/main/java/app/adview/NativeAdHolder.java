/*
 * Registers the views of a rendered Meta native ad for click and impression tracking, and
 * unregisters them later. a receives the root view and a map of asset views keyed by asset id, and
 * every mapped view goes into the clickable list. The icon view is passed on when it is an
 * ImageView. A native banner ad needs that icon, so without it nothing is registered, while a full
 * native ad also uses the stored media view. b undoes the registration.
 */
package app.adview;

import android.view.View;
import android.widget.ImageView;

import c8.a0_2;
import c8.e_2;
import c8.t_2;
import c8.u_2;

import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeBannerAd;

import java.util.ArrayList;
import java.util.HashMap;

public final class NativeAdHolder extends a0_2 {
    public final u_2 adData;
    public final e_2 callback;
    public MediaView mediaView;
    public NativeAdBase nativeAd;
    public t_2 renderer;

    public NativeAdHolder(u_2 configuration, e_2 loadCallback) {
        this.callback = loadCallback;
        this.adData = configuration;
    }

    @Override // c8.a0_2
    public final void a(View view, HashMap hashMap) {
        // q is set before any check, so it stays true even when registration is skipped below.
        this.q = true;
        ArrayList arrayList = new ArrayList(hashMap.values());
        // "3003" is the key of the icon asset view
        View iconView = (View) hashMap.get("3003");
        NativeAdBase nativeAdBase = this.nativeAd;
        if (nativeAdBase instanceof NativeBannerAd) {
            if (iconView == null) {
                return;
            }
            if (!(iconView instanceof ImageView)) {
                String.format("Native ad icon asset is rendered with an incompatible class type. Meta Audience Network impression recording might be impacted for this ad. Expected: ImageView, actual: %s.",
                        iconView.getClass());
                return;
            }
            ((NativeBannerAd) nativeAdBase).registerViewForInteraction(view, (ImageView) iconView, arrayList);
            return;
        }
        // Any other ad type, or a null nativeAd, registers nothing.
        if (nativeAdBase instanceof NativeAd) {
            NativeAd nativeAd = (NativeAd) nativeAdBase;
            if (iconView instanceof ImageView) {
                nativeAd.registerViewForInteraction(view, this.mediaView, (ImageView) iconView, arrayList);
            } else {
                nativeAd.registerViewForInteraction(view, this.mediaView, arrayList);
            }
        }
    }

    @Override // c8.a0_2
    public final void b() {
        NativeAdBase nativeAdBase = this.nativeAd;
        // Null before an ad was stored, in which case there is nothing to unregister.
        if (nativeAdBase != null) {
            nativeAdBase.unregisterView();
        }
    }
}
