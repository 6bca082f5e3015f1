/*
 * Server side of MobileAdsService: zzbK reads the transaction code, unparcels arguments from data
 * in the order the proxy wrote them, calls the abstract method a subclass provides, and writes
 * results to reply. Setter and action codes break out of the switch to a shared writeNoException,
 * while getter codes 7, 8, 9 and 13 write their result and return directly. Codes outside 1 to 18
 * return false, which leaves the transaction unhandled.
 */
package ads.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.internal.ads.zzavh;
import com.google.android.gms.internal.ads.zzavi;
import com.google.android.gms.internal.ads.zzbmg;
import com.google.android.gms.internal.ads.zzbmh;
import com.google.android.gms.internal.ads.zzbpq;
import com.google.android.gms.internal.ads.zzbpr;

import java.util.List;
import wrapper.IObjectWrapper;
import wrapper.ObjectWrapper;

public abstract class MobileAdsServiceStub extends zzavh implements MobileAdsService {
    public MobileAdsServiceStub() {
        super("samantha");
    }

    @Override
    public final boolean zzbK(int code, Parcel data, Parcel reply, int flags) {
        switch (code) {
            case 1:
                initialize();
                break;
            case 2: {
                float volume = data.readFloat();
                // Each case that takes arguments calls zzavi.zzc on data once its reads are done
                // and before it invokes the method.
                zzavi.zzc(data);
                setVolume(volume);
                break;
            }
            case 3: {
                String appId = data.readString();
                zzavi.zzc(data);
                setAppId(appId);
                break;
            }
            case 4: {
                boolean appMuted = zzavi.zzg(data);
                zzavi.zzc(data);
                setAppMuted(appMuted);
                break;
            }
            case 5: {
                // Code 5 expects the binder first and the name second, the reverse of the order
                // used by code 6.
                IObjectWrapper objectWrapper = ObjectWrapper.asInterface(data.readStrongBinder());
                String name = data.readString();
                zzavi.zzc(data);
                openDebugMenu(objectWrapper, name);
                break;
            }
            case 6: {
                String name = data.readString();
                // The name is read before the binder, matching the order in which
                // MobileAdsServiceProxy.registerAppEventListener writes them.
                IObjectWrapper objectWrapper = ObjectWrapper.asInterface(data.readStrongBinder());
                zzavi.zzc(data);
                registerAppEventListener(name, objectWrapper);
                break;
            }
            case 7: {
                float volume = getVolume();
                reply.writeNoException();
                reply.writeFloat(volume);
                return true;
            }
            case 8: {
                // The mute state is encoded as int 1 for true and 0 for false, the form the proxy
                // reads back with zzavi.zzg.
                boolean isAppMuted = isAppMuted();
                reply.writeNoException();
                int unusedFlag = zzavi.zza;
                reply.writeInt(isAppMuted ? 1 : 0);
                return true;
            }
            case 9: {
                String pluginName = getPluginName();
                reply.writeNoException();
                reply.writeString(pluginName);
                return true;
            }
            case 10: {
                String userId = data.readString();
                zzavi.zzc(data);
                setUserId(userId);
                break;
            }
            case 11: {
                // The creator arrives as a strong binder, and zzbpq.zzf wraps it back into a
                // zzbpr.
                zzbpr adapterCreator = zzbpq.zzf(data.readStrongBinder());
                zzavi.zzc(data);
                setAdapterCreator(adapterCreator);
                break;
            }
            case 12: {
                zzbmh paidEventListener = zzbmg.zzc(data.readStrongBinder());
                zzavi.zzc(data);
                setOnPaidEventListener(paidEventListener);
                break;
            }
            case 13: {
                List appEventNames = getAppEventNames();
                reply.writeNoException();
                // writeTypedList needs Parcelable elements, and the proxy rebuilds them with
                // zzbma.CREATOR.
                reply.writeTypedList(appEventNames);
                return true;
            }
            case 14: {
                AdSizeParcel adSizeParcel = (AdSizeParcel) zzavi.zza(data, AdSizeParcel.CREATOR);
                zzavi.zzc(data);
                setAdSize(adSizeParcel);
                break;
            }
            case 15:
                shutdown();
                break;
            case 16: {
                // A null binder passes null on to setAppEventListener. A local AppEventListener is
                // used directly, and any other binder is wrapped in an AdListenerProxy under the
                // same descriptor.
                IBinder strongBinder = data.readStrongBinder();
                AppEventListener appEventListener;
                if (strongBinder == null) {
                    appEventListener = null;
                } else {
                    IInterface localInterface = strongBinder.queryLocalInterface("samantha");
                    appEventListener = localInterface instanceof AppEventListener
                        ? (AppEventListener) localInterface
                        : new AdListenerProxy(strongBinder, "samantha");
                }
                zzavi.zzc(data);
                setAppEventListener(appEventListener);
                break;
            }
            case 17: {
                boolean deviceMuted = zzavi.zzg(data);
                zzavi.zzc(data);
                setDeviceMuted(deviceMuted);
                // Codes 17 and 18 write the no-exception marker themselves and return instead of
                // breaking, which gives the same reply as the shared path.
                reply.writeNoException();
                return true;
            }
            case 18: {
                String pluginName = data.readString();
                zzavi.zzc(data);
                setPluginName(pluginName);
                reply.writeNoException();
                return true;
            }
            default:
                return false;
        }
        // Every case that breaks out of the switch ends here, so its reply holds only the
        // no-exception marker.
        reply.writeNoException();
        return true;
    }
}
