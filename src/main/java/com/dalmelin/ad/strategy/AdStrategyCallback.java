/*
 * Keeps the ad service switched on only while the billing service reports no purchases,
 * re-checking on either callback of the app-state listener.
 */
package com.dalmelin.ad.strategy;

import app.billing.AppStateListener;

public final class AdStrategyCallback implements AppStateListener {
    public final AdStrategy adStrategy;

    @Override // app.billing.AppStateListener
    public final void runPrimary() {
        AdStrategy adStrategy = this.adStrategy;
        // An empty purchase list enables ads; one or more purchases disables them.
        adStrategy.adService.setAdsEnabled(adStrategy.iabService.getPurchases().isEmpty());
    }

    @Override // app.billing.AppStateListener
    public final void runSecondary() {
        AdStrategy adStrategy = this.adStrategy;
        adStrategy.adService.setAdsEnabled(adStrategy.iabService.getPurchases().isEmpty());
    }

    public AdStrategyCallback(AdStrategy adStrategy) {
        this.adStrategy = adStrategy;
    }
}
