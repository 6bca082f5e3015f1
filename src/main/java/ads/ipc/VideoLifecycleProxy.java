/*
 * Client proxy that sends video lifecycle events through zzbi: start as code 1, play as 2, pause
 * as 3, end as 4, and mute as 5 with the flag as int 1 or 0. No method here reads a reply.
 */
package ads.ipc;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.zzavg;
import com.google.android.gms.internal.ads.zzavi;

public final class VideoLifecycleProxy extends zzavg implements VideoLifecycleListener {
  public VideoLifecycleProxy(IBinder binder) {
    super(binder, "samantha");
  }

  @Override
  public final void onVideoStart(){
    zzbi(1, zza());
  }

  @Override
  public final void onVideoPause(){
    zzbi(3, zza());
  }

  @Override
  public final void onVideoPlay(){
    zzbi(2, zza());
  }

  @Override
  public final void onVideoEnd(){
    zzbi(4, zza());
  }

  @Override
  public final void onVideoMute(boolean muted){
    Parcel data = zza();
    int unusedFlag = zzavi.zza;
    data.writeInt(muted ? 1 : 0);
    zzbi(5, data);
  }
}
