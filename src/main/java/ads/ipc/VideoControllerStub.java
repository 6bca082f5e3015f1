/*
 * Server side of VideoController: zzbK dispatches codes 1 to 13 to the abstract methods a subclass
 * implements, and each case writes a no-exception marker followed by any result. Other codes
 * return false. asInterface gives callers either the local object or a VideoControllerProxy.
 */
package ads.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.internal.ads.zzavh;
import com.google.android.gms.internal.ads.zzavi;

public abstract class VideoControllerStub extends zzavh implements VideoController {
  public VideoControllerStub() {
    super("samantha");
  }

  /**
   * A null binder gives null, and an in-process VideoController found under "samantha" is returned
   * without a proxy.
   */
  public static VideoController asInterface(IBinder binder) {
    if (binder == null) {
      return null;
    } else {
      IInterface localInterface = binder.queryLocalInterface("samantha");
      return localInterface instanceof VideoController
          ? (VideoController) localInterface
          : new VideoControllerProxy(binder);
    }
  }

  @Override
  public final boolean zzbK(int code, Parcel data, Parcel reply, int flags) {
    switch (code) {
      case 1:
        pause();
        reply.writeNoException();
        return true;
      case 2:
        play();
        reply.writeNoException();
        return true;
      case 3:
        // The mute flag is read first, and zzavi.zzc is called on data before acting on it.
        boolean muted = zzavi.zzg(data);
        zzavi.zzc(data);
        setMuted(muted);
        reply.writeNoException();
        return true;
      case 4:
        boolean customControlsEnabled = isCustomControlsEnabled();
        reply.writeNoException();
        int unusedFlag4 = zzavi.zza;
        // Booleans are replied as int 1 or 0, here and in cases 10 and 12.
        reply.writeInt(customControlsEnabled ? 1 : 0);
        return true;
      case 5:
        int playbackState = getPlaybackState();
        reply.writeNoException();
        // The playback state is passed through as a raw int; this class applies no mapping to it.
        reply.writeInt(playbackState);
        return true;
      case 6:
        float duration = getDuration();
        reply.writeNoException();
        reply.writeFloat(duration);
        return true;
      case 7:
        float currentTime = getCurrentTime();
        reply.writeNoException();
        reply.writeFloat(currentTime);
        return true;
      case 8:
        // The listener binder is resolved as in VideoControllerProxy.getVideoLifecycleListener:
        // null stays null, a local listener is reused, and any other binder is wrapped in a
        // VideoLifecycleProxy.
        IBinder strongBinder = data.readStrongBinder();
        VideoLifecycleListener listener;
        if (strongBinder == null) {
          listener = null;
        } else {
          IInterface localInterface = strongBinder.queryLocalInterface("samantha");
          listener = localInterface instanceof VideoLifecycleListener
              ? (VideoLifecycleListener) localInterface
              : new VideoLifecycleProxy(strongBinder);
        }
        zzavi.zzc(data);
        setVideoLifecycleListener(listener);
        reply.writeNoException();
        return true;
      case 9:
        float aspectRatio = getAspectRatio();
        reply.writeNoException();
        reply.writeFloat(aspectRatio);
        return true;
      case 10:
        boolean playing = isPlaying();
        reply.writeNoException();
        int unusedFlag10 = zzavi.zza;
        reply.writeInt(playing ? 1 : 0);
        return true;
      case 11:
        VideoLifecycleListener videoLifecycleListener = getVideoLifecycleListener();
        reply.writeNoException();
        // The listener is written back as a binder object, which the proxy turns into a listener
        // again.
        zzavi.zzf(reply, videoLifecycleListener);
        return true;
      case 12:
        boolean currentlyMuted = isMuted();
        reply.writeNoException();
        int unusedFlag12 = zzavi.zza;
        reply.writeInt(currentlyMuted ? 1 : 0);
        return true;
      case 13:
        // Code 13 is stop, while play and pause use codes 2 and 1.
        stop();
        reply.writeNoException();
        return true;
      default:
        return false;
    }
  }
}
