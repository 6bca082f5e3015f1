/*
 * Receives display events for the splash app-open ad and moves the splash on. A skip navigates
 * after 175 ms, a close releases the pending entry and navigates at once, and a click does
 * nothing.
 */
package com.dalmelin.ad.strategy;

import com.lorlavik.qrcode.SplashActivity;

import app.ad.info.AdCacheEntry;
import app.ads3.AdEventListener;

public final class SplashAdEventListener implements AdEventListener {
    public final SplashAppOpenStrategy strategy;

    public SplashAdEventListener(SplashAppOpenStrategy splashAppOpenStrategy) {
        this.strategy = splashAppOpenStrategy;
    }

    @Override // app.ads3.AdEventListener
    public final void onAdSkipped() {
        SplashAppOpenStrategy splashAppOpenStrategy = this.strategy;
        // showTask (type 1) detaches the load, clears pending steps and calls scheduleNavigation.
        splashAppOpenStrategy.handler.postDelayed(splashAppOpenStrategy.showTask, 175L);
    }

    @Override // app.ads3.AdEventListener
    public final void onAdClicked() {
    }

    @Override // app.ads3.AdEventListener
    public final void onAdClosed() {
        SplashAppOpenStrategy splashAppOpenStrategy = this.strategy;
        AdCacheEntry adCacheEntry = splashAppOpenStrategy.pendingAd;
        // Calls release() on the pending entry once and clears it, so a repeated close leaves it
        // alone.
        if (adCacheEntry != null) {
            adCacheEntry.release();
            splashAppOpenStrategy.pendingAd = null;
        }
        ((SplashActivity) splashAppOpenStrategy.splashHolder.activity).paused = false;
        splashAppOpenStrategy.handler.post(splashAppOpenStrategy.showTask);
    }
}
