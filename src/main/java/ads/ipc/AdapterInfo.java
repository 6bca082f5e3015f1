/*
 * Binder interface returning an adapter creator and a lite SDK version parcel.
 */
package ads.ipc;

import android.os.IInterface;

import com.google.android.gms.internal.ads.zzbpr;

public interface AdapterInfo extends IInterface {

    zzbpr getAdapterCreator();

    SdkVersionParcel getLiteSdkVersion();
}
