/*
 * Local AppSettings implementation that also answers binder calls; it reports enabled on every
 * query and ignores any options it is given.
 */
package ads.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.internal.ads.zzavh;
import com.google.android.gms.internal.ads.zzavi;

public final class AppSettingsStub extends zzavh implements AppSettings {
    public AppSettingsStub() {
        super("samantha");
    }

    /**
     * Returns null for a null binder, the local object when it implements AppSettings, and a new
     * AppSettingsProxy otherwise.
     */
    public static AppSettings asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface localInterface = binder.queryLocalInterface("samantha");
        return localInterface instanceof AppSettings
                ? (AppSettings) localInterface
                : new AppSettingsProxy(binder);
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    /**
     * Options are accepted and discarded, so a code 1 transaction only consumes its parcelable
     * from the data.
     */
    @Override
    public final void setOptions(AppSettingsOptions appSettingsOptions) {
    }

    @Override
    public final boolean zzbK(int code, Parcel data, Parcel reply, int flags) {
        if (code != 1) {
            if (code != 2) {
                return false;
            }
            reply.writeNoException();
            int unusedFlag = zzavi.zza;
            // Code 2 replies with int 1, because isEnabled returns true.
            reply.writeInt(isEnabled() ? 1 : 0);
            return true;
        }
        setOptions((AppSettingsOptions) zzavi.zza(data, AppSettingsOptions.CREATOR));
        zzavi.zzc(data);
        reply.writeNoException();
        return true;
    }
}
