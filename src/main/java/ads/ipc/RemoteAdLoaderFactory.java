/*
 * AdCreator that produces an ad loader in one of three ways: createNull yields null, createRemote
 * asks a ServiceHost for one, and createLocal loads one through zzcbr.zzb using
 * AdLoaderCreatorConverter. Both non-null paths wrap the context in an ObjectWrapper and pass the
 * stored creator together with the same integer 234310000.
 */
package ads.ipc;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzbpo;
import com.google.android.gms.internal.ads.zzbpr;
import com.google.android.gms.internal.ads.zzcae;
import com.google.android.gms.internal.ads.zzcah;
import com.google.android.gms.internal.ads.zzcbq;
import com.google.android.gms.internal.ads.zzcbr;
import wrapper.ObjectWrapper;

public final class RemoteAdLoaderFactory extends AdCreator {
    public final Context context;
    public final zzbpr creator;

    public RemoteAdLoaderFactory(Context context, zzbpo adapterCreator) {
        this.context = context;
        this.creator = adapterCreator;
    }

    @Override
    public final Object createNull() {
        return null;
    }

    @Override
    public final Object createRemote(ServiceHost serviceHost) {
        return serviceHost.createAdLoader(new ObjectWrapper(this.context), this.creator, 234310000);
    }

    @Override
    public final Object createLocal() {
        zzcae result;
        Context appContext = this.context;
        ObjectWrapper objectWrapper = new ObjectWrapper(appContext);
        try {
            // zzcbq, RemoteException and NullPointerException all collapse to a null result, so
            // callers get null from this path on failure just as they always do from createNull.
            result = ((zzcah) zzcbr.zzb(appContext, "samantha", AdLoaderCreatorConverter.INSTANCE)).zze(objectWrapper, this.creator, 234310000);
        } catch (zzcbq | RemoteException | NullPointerException unused) {
            result = null;
        }
        return result;
    }
}
