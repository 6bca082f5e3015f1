/*
 * Receives the result of the splash app-open load started by requestAd. A failure cancels all
 * pending splash steps, detaches the load and navigates on. A success passes the entry to showAd
 * and, when trackLoadCost is set, logs a bucketed load time measured from startTime.
 */
package com.dalmelin.ad.strategy;

import android.text.TextUtils;

import analytics.Analytics;

import com.lorlavik.qrcode.SplashActivity;

import app.ad.info.AdCacheEntry;
import app.callbacks.SplashActivityHolder;

import app.ad.info.AdLoadListener;

public final class SplashLoadCallback implements AdLoadListener {
    public final SplashAppOpenStrategy strategy;
    public final long startTime;

    @Override // app.ad.info.AdLoadListener
    public final void onAdFailed(int errorCode) {
        SplashAppOpenStrategy splashAppOpenStrategy = this.strategy;
        // Clears the pending timeout so it cannot fire after navigation has already been
        // scheduled.
        splashAppOpenStrategy.handler.removeCallbacksAndMessages(null);
        if (splashAppOpenStrategy.appOpenAd != null) {
            splashAppOpenStrategy.appOpenAd.removeListeners();
            splashAppOpenStrategy.appOpenAd = null;
        }
        SplashActivityHolder splashActivityHolder = splashAppOpenStrategy.splashHolder;
        if (!TextUtils.isEmpty(null)) {
        }
        ((SplashActivity) splashActivityHolder.activity).scheduleNavigation(false);
        Analytics.logEvent("SplashAppOpenLoadFailed");
    }

    @Override // app.ad.info.AdLoadListener
    public final void onAdLoaded(AdCacheEntry adCacheEntry) {
        Analytics.logEvent("SplashAppOpenLoadAdShow");
        SplashAppOpenStrategy splashAppOpenStrategy = this.strategy;
        // showAd runs before the timing, so the logged cost also includes the time taken to start
        // the display.
        splashAppOpenStrategy.showAd(adCacheEntry);
        if (splashAppOpenStrategy.trackLoadCost) {
            long currentTimeMillis = System.currentTimeMillis() - this.startTime;
            // Example: 1500 ms is over 1000 and at most 2000, so SplashAppOpenLoadCost2S is
            // logged; 7000 ms falls through to SplashAppOpenLoadCostMore6S.
            Analytics.logEvent(currentTimeMillis <= 100 ? "SplashAppOpenLoadCost100ms" : currentTimeMillis <= 1000 ? "SplashAppOpenLoadCost1S" : currentTimeMillis <= 2000 ? "SplashAppOpenLoadCost2S" : currentTimeMillis <= 3000 ? "SplashAppOpenLoadCost3S" : currentTimeMillis <= 4000 ? "SplashAppOpenLoadCost4S" : currentTimeMillis <= 5000 ? "SplashAppOpenLoadCost5S" : currentTimeMillis <= 6000 ? "SplashAppOpenLoadCost6S" : "SplashAppOpenLoadCostMore6S");
        }
    }

    public SplashLoadCallback(SplashAppOpenStrategy splashAppOpenStrategy, long j) {
        this.strategy = splashAppOpenStrategy;
        this.startTime = j;
    }
}
