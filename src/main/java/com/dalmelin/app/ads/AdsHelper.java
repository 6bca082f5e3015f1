/*
 * Holds the billing service, ad proxy and ad strategy that AdsInitializer fills in.
 */
package com.dalmelin.app.ads;

import com.dalmelin.ad.strategy.AdStrategy;
import com.dalmelin.iab.api.IABService;

public class AdsHelper {

    public IABService iabService;

    public AdsProxy proxy;
    public AdStrategy strategy;

    public final void release() {
        // Nothing is preloaded until the consent setup has created the proxy.
        if (proxy != null)
            proxy.adService.preloadAds();
    }
}
