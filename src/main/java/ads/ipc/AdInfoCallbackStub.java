/*
 * Server side of AdInfoCallback: zzbK maps each incoming transaction code to an abstract callback
 * that a subclass supplies, unparcels arguments from data and writes results to reply. Code 1
 * delivers a load request, 2 returns the version string, 3 returns readiness as int 1 or 0, 4
 * returns the description, and 5 delivers a request with a count. Any other code returns false, so
 * the transaction is left unhandled.
 */
package ads.ipc;

import android.os.Parcel;

import com.google.android.gms.internal.ads.zzavh;
import com.google.android.gms.internal.ads.zzavi;

public abstract class AdInfoCallbackStub extends zzavh implements AdInfoCallback {
    public AdInfoCallbackStub() {
        super("samantha");
    }

    @Override
    public final boolean zzbK(int code, Parcel data, Parcel reply, int flags) {
        if (code != 1) {
            if (code == 2) {
                String version = getVersion();
                reply.writeNoException();
                reply.writeString(version);
                return true;
            } else if (code == 3) {
                boolean isReady = isReady();
                reply.writeNoException();
                int unusedFlag = zzavi.zza;
                reply.writeInt(isReady ? 1 : 0);
                return true;
            } else if (code == 4) {
                String description = getDescription();
                reply.writeNoException();
                reply.writeString(description);
                return true;
            } else if (code != 5) {
                return false;
            } else {
                AdLoadRequest adLoadRequest = (AdLoadRequest) zzavi.zza(data, AdLoadRequest.CREATOR);
                // The count follows the parcelable in the data, so it has to be read after it;
                // swapping the two reads would misparse both.
                int count = data.readInt();
                zzavi.zzc(data);
                onAdLoadRequestWithCount(adLoadRequest, count);
                reply.writeNoException();
                return true;
            }
        } else {
            AdLoadRequest adLoadRequest = (AdLoadRequest) zzavi.zza(data, AdLoadRequest.CREATOR);
            zzavi.zzc(data);
            onAdLoadRequest(adLoadRequest);
            reply.writeNoException();
            return true;
        }
    }
}
