/*
 * Singleton converter that casts its argument to IBinder and passes it to zzbtk.zzb; a non-binder
 * argument throws ClassCastException.
 */
package ads.ipc;

import android.os.IBinder;

import com.google.android.gms.internal.ads.zzbtk;
import com.google.android.gms.internal.ads.zzcbp;

public final class NativeAdConverter implements zzcbp {
  public static final NativeAdConverter INSTANCE = new NativeAdConverter();

  @Override
  public final Object zza(Object obj) {
    return zzbtk.zzb((IBinder) obj);
  }
}
