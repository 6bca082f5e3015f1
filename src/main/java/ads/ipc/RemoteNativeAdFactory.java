/*
 * AdCreator for native ad loaders: createNull gives null, createRemote calls createNativeAdLoader
 * on a ServiceHost, and createLocal goes through zzcbr.zzb with NativeAdConverter. Both non-null
 * paths send an ObjectWrapper of the context, the stored creator and the integer 234310000.
 */
package ads.ipc;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzbpo;
import com.google.android.gms.internal.ads.zzbpr;
import com.google.android.gms.internal.ads.zzbti;
import com.google.android.gms.internal.ads.zzbtl;
import com.google.android.gms.internal.ads.zzcbq;
import com.google.android.gms.internal.ads.zzcbr;
import wrapper.ObjectWrapper;

public final class RemoteNativeAdFactory extends AdCreator {
    public final Context context;
    public final zzbpr creator;

    public RemoteNativeAdFactory(Context context, zzbpo adapterCreator) {
        this.context = context;
        this.creator = adapterCreator;
    }

    @Override
    public final Object createNull() {
        return null;
    }

    @Override
    public final Object createRemote(ServiceHost serviceHost) {
        return serviceHost.createNativeAdLoader(new ObjectWrapper(this.context), this.creator, 234310000);
    }

    @Override
    public final Object createLocal() {
        zzbti result;
        Context appContext = this.context;
        ObjectWrapper objectWrapper = new ObjectWrapper(appContext);
        try {
            // The local result is cast to zzbtl before zze is called on it; a zzcbq,
            // RemoteException or NullPointerException turns into a null return rather than
            // propagating.
            result = ((zzbtl) zzcbr.zzb(appContext, "samantha", NativeAdConverter.INSTANCE)).zze(objectWrapper, this.creator, 234310000);
        } catch (zzcbq | RemoteException | NullPointerException unused) {
            result = null;
        }
        return result;
    }
}
