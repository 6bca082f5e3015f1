/*
 * Client proxy for VideoController. Commands go out through zzbi as code 2 for play, 1 for pause,
 * 13 for stop, 3 for mute and 8 for setting the listener. The listener getter uses zzbh with code
 * 11 and rebuilds the listener from the reply. The other getters execute throw null, which raises
 * NullPointerException in the caller.
 */
package ads.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.internal.ads.zzavg;
import com.google.android.gms.internal.ads.zzavi;

public final class VideoControllerProxy extends zzavg implements VideoController {
  public VideoControllerProxy(IBinder binder) {
    super(binder, "samantha");
  }

  @Override
  public final void play(){
    zzbi(2, zza());
  }

  @Override
  public final void pause(){
    zzbi(1, zza());
  }

  @Override
  public final void stop(){
    zzbi(13, zza());
  }

  @Override
  public final void setMuted(boolean muted){
    Parcel data = zza();
    // Mute travels as int 1 or 0, which VideoControllerStub case 3 decodes with zzavi.zzg.
    data.writeInt(muted ? 1 : 0);
    zzbi(3, data);
  }

  @Override
  public final boolean isCustomControlsEnabled(){
    throw null;
  }

  @Override
  public final int getPlaybackState(){
    throw null;
  }

  @Override
  public final float getDuration(){
    throw null;
  }

  @Override
  public final float getCurrentTime(){
    throw null;
  }

  @Override
  public final boolean isMuted(){
    throw null;
  }

  @Override
  public final void setVideoLifecycleListener(VideoLifecycleListener videoLifecycleListener){
    Parcel data = zza();
    zzavi.zzf(data, videoLifecycleListener);
    zzbi(8, data);
  }

  @Override
  public final float getAspectRatio(){
    throw null;
  }

  @Override
  public final boolean isPlaying(){
    throw null;
  }

  @Override
  public final VideoLifecycleListener getVideoLifecycleListener(){
    Parcel reply = zzbh(11, zza());
    IBinder binder = reply.readStrongBinder();
    VideoLifecycleListener listener;
    // A null binder yields no listener, a local VideoLifecycleListener is returned directly, and
    // any other binder is wrapped in a VideoLifecycleProxy.
    if (binder == null) {
      listener = null;
    } else {
      IInterface localInterface = binder.queryLocalInterface("samantha");
      listener = localInterface instanceof VideoLifecycleListener
          ? (VideoLifecycleListener) localInterface
          : new VideoLifecycleProxy(binder);
    }
    // The reply is recycled only after the binder has been read out of it.
    reply.recycle();
    return listener;
  }
}
