/*
 * A Runnable for the splash ad flow whose taskType selects the step. Type 0 decides whether and
 * how to show an app-open ad, type 1 tears down the load and navigates, type 2 handles the SDK not
 * reporting in time, and any other type handles the load timing out. The timeout types run
 * showTask inline, so they end in the same teardown and navigation as type 1.
 */
package com.dalmelin.ad.strategy;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import analytics.Analytics;

import com.lorlavik.qrcode.SplashActivity;

import app.ad.info.AdCacheEntry;

import java.util.List;

public final class SplashTask implements Runnable {
    public final int taskType;
    public final SplashAppOpenStrategy strategy;

    public SplashTask(SplashAppOpenStrategy splashAppOpenStrategy, int i) {
        this.taskType = i;
        this.strategy = splashAppOpenStrategy;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.taskType;
        SplashAppOpenStrategy splashAppOpenStrategy = this.strategy;
        switch (i) {
            case 0:
                Activity activity = splashAppOpenStrategy.activity;
                ActivityManager am;
                // The ad path needs the first-open window to have passed and no purchases;
                // otherwise control drops to the one-second navigation at the end.
                if (AdStrategy.isPastFirstOpenWindow(activity) && splashAppOpenStrategy.iabService.getPurchases().isEmpty()) {
                    // A preferences file separate from app_version; here it holds only the
                    // ignored_first flag.
                    SharedPreferences pref = activity.getApplicationContext().
                            getSharedPreferences("splash", Context.MODE_PRIVATE);

                    // On the very first launch the ad may be skipped once within two minutes of the first open.
                    if (!splashAppOpenStrategy.ignoreFirstLaunch || pref.getBoolean("ignored_first", false) ||
                            System.currentTimeMillis() - activity.getSharedPreferences("app_version", Context.MODE_PRIVATE).getLong("PREF_KEY_FIRST_OPEN_TIME", 0L) >= 120000L) {
                        am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);

                        // If the ad activity is already on top, return with nothing posted.
                        if (AppOpenStrategy.isAdActivityOnTop(am)) return;
                        // If another package's activity is on top, stop here too. If the lookup
                        // throws, the stack trace is printed and the ad flow continues.
                        if (am != null) {
                            try {
                                List<ActivityManager.RunningTaskInfo> ti = am.getRunningTasks(1);
                                ActivityManager.RunningTaskInfo task = ti.get(0);
                                ComponentName cn = task.topActivity;
                                if (cn != null) {
                                    String curPacketName = cn.getPackageName();
                                    if (!curPacketName.equals(activity.getPackageName())) {
                                        return;
                                    }
                                }
                            } catch (Exception ignored) {
                                ignored.printStackTrace();
                            }
                        }
                        // A load is already in flight, so navigate after 175 ms rather than start
                        // another.
                        if (splashAppOpenStrategy.appOpenAd != null) {
                            splashAppOpenStrategy.handler.postDelayed(splashAppOpenStrategy.showTask, 175L);
                            return;
                        }
                        Analytics.logEvent("AppOpenShouldShow");
                        Analytics.logEvent("SplashAppOpenShouldShow");

                        // adPlacement is empty as constructed, so the cached lookup is skipped and
                        // the load path is taken.
                        String adPlacement = splashAppOpenStrategy.adPlacement;
                        if (!TextUtils.isEmpty(adPlacement)) {
                            AdCacheEntry cachedAd = splashAppOpenStrategy.adService.getLoadedAd(activity, adPlacement);
                            if (cachedAd != null) {
                                Analytics.logEvent("SplashAppOpenGetAdShowed");
                                splashAppOpenStrategy.showAd(cachedAd);
                                return;
                            }
                        }
                        if (TextUtils.isEmpty(splashAppOpenStrategy.loadPlacement)) {
                            throw new IllegalArgumentException("Must set Load AppOpen AdS placement");
                        }
                        // loadAdFirst path: replace any earlier SDK callback, arm a type 2 timeout
                        // of timeoutMillis (3000 ms unless changed), and let onAdDismissed cancel
                        // that timeout and call requestAd.
                        if (splashAppOpenStrategy.loadAdFirst) {
                            SplashAdCallback adCallback = splashAppOpenStrategy.adCallback;
                            if (adCallback != null) {
                                splashAppOpenStrategy.adService.removeAdListener(adCallback);
                            }
                            SplashTask timeoutTask = new SplashTask(splashAppOpenStrategy, 2);
                            splashAppOpenStrategy.handler.postDelayed(timeoutTask, splashAppOpenStrategy.timeoutMillis);
                            splashAppOpenStrategy.adCallback = new SplashAdCallback(splashAppOpenStrategy, timeoutTask);
                            splashAppOpenStrategy.adService.setAdLoadCallback(splashAppOpenStrategy.adCallback);
                        } else {
                            splashAppOpenStrategy.requestAd();
                        }
                        return;
                    }
                    // Reached only when ignoreFirstLaunch is set, the flag is unset and under
                    // 120000 ms have passed. For example, a first open 30000 ms ago records the
                    // skip, so the next launch takes the ad path.
                    SharedPreferences.Editor edit = activity.getSharedPreferences("splash", Context.MODE_PRIVATE).edit();
                    edit.putBoolean("ignored_first", true);
                    edit.apply();
                }
                // Shared fallback: a launch blocked by the window, by a purchase or by the
                // first-launch skip navigates after one second.
                splashAppOpenStrategy.handler.postDelayed(splashAppOpenStrategy.showTask, 1000L);
                return;
            case 1:
                // Detaches the load first so a result that arrives after navigation is not shown.
                if (splashAppOpenStrategy.appOpenAd != null) {
                    splashAppOpenStrategy.appOpenAd.removeListeners();
                    splashAppOpenStrategy.appOpenAd = null;
                }
                // Clears every remaining timeout and step before navigating.
                splashAppOpenStrategy.handler.removeCallbacksAndMessages(null);
                SplashActivity splashActivity = (SplashActivity) splashAppOpenStrategy.splashHolder.activity;
                int splashCount = SplashActivity.splashCount;
                // Calls scheduleNavigation(false), the same call a load failure makes.
                splashActivity.scheduleNavigation(false);
                return;
            case 2:
                // The SDK did not call back within timeoutMillis, so drop the callback to keep a
                // late dismiss from starting a load after navigation.
                SplashAdCallback splashAdCallback = splashAppOpenStrategy.adCallback;
                if (splashAdCallback != null) {
                    splashAppOpenStrategy.adService.removeAdListener(splashAdCallback);
                }
                // Runs showTask inline rather than posting it, so navigation is scheduled before
                // the event is logged.
                splashAppOpenStrategy.showTask.run();
                Analytics.logEvent("AdsSdkNotInitComplete");
                return;
            default:
                // Load timeout from requestAd: the same inline teardown and navigation as type 2,
                // with its own event.
                splashAppOpenStrategy.showTask.run();
                Analytics.logEvent("SplashAppOpenTimeOut");
                return;
        }
    }
}
