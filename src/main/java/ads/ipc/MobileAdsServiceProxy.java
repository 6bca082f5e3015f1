/*
 * Client proxy for MobileAdsService under the "samantha" descriptor. Each forwarded call builds a
 * data parcel with zza(), writes its arguments in the order MobileAdsServiceStub reads them, and
 * sends it with zzbi. Getters use zzbh instead and read their result from the returned reply
 * before recycling it. Several calls the stub can dispatch, such as shutdown, setUserId, setAppId
 * and setVolume, throw IllegalStateException here instead of being forwarded.
 */
package ads.ipc;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.zzavg;
import com.google.android.gms.internal.ads.zzavi;
import com.google.android.gms.internal.ads.zzbma;
import com.google.android.gms.internal.ads.zzbmh;
import com.google.android.gms.internal.ads.zzbpr;

import java.util.ArrayList;
import java.util.List;
import wrapper.IObjectWrapper;

public final class MobileAdsServiceProxy extends zzavg implements MobileAdsService {
    public MobileAdsServiceProxy(IBinder binder) {
        super(binder, "samantha");
    }

    @Override
    public final float getVolume() {
        // Code 7 returns the float that the stub writes from its getVolume.
        Parcel reply = zzbh(7, zza());
        float readFloat = reply.readFloat();
        reply.recycle();
        return readFloat;
    }

    @Override
    public final boolean isAppMuted() {
        Parcel reply = zzbh(8, zza());
        // The stub writes the mute state as int 1 or 0, and it is read back here through
        // zzavi.zzg.
        boolean appMuted = zzavi.zzg(reply);
        reply.recycle();
        return appMuted;
    }

    @Override
    public final List getAppEventNames() {
        Parcel reply = zzbh(13, zza());
        // The names come back as a typed list built with zzbma.CREATOR, matching the
        // writeTypedList call on the stub side.
        ArrayList createTypedArrayList = reply.createTypedArrayList(zzbma.CREATOR);
        reply.recycle();
        return createTypedArrayList;
    }

    @Override
    public final void initialize() {
        zzbi(1, zza());
    }

    @Override
    public final void shutdown() {
        throw new IllegalStateException("Unexpected call on client side.");
    }

    @Override
    public final void setUserId(String userId) {
        throw new IllegalStateException("Unexpected call on client side.");
    }

    @Override
    public final void setAppId(String appId) {
        throw new IllegalStateException("Unexpected call on client side.");
    }

    @Override
    public final void setAppMuted(boolean muted) {
        Parcel data = zza();
        int unusedFlag = zzavi.zza;
        // The mute flag travels under code 4 as int 1 for true and 0 for false.
        data.writeInt(muted ? 1 : 0);
        zzbi(4, data);
    }

    @Override
    public final void setVolume(float volume) {
        throw new IllegalStateException("Unexpected call on client side.");
    }

    @Override
    public final void openDebugMenu(IObjectWrapper iObjectWrapper, String name) {
        throw new IllegalStateException("Unexpected call on client side.");
    }

    @Override
    public final String getPluginName() {
        throw new IllegalStateException("Unexpected call on client side.");
    }

    @Override
    public final void registerAppEventListener(String name, IObjectWrapper iObjectWrapper) {
        Parcel data = zza();
        // The name goes before the binder because the stub's code 6 reads the string first;
        // reversing these writes would misread both values.
        data.writeString(name);
        zzavi.zzf(data, iObjectWrapper);
        zzbi(6, data);
    }

    @Override
    public final void setDeviceMuted(boolean muted) {
        throw new IllegalStateException("Unexpected call on client side.");
    }

    @Override
    public final void setAppEventListener(AppEventListener appEventListener) {
        throw new IllegalStateException("Unexpected call on client side.");
    }

    @Override
    public final void setAdapterCreator(zzbpr adapterCreator) {
        Parcel data = zza();
        // The creator goes out as a binder object under code 11, and the stub rebuilds it with
        // zzbpq.zzf.
        zzavi.zzf(data, adapterCreator);
        zzbi(11, data);
    }

    @Override
    public final void setOnPaidEventListener(zzbmh paidEventListener) {
        Parcel data = zza();
        zzavi.zzf(data, paidEventListener);
        zzbi(12, data);
    }

    @Override
    public final void setPluginName(String pluginName) {
        Parcel data = zza();
        data.writeString(pluginName);
        zzbi(18, data);
    }

    @Override
    public final void setAdSize(AdSizeParcel adSizeParcel) {
        Parcel data = zza();
        // The size travels as a parcelable under code 14, and the stub unpacks it with
        // AdSizeParcel.CREATOR.
        zzavi.zzd(data, adSizeParcel);
        zzbi(14, data);
    }
}
