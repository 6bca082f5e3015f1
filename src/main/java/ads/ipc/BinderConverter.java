/*
 * Converts an Object that must be an IBinder into a ContentProxy for the zzcbp interface. Null
 * maps to null. A local object that already is a ContentProxy is reused, and any other binder is
 * wrapped in a new ContentProxy. Any other argument type fails the cast.
 */
package ads.ipc;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.ads.zzcbp;

public final class BinderConverter implements zzcbp {
    public static final BinderConverter INSTANCE = new BinderConverter();

    @Override // com.google.android.gms.internal.ads.zzcbp
    public final Object zza(Object obj) {
        ContentProxy contentProxy;
        if (obj == null) {
            contentProxy = null;
        } else {
            IInterface queryLocalInterface = ((IBinder) obj).queryLocalInterface("samantha");
            contentProxy = queryLocalInterface instanceof ContentProxy ? (ContentProxy) queryLocalInterface : new ContentProxy((IBinder) obj);
        }
        return contentProxy;
    }
}
