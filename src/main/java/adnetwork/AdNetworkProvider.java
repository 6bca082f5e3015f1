/*
 * start hands the caller's listener straight to MobileAds.initialize, so the SDK calls it with its
 * status once initialization completes.
 */
package adnetwork;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * The Google Mobile Ads network: starting it initialises the SDK.
 */
public final class AdNetworkProvider {
    public final void start(Context context, OnInitializationCompleteListener listener) {
        MobileAds.initialize(context, listener);
    }
}
