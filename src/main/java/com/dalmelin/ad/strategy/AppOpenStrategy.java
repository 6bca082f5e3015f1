/*
 * Holds the state for session app-open ads shown when the user returns to the app. That state is
 * the placement names, the lazily read remote delay and request flags, a main-thread handler and
 * the injected services. ActivityLifecycleTracker type 0 reads and writes these fields directly
 * and calls tryShowAd, which looks up a cached ad and posts its display. It also calls
 * isAdActivityOnTop, which SplashTask uses too so that one ad is not shown over another.
 */
package com.dalmelin.ad.strategy;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import analytics.Analytics;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.dalmelin.ad.manager.api.AdService;
import com.dalmelin.ad.strategy.api.AdsInterruptService;
import com.dalmelin.iab.api.IABService;
import com.dalmelin.session.api.SessionService;

import app.ad.info.AdCacheEntry;

import java.util.List;

import com.alibaba.android.arouter.launcher.ARouter;

class AppOpenStrategy {
    public final ActivityManager activityManager;
    /**
     * Empty, so tryShowAd never tries a second placement.
     */
    public final String fallbackPlacement;
    public final String placement;

    @Autowired
    public SessionService sessionService;

    @Autowired
    public AdsInterruptService adsInterrupt;

    @Autowired
    public IABService iabService;

    @Autowired
    public AdService adService;

    public final Handler handler;
    /**
     * Null until first read from remote flags; null means not yet loaded. requestEnabled below
     * follows the same rule.
     */
    public Boolean delayEnabled;
    public long delayTime;
    public Boolean requestEnabled;

    public AppOpenStrategy(Application app) {
        handler = new Handler(Looper.getMainLooper());
        // -1 marks the delay as unread for ActivityLifecycleTracker.
        delayTime = -1;
        ARouter.getInstance().inject(this);
        this.placement = "AppOpenSession";
        this.fallbackPlacement = "";
        //noinspection DataFlowIssue
        activityManager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
    }

    public static boolean tryShowAd(AppOpenStrategy strategy, Activity activity) {
        String placement = strategy.placement;
        // Guards against an unset placement; with the constant set in the constructor it does not
        // fire.
        if (TextUtils.isEmpty(placement)) {
            throw new IllegalArgumentException("Must set Ad Placement");
        }
        AdCacheEntry loadedAd = strategy.adService.getLoadedAd(activity.getApplication(), placement);
        if (loadedAd == null && !TextUtils.isEmpty(strategy.fallbackPlacement)) {
            loadedAd = strategy.adService.getLoadedAd(activity.getApplication(), strategy.fallbackPlacement);
        }
        if (loadedAd != null) {
            // Display is posted rather than run inline, so the boolean result returns to the
            // caller first and the ad shows on the main looper.
            strategy.handler.post(new AppOpenTask(0, activity, loadedAd));
        }
        return loadedAd != null;
    }

    /**
     * True only when the top task's top activity has the ad class name. A null manager, a null
     * component or any exception gives false.
     */
    public static boolean isAdActivityOnTop(ActivityManager activityMgr) {
        if (activityMgr == null) {
            return false;
        }

        try {
            // getRunningTasks(1) may return an empty list; the IndexOutOfBoundsException that
            // follows is caught below and yields false.
            List<ActivityManager.RunningTaskInfo> tasks = activityMgr.getRunningTasks(1);

            ActivityManager.RunningTaskInfo top = tasks.get(0);
            ComponentName topComp = top.topActivity;
            if (topComp == null) {
                return false;
            }

            topComp.getClassName();
            boolean topIsAdActivity = topComp.getClassName().equals("samantha") ||
                    topComp.getClassName().equals("samantha");

            if (!topIsAdActivity) {
                return false;
            }

            String topMsg = topComp.getClassName();
            if (!TextUtils.isEmpty(topMsg)) {
                // Logs the simple name: "x.y.AdActivity" splits into three parts and "AdActivity"
                // is logged.
                String[] parts = topMsg.split("\\.");
                String activityName = parts[parts.length - 1];
                Analytics.logEventWithParam("TopAdActivity", "ActivityName", activityName);
            }

            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }
}
