/*
 * Holds one native ad object, built from a context and settings in the constructor and never
 * replaced.
 */
package app.ads.wrapper;

import android.content.Context;

import com.google.android.gms.internal.ads.zzbli;
import com.google.android.gms.internal.ads.zzblj;

public final class NativeAdHolder {
   public final zzbli nativeAd;

   public NativeAdHolder(Context context, zzblj settings) {
      this.nativeAd = new zzbli(context, settings);
   }
}
