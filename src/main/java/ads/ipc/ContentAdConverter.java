/*
 * Singleton converter that casts its argument to IBinder and passes it to zzblg.zzb; a non-binder
 * argument throws ClassCastException.
 */
package ads.ipc;

import android.os.IBinder;

import com.google.android.gms.internal.ads.zzblg;
import com.google.android.gms.internal.ads.zzcbp;

public final class ContentAdConverter implements zzcbp {
  public static final ContentAdConverter INSTANCE = new ContentAdConverter();

  @Override
  public final Object zza(Object obj) {
    return zzblg.zzb((IBinder) obj);
  }
}
