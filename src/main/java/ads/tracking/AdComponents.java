/*
 * Bundles a zzcet and a zzcdd into one immutable object. create builds both with no-argument
 * constructors, supplying a zzcdo for the zzcdd slot.
 */
package ads.tracking;

import com.google.android.gms.internal.ads.zzcdd;
import com.google.android.gms.internal.ads.zzcdo;
import com.google.android.gms.internal.ads.zzcet;

/**
 * Pairs a request builder with an ad setup helper.
 */
public final class AdComponents {
    public final zzcdd adSetup;
    public final zzcet requestBuilder;

    public AdComponents(zzcet requestBuilder, zzcdo adSetup) {
        this.requestBuilder = requestBuilder;
        this.adSetup = adSetup;
    }

    public static AdComponents create() {
        return new AdComponents(new zzcet(), new zzcdo());
    }
}
