/*
 * Client-side binder proxy for AdImpressionCallback: each call goes out through zzbi, with onStart
 * as code 1 carrying an empty parcel and onRequestInfo as code 2 carrying the AdRequestInfo
 * parcelable.
 */
package ads.ipc;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.zzavg;
import com.google.android.gms.internal.ads.zzavi;

public final class AdEventCallbackProxy extends zzavg implements AdImpressionCallback {
    public AdEventCallbackProxy(IBinder binder, String descriptor) {
        super(binder, descriptor);
    }

    @Override
    public final void onStart() {
        zzbi(1, zza());
    }

    @Override
    public final void onRequestInfo(AdRequestInfo adRequestInfo) {
        Parcel data = zza();
        zzavi.zzd(data, adRequestInfo);
        zzbi(2, data);
    }
}
