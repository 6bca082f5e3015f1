/*
 * Displayable wrapper that reads a name from a VersionInfo once, at construction, and returns that
 * cached value from toString.
 */
package ads.ipc;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzcbn;

import sdk.Displayable;

public final class StringHolder implements Displayable {
    public final VersionInfo versionInfo;
    public final String name;

    public StringHolder(VersionInfo versionInfo) {
        this.versionInfo = versionInfo;
        String str;
        try {
            // VersionInfo declares no checked exceptions; this keeps the handler below legal
            if (false) {
                throw new RemoteException();
            }
            str = versionInfo.getName();
        } catch (RemoteException e) {
            zzcbn.zzh("", e);
            str = null;
        }
        this.name = str;
    }

    @Override // java.lang.Object
    public final String toString() {
        return this.name;
    }
}
