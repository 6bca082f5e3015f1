/*
 * Client proxy for the binder that creates ad loaders, using the same descriptor string as the
 * other ads.ipc interfaces. newAdLoader sends transaction 2 and returns the raw IBinder from the
 * reply without wrapping it.
 */
package ads.ipc;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.zzavg;
import com.google.android.gms.internal.ads.zzavi;
import com.google.android.gms.internal.ads.zzbpr;

import w8.b_2;

public final class AdManagerProxy extends zzavg {
    public AdManagerProxy(IBinder iBinder) {
        super(iBinder, "samantha");
    }

    public final IBinder newAdLoader(b_2 objectWrapper, AdSize adSize, String str, zzbpr zzbpr, int i) {
        Parcel zza = zza();
        zzavi.zzf(zza, objectWrapper);
        zzavi.zzd(zza, adSize);
        zza.writeString(str);
        zzavi.zzf(zza, zzbpr);
        // Parcel fields are positional, so this fixed int and i must keep their order after the
        // listener argument.
        zza.writeInt(234310000);
        zza.writeInt(i);
        Parcel zzbh = zzbh(2, zza);
        IBinder readStrongBinder = zzbh.readStrongBinder();
        zzbh.recycle();
        return readStrongBinder;
    }
}
