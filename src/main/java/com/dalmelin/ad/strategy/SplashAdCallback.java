/*
 * Waits for the ad service's dismiss callback during the splash. When it arrives, it cancels the
 * SDK timeout task and starts the app-open load through requestAd.
 */
package com.dalmelin.ad.strategy;

import app.ads3.AdDismissListener;

public final class SplashAdCallback implements AdDismissListener {
    public final SplashAppOpenStrategy strategy;
    public final Runnable timeoutTask;

    public SplashAdCallback(SplashAppOpenStrategy splashAppOpenStrategy, SplashTask splashTask) {
        this.strategy = splashAppOpenStrategy;
        this.timeoutTask = splashTask;
    }

    @Override // app.ads3.AdDismissListener
    public final void onAdDismissed() {
        SplashAppOpenStrategy splashAppOpenStrategy = this.strategy;
        // Removing the timeout first keeps task type 2 from navigating on while the load runs.
        splashAppOpenStrategy.handler.removeCallbacks(this.timeoutTask);
        splashAppOpenStrategy.requestAd();
    }
}
