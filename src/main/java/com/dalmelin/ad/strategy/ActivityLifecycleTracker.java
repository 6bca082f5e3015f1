/*
 * Reacts to activities being shown and hidden for one of two owners, chosen by actionType. With
 * type 0 the owner is an AppOpenStrategy. On show it logs session events and, if nothing blocks
 * it, tries to show a cached app-open ad, retrying once after a remotely configured delay; on hide
 * it may post a follow-up request. With any other type the owner is an AdStrategy: a show
 * schedules SDK start-up 375 ms later and a hide does nothing. The casts mean owner must match the
 * type given at construction.
 */
package com.dalmelin.ad.strategy;

import android.app.Activity;

import analytics.Analytics;

import flags.RemoteFlags;
import lifecycle.ActivityLifecycleListener;
import tasks.ActivityRunnable;


public final class ActivityLifecycleTracker implements ActivityLifecycleListener {
    /**
     * 0 selects the AppOpenStrategy branch and any other value selects the AdStrategy branch;
     * owner is cast to match.
     */
    public final int actionType;
    public final Object owner;

    public ActivityLifecycleTracker(Object owner, int actionType) {
        this.actionType = actionType;
        this.owner = owner;
    }

    @Override // lifecycle.ActivityLifecycleListener
    public final void onActivityShown(Activity activity) {
        int i = this.actionType;
        Object obj = this.owner;
        switch (i) {
            case 0:
                Analytics.logEvent("SessionStart");
                AppOpenStrategy appOpenStrategy = (AppOpenStrategy) obj;
                // Any recorded purchase suppresses the app-open ad before any of the checks below
                // run.
                if (!appOpenStrategy.iabService.getPurchases().isEmpty()) {
                    return;
                }
                // isInterruptAdReady is evaluated first and clears the interrupt flag, so a
                // pending interrupt skips this show and is used up. The ad is also skipped for
                // NoAdActivity screens, inside the first-open window, or while the ad activity is
                // on top of the task.
                if (appOpenStrategy.adsInterrupt.isInterruptAdReady() || (activity instanceof NoAdActivity) || !AdStrategy.isPastFirstOpenWindow(activity) || AppOpenStrategy.isAdActivityOnTop(appOpenStrategy.activityManager)) {
                    return;
                }
                Analytics.logEvent("AppOpenShouldShow");
                Analytics.logEvent("SessionAppOpenShouldShow");
                // delayTime starts at -1, so the first show reads both remote flags; later shows
                // reuse them unless the stored time is negative.
                if (appOpenStrategy.delayEnabled == null || appOpenStrategy.delayTime < 0) {
                    appOpenStrategy.delayEnabled = RemoteFlags.getBoolean("AppOpenDelay");
                    appOpenStrategy.delayTime = RemoteFlags.getLong("AppOpenDelayTime");
                }
                // Retry once after the configured delay when no ad was ready.
                if (AppOpenStrategy.tryShowAd(appOpenStrategy, activity) || !appOpenStrategy.delayEnabled) {
                    return;
                }
                // Task type 2 calls tryShowAd again after delayTime ms with the same activity and
                // ignores its result, so there is a single retry.
                AppOpenTask task = new AppOpenTask(2, activity, this);
                appOpenStrategy.handler.postDelayed(task, appOpenStrategy.delayTime);
                return;
            default:
                AdStrategy adStrategy = (AdStrategy) obj;
                if (adStrategy.enabled) {
                    // Task type 1 calls adService.initSdk with the activity's Application. enabled
                    // is a final true, so every show posts one.
                    adStrategy.handler.postDelayed(new AppOpenTask(1, activity, this), 375L);
                    return;
                }
                return;
        }
    }

    @Override // lifecycle.ActivityLifecycleListener
    public final void onActivityHidden(Activity activity) {
        if (this.actionType == 0) {
            Analytics.logEvent("SessionEnd");
            AppOpenStrategy appOpenStrategy = (AppOpenStrategy) this.owner;
            // Read once and cached on the strategy. The flag is read before purchases are checked.
            if (appOpenStrategy.requestEnabled == null) {
                appOpenStrategy.requestEnabled = RemoteFlags.getBoolean("SERequestAppOpen");
            }
            if (!appOpenStrategy.iabService.getPurchases().isEmpty()) {
                return;
            }
            if (appOpenStrategy.requestEnabled) {
                // Posted rather than run inline, so it runs on the main looper after this callback
                // returns.
                appOpenStrategy.handler.post(new ActivityRunnable(activity, 1));
            }
        }
    }
}
