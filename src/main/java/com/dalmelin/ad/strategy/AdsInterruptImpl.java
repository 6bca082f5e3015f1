/*
 * Holds a one-shot flag, registered with ARouter at the route below, that lets other code suppress
 * the next session app-open ad.
 */
package com.dalmelin.ad.strategy;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dalmelin.ad.strategy.api.AdsInterruptService;

@Route(path = "/open/ads/interrupt", name = "AdsInterruptService")
public class AdsInterruptImpl implements AdsInterruptService {
    public boolean interrupted;

    @Override
    public final void showInterruptAd() {
        // Repeated calls before a check still suppress only one show, because the check clears the
        // flag.
        interrupted = true;
    }

    // Returns the pending interrupt flag and clears it.
    @Override
    public final boolean isInterruptAdReady() {
        boolean interrupted = this.interrupted;
        this.interrupted = false;
        return interrupted;
    }

    @Override
    public final void init(Context context) {
    }
}
