/*
 * Drives the app-open ad on the splash screen. SplashTask type 0 decides whether to show, then
 * either waits for the SDK through SplashAdCallback or calls requestAd, which starts a load with a
 * remotely configured timeout. SplashLoadCallback hands a loaded entry to showAd, and
 * SplashAdEventListener or the timeout tasks run showTask to navigate on. All steps run on one
 * main-thread handler, so removing its callbacks cancels every pending step; showAd, onPause and
 * showTask rely on this. splashHolder must be set before requestAd or showAd, because both
 * dereference it.
 */
package com.dalmelin.ad.strategy;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import analytics.Analytics;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.lorlavik.qrcode.SplashActivity;
import com.dalmelin.ad.manager.api.AdService;
import com.dalmelin.iab.api.IABService;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.ad.info.AdCacheEntry;
import app.adcache.AdCallbackAdapter;
import app.adcache.CachedAd;
import app.callbacks.SplashActivityHolder;
import app.ui.state.ResourceHolder;

import progress.ProgressBarTask;
import com.alibaba.android.arouter.launcher.ARouter;

public class SplashAppOpenStrategy {
    /**
     * Placement passed to loadAppOpenAd; SplashTask throws if it is empty.
     */
    public final String loadPlacement;
    public final boolean trackLoadCost;
    /**
     * True makes SplashTask wait for the SDK's dismiss callback before calling requestAd; false
     * calls requestAd at once.
     */
    public final boolean loadAdFirst;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public final Activity activity;
    public final String adPlacement;
    /**
     * How long SplashTask waits for that callback before task type 2 navigates on.
     */
    public long timeoutMillis = 3000L;
    /**
     * When set, a launch within two minutes of the first open skips the ad once.
     */
    public boolean ignoreFirstLaunch;
    public SplashActivityHolder splashHolder;

    @Autowired
    public IABService iabService;
    @Autowired
    public AdService adService;
    public SplashAdCallback adCallback;
    /**
     * The load in flight. Non-null means a load has started, which SplashTask and onPause both
     * check.
     */
    public ResourceHolder appOpenAd;
    /**
     * The entry being shown; it is released and cleared on close.
     */
    public AdCacheEntry pendingAd;

    /**
     * timeoutTask is type 0, the show decision; showTask is type 1, which detaches the load and
     * navigates.
     */
    public final SplashTask timeoutTask = new SplashTask(this, 0);
    public final SplashTask showTask = new SplashTask(this, 1);

    public SplashAppOpenStrategy(Activity activity, LifecycleOwner owner) {
        this.activity = activity;
        this.adPlacement = "";
        this.loadPlacement = "AppOpenSession";
        this.trackLoadCost = false;
        this.loadAdFirst = true;
        ARouter.getInstance().inject(this);
        owner.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            public void onStart(@NonNull LifecycleOwner owner) {
            }

            public void onResume(@NonNull LifecycleOwner owner) {

            }

            public void onPause(@NonNull LifecycleOwner owner) {
                // Leaving the screen cancels every posted step, including timeouts, and detaches
                // the load listeners so a late load result does not show an ad.
                handler.removeCallbacksAndMessages(null);
                if (appOpenAd != null) {
                    appOpenAd.removeListeners();
                    appOpenAd = null;
                }
            }

            public void onStop(@NonNull LifecycleOwner owner) {
            }

            public void onDestroy(@NonNull LifecycleOwner owner) {
                // Unregisters the SDK callback so its onAdDismissed no longer calls requestAd for
                // a destroyed screen.
                if (adCallback != null) {
                    adService.removeAdListener(adCallback);
                }
            }
        });
    }

    public final void requestAd() {
        // Splash time limit from remote config: active value first, then the default value, else 0
        // (with no value at all the timeout task is queued to run right away).
        final long timeoutDuration = FirebaseRemoteConfig.getInstance().getLong("SplashLimitTime");
        handler.postDelayed(new SplashTask(this, 3), timeoutDuration);
        ContentLoadingProgressBar progressBar = ((SplashActivity) splashHolder.activity).progressBar;
        // ProgressBarTask kind 3 is posted to the bar's own queue, so
        // handler.removeCallbacksAndMessages does not cancel it.
        progressBar.post(new ProgressBarTask(progressBar, 3));
        // Stored before loading so onPause and the callbacks can detach it.
        appOpenAd = adService.loadAppOpenAd(loadPlacement);

        // Captured before the load so SplashLoadCallback can bucket the load time.
        final long startTime = System.currentTimeMillis();
        Analytics.logEvent("SplashAppOpenLoadAd");
        if (trackLoadCost) {
            Analytics.logEvent("SplashAppOpenLoadCost");
        }
        appOpenAd.loadRewardedAd(activity.getApplication(), new SplashLoadCallback(this, startTime));
    }

    /**
     * Shows a loaded ad over the splash. With any purchase, or an entry holding no ad, it shows
     * nothing and navigates on after 175 ms.
     */
    public final void showAd(AdCacheEntry ad) {
        pendingAd = ad;
        // Cancels the load timeout (type 3) and any other pending step, so a late timeout does not
        // navigate while the ad is on screen.
        handler.removeCallbacksAndMessages(null);
        if (!iabService.getPurchases().isEmpty()) {
            // A purchase made during loading still skips the ad.
            handler.postDelayed(showTask, 175L);
            return;
        }
        AdCacheEntry ad2 = pendingAd;
        SplashAdEventListener listener = new SplashAdEventListener(this);
        // The entry is cast to CachedAd; any other AdCacheEntry type throws ClassCastException.
        CachedAd cachedAd = (CachedAd) ad2;
        // The close listener is set before show so that onAdClosed can release pendingAd and
        // navigate.
        cachedAd.closeListener = listener;
        AppOpenAd content = cachedAd.ad;
        if (content != null) {
            content.setFullScreenContentCallback(new AdCallbackAdapter(cachedAd));
            cachedAd.ad.show(activity);
        } else {
            // Nothing to show: navigate on as after a skip.
            listener.onAdSkipped();
            return;
        }
        ContentLoadingProgressBar progressBar = ((SplashActivity) splashHolder.activity).progressBar;
        // Progress-bar task kind 0 runs only when an ad is actually shown.
        progressBar.post(new ProgressBarTask(progressBar, 0));
        Analytics.logEvent("AppOpenShowed");
        Analytics.logEvent("SplashAppOpenShowed");
        Analytics.logEvent("AppOpenValue");
    }
}
