/*
 * A Runnable posted to main-thread handlers, whose taskType picks one of three jobs and how
 * payload is cast. Type 0 shows a cached app-open ad, type 1 starts the ad SDK for an AdStrategy's
 * tracker, and any other type retries tryShowAd for an AppOpenStrategy's tracker.
 */
package com.dalmelin.ad.strategy;

import android.app.Activity;

import analytics.Analytics;

import app.ad.info.AdCacheEntry;
import app.adcache.AdCallbackAdapter;
import app.adcache.CachedAd;

import com.google.android.gms.ads.appopen.AppOpenAd;

public final class AppOpenTask implements Runnable {
    /**
     * Type 0 needs an AdCacheEntry payload. Type 1 and the other types need an
     * ActivityLifecycleTracker whose owner is an AdStrategy or an AppOpenStrategy, respectively.
     */
    public final int taskType;
    public final Object payload;
    public final Activity activity;

    public AppOpenTask(int taskType, Activity activity, Object payload) {
        this.taskType = taskType;
        this.payload = payload;
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.taskType;
        Activity activity = this.activity;
        Object obj = this.payload;
        switch (i) {
            case 0:
                CachedAd info = (CachedAd) ((AdCacheEntry) obj);
                AppOpenAd content = info.ad;
                // The callback adapter is attached before show so full-screen events reach the
                // cache entry. The "showed" events are logged even when the entry holds no ad.
                if (content != null) {
                    content.setFullScreenContentCallback(new AdCallbackAdapter(info));
                    info.ad.show(activity);
                }
                Analytics.logEvent("AppOpenShowed");
                Analytics.logEvent("SessionAppOpenShowed");
                Analytics.logEvent("AppOpenValue");
                return;
            case 1:
                ((AdStrategy) ((ActivityLifecycleTracker) obj).owner).adService.initSdk(activity.getApplication());
                return;
            default:
                ActivityLifecycleTracker activityLifecycleTracker = (ActivityLifecycleTracker) obj;
                AppOpenStrategy appOpenStrategy = (AppOpenStrategy) activityLifecycleTracker.owner;
                long delayTime = appOpenStrategy.delayTime;
                // The result is ignored; if there is still no ad, nothing further is scheduled.
                AppOpenStrategy.tryShowAd(appOpenStrategy, activity);
                return;
        }
    }
}
