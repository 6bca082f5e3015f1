/*
 * Singleton converter that casts its argument to IBinder and hands it to zzcag.zzb;
 * RemoteAdLoaderFactory uses it when it creates a loader locally.
 */
package ads.ipc;

import android.os.IBinder;

import com.google.android.gms.internal.ads.zzcag;
import com.google.android.gms.internal.ads.zzcbp;

public final class AdLoaderCreatorConverter implements zzcbp {
  public static final AdLoaderCreatorConverter INSTANCE = new AdLoaderCreatorConverter();

  @Override
  public final Object zza(Object obj) {
    return zzcag.zzb((IBinder) obj);
  }
}
