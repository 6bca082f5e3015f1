/*
 * Sets up ad handling for the application. It builds an AppOpenStrategy and gets its own services
 * injected, and registerCallbacks then wires two activity-lifecycle trackers and a purchase
 * observer. The static config and isPastFirstOpenWindow gate app-open ads on both the session path
 * and the splash path by the time since first launch.
 */
package com.dalmelin.ad.strategy;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import app.callbacks.AdConfig;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.dalmelin.ad.manager.api.AdService;
import com.dalmelin.iab.api.IABService;
import com.dalmelin.session.api.SessionService;

import com.alibaba.android.arouter.launcher.ARouter;

public class AdStrategy {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final boolean enabled = true;
    /**
     * Shared static config. The static block sets skipWindow to false and windowMinutes to 0, so
     * ads are allowed as soon as any time has passed since the recorded first open.
     */
    public static AdConfig config = new AdConfig();
    public final AppOpenStrategy appOpenStrategy;

    @Autowired
    public SessionService sessionService;
    @Autowired
    public AdService adService;
    @Autowired
    public IABService iabService;

    static {
        config.skipWindow = false;
        config.windowMinutes = 0;
    }

    public AdStrategy(Application app) {
        // Injection runs first so the service fields are set before registerCallbacks uses them.
        // AppOpenStrategy injects its own fields in its constructor.
        ARouter.getInstance().inject(this);
        appOpenStrategy = new AppOpenStrategy(app);
    }

    // True once the configured number of minutes has passed since the first app launch.
    public static boolean isPastFirstOpenWindow(Context ctx) {
        if (config.skipWindow)
            return true;
        SharedPreferences prefs = ctx.getSharedPreferences("app_version", Context.MODE_PRIVATE);
        // With no stored time, the default of 0 makes the elapsed value the full clock time, so
        // the window counts as passed.
        long firstOpenTime = prefs.getLong("PREF_KEY_FIRST_OPEN_TIME", 0);

        // Example: windowMinutes 5 gives 300000 ms. A first open 200000 ms ago returns false; one
        // 400000 ms ago returns true.
        return System.currentTimeMillis() - firstOpenTime > (long) config.windowMinutes * 60 * 1000;
    }

    /**
     * Tracker type 0 goes on the AppOpenStrategy's session service and type 1 on this class's own.
     * The purchase observer keeps the ad service's enabled state in step with purchases.
     */
    public final void registerCallbacks() {
        appOpenStrategy.sessionService.registerListener(new ActivityLifecycleTracker(appOpenStrategy, 0));
        iabService.addObserver(new AdStrategyCallback(this));
        sessionService.registerListener(new ActivityLifecycleTracker(this, 1));
    }
}
