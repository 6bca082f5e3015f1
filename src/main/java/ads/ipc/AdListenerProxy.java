/*
 * Client-side binder proxy for AppEventListener: onEvent writes the AdRequestInfo into a new
 * parcel and passes it to zzbi as transaction code 1, and nothing comes back to the caller.
 */
package ads.ipc;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.zzavg;
import com.google.android.gms.internal.ads.zzavi;

public final class AdListenerProxy extends zzavg implements AppEventListener {
    @Override // ads.ipc.AppEventListener
    public final void onEvent(AdRequestInfo adRequestInfo) {
        Parcel zza = zza();
        zzavi.zzd(zza, adRequestInfo);
        zzbi(1, zza);
    }

    public AdListenerProxy(IBinder iBinder, String str) {
        super(iBinder, str);
    }
}
