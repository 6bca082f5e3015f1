/*
 * Server side of AdapterInfo, with an asInterface helper that picks between the local object and a
 * proxy.
 */
package ads.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.internal.ads.zzavh;
import com.google.android.gms.internal.ads.zzavi;
import com.google.android.gms.internal.ads.zzbpr;

public abstract class AdapterInfoStub extends zzavh implements AdapterInfo {
  public AdapterInfoStub(String descriptor) {
    super(descriptor);
  }

  /**
   * A null binder gives null. A binder whose local interface under "samantha" already implements
   * AdapterInfo is returned as is, so in-process calls skip parceling; otherwise calls go through
   * a new AdapterInfoProxy.
   */
  public static AdapterInfo asInterface(IBinder binder) {
    if (binder == null) {
      return null;
    } else {
      IInterface localInterface = binder.queryLocalInterface("samantha");
      return localInterface instanceof AdapterInfo
          ? (AdapterInfo) localInterface
          : new AdapterInfoProxy(binder, "samantha");
    }
  }

  @Override
  public final boolean zzbK(int code, Parcel data, Parcel reply, int flags) {
    // Code 1 replies with the SDK version parcelable and code 2 with the creator as a binder
    // object; these codes must match AdapterInfoProxy, and unknown codes return false.
    if (code != 1) {
      if (code != 2) {
        return false;
      }
      zzbpr adapterCreator = getAdapterCreator();
      reply.writeNoException();
      zzavi.zzf(reply, adapterCreator);
      return true;
    }
    SdkVersionParcel liteSdkVersion = getLiteSdkVersion();
    reply.writeNoException();
    zzavi.zze(reply, liteSdkVersion);
    return true;
  }
}
