/*
 * Sends ad load requests to a remote AdInfoCallback: the parcel from zza() is filled and handed to
 * zzbi with the transaction code, and the descriptor given to the constructor is passed to the
 * zzavg base.
 */
package ads.ipc;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.zzavg;
import com.google.android.gms.internal.ads.zzavi;

/**
 * Client side of AdInfoCallback. Only onAdLoadRequest crosses the binder, as code 1 carrying the
 * request parcelable; the other methods throw IllegalStateException.
 */
public final class AdInfoCallbackProxy extends zzavg implements AdInfoCallback {
    public AdInfoCallbackProxy(IBinder binder, String descriptor) {
        super(binder, descriptor);
    }

    @Override
    public final void onAdLoadRequest(AdLoadRequest adLoadRequest) {
        Parcel data = zza();
        // The request is written before zzbi sends it, and AdInfoCallbackStub reads it back under
        // code 1 with AdLoadRequest.CREATOR.
        zzavi.zzd(data, adLoadRequest);
        zzbi(1, data);
    }

    @Override
    public final String getVersion() {
        // The stub does dispatch version, readiness, description and counted requests under codes
        // 2 to 5, but this proxy gives no way to send them.
        throw new IllegalStateException("Unexpected call on client side.");
    }

    @Override
    public final String getDescription() {
        throw new IllegalStateException("Unexpected call on client side.");
    }

    @Override
    public final boolean isReady() {
        throw new IllegalStateException("Unexpected call on client side.");
    }

    @Override
    public final void onAdLoadRequestWithCount(AdLoadRequest adLoadRequest, int count) {
        throw new IllegalStateException("Unexpected call on client side.");
    }
}
