/*
 * Binder stub that turns incoming code 1 into a call on the wrapped AdMetadataCallback; it returns
 * false for every other code.
 */
package ads.ipc;

import android.os.Parcel;

import com.google.android.gms.internal.ads.zzavh;
import admetadata.AdMetadataCallback;

public final class AdMetadataStub extends zzavh implements AdMetadataListener {
    public final AdMetadataCallback listener;

    public AdMetadataStub(AdMetadataCallback adMetadataCallback) {
        super("samantha");
        this.listener = adMetadataCallback;
    }

    @Override
    public final boolean zzbK(int code, Parcel data, Parcel reply, int flags) {
        if (code != 1) {
            return false;
        }
        notifyMetadataChanged();
        reply.writeNoException();
        return true;
    }

    @Override
    public final void notifyMetadataChanged() {
        // The listener may be null, in which case the notification is dropped and the reply still
        // reports no exception.
        AdMetadataCallback adMetadataCallback = this.listener;
        if (adMetadataCallback != null) {
            adMetadataCallback.onAdMetadataChanged();
        }
    }
}
