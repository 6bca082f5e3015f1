/*
 * Contract for a provider that shows interrupt ads and reports their readiness.
 */
package com.dalmelin.ad.strategy.api;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface AdsInterruptService extends IProvider {
    void showInterruptAd();

    boolean isInterruptAdReady();
}
