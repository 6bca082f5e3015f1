/*
 * Client proxy for AdapterInfo: each getter sends an empty parcel through zzbh and decodes the
 * reply. Code 2 turns a strong binder into a zzbpr through zzbpq.zzf, and code 1 reads a
 * SdkVersionParcel through its CREATOR.
 */
package ads.ipc;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.zzavg;
import com.google.android.gms.internal.ads.zzavi;
import com.google.android.gms.internal.ads.zzbpq;
import com.google.android.gms.internal.ads.zzbpr;

public final class AdapterInfoProxy extends zzavg implements AdapterInfo {
    public AdapterInfoProxy(IBinder binder, String descriptor) {
        super(binder, descriptor);
    }

    @Override
    public final zzbpr getAdapterCreator() {
        Parcel reply = zzbh(2, zza());
        zzbpr adapterCreator = zzbpq.zzf(reply.readStrongBinder());
        // The reply is recycled only after the value has been extracted, because a recycled parcel
        // must not be read.
        reply.recycle();
        return adapterCreator;
    }

    @Override
    public final SdkVersionParcel getLiteSdkVersion() {
        Parcel reply = zzbh(1, zza());
        SdkVersionParcel sdkVersionParcel = (SdkVersionParcel) zzavi.zza(reply, SdkVersionParcel.CREATOR);
        reply.recycle();
        return sdkVersionParcel;
    }
}
