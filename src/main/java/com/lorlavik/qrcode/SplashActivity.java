/*
 * Runs the app's launch screen in three steps: a consent step, an app-open ad step, then the home
 * screen. onCreate posts the consent step, and proceed() receives its outcome. proceed() starts
 * the ad step at once if the screen is resumed; otherwise it sets paused, and onResume starts the
 * ad step later. When the ad step ends, scheduleNavigation either goes home at once or waits for
 * the remote-config broadcast. A TimeoutTask caps that wait at five seconds after onCreate.
 * navigateToHome is the single exit and runs at most once per instance.
 */
package com.lorlavik.qrcode;

import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dalmelin.ad.strategy.NoAdActivity;
import com.dalmelin.ad.strategy.SplashAppOpenStrategy;
import com.lorlavik.smart.qrcode.R;

import app.callbacks.AppBroadcastReceiver;
import app.callbacks.SplashActivityHolder;
import app.consent.AdLoadManager;
import app.splash.SplashStepRunnable;
import base.BaseActivity;
import handlers.TimeoutTask;

/**
 * The launcher: runs the consent step, then the splash app-open step, then opens the home screen.
 * On a first start it also waits, up to five seconds from its start, for the remote config.
 */
public class SplashActivity extends BaseActivity implements NoAdActivity {
    public static int state;
    public static int splashCount;

    /**
     * Both handlers use the main looper. Keeping delayed navigation on its own handler keeps the
     * timeout apart from the step runnables, and onDestroy clears both.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Handler delayHandler = new Handler(Looper.getMainLooper());

    public ContentLoadingProgressBar progressBar;
    public TextView countdownView;
    public AdLoadManager adLoader;
    public int pendingCount;

    /** The consent step has finished. */
    public boolean adReady;
    public boolean resumed;
    /** The consent step finished while the screen was not resumed: the ad step waits for onResume. */
    public boolean paused;

    /** The remote config has been fetched, on this start or an earlier one. */
    public boolean hasOpenedBefore;
    /** The ad step is over; only the remote config may still be awaited. */
    public boolean timeoutReached;
    public boolean navigated;
    public long startTimeMillis;
    public TimeoutTask timeoutTask;

    /**
     * Listens for "action_remote_config_updated". It is registered in onCreate and unregistered in
     * onDestroy, so it never outlives the screen.
     */
    public final AppBroadcastReceiver configReceiver = new AppBroadcastReceiver(this, 4);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        progressBar = findViewById(R.id.splash_progress);
        countdownView = findViewById(R.id.splash_countdown);
        // The counter is static, so it counts every creation of this screen in the process,
        // including recreations.
        splashCount++;
        startTimeMillis = System.currentTimeMillis();
        // True when an earlier start recorded a successful config update. In that case
        // scheduleNavigation skips the five-second wait.
        hasOpenedBefore = getSharedPreferences("FirebaseAppFile", MODE_PRIVATE).getBoolean("UpdateConfigSucceed", false);
        LocalBroadcastManager.getInstance(this).registerReceiver(configReceiver, new IntentFilter("action_remote_config_updated"));
        // the consent step
        handler.post(new SplashStepRunnable(this, 2));
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        // Starts the ad step only if it was postponed here. Because adReady must also be true, a
        // postponed step whose ready flag was false is not started by onResume.
        if (paused && adReady) {
            startAdStrategy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending step runnables and any TimeoutTask, so nothing navigates or touches views
        // after destroy.
        handler.removeCallbacksAndMessages(null);
        delayHandler.removeCallbacksAndMessages(null);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(configReceiver);
    }

    /** The splash app-open step; every way out of it ends in scheduleNavigation. */
    public void startAdStrategy() {
        // Clears the postponed flag first, so a later onResume cannot start a second strategy.
        paused = false;
        SplashAppOpenStrategy strategy = new SplashAppOpenStrategy(this, this);
        strategy.splashHolder = new SplashActivityHolder(this);
        handler.post(strategy.timeoutTask);
    }

    /** The consent step ended without an answer: go on to the ad step all the same. */
    public void proceed(boolean ready) {
        adReady = ready;
        if (resumed) {
            startAdStrategy();
        } else {
            paused = true;
        }
    }

    /**
     * The ad step is over. Goes home now if the remote config is in; otherwise waits for it until
     * five seconds after the start.
     */
    public void scheduleNavigation(boolean skipped) {
        timeoutReached = true;
        if (hasOpenedBefore) {
            navigateToHome(skipped);
            return;
        }
        // Example: the ad step ends 3200 ms after onCreate, so the timeout fires in 1800 ms. If it
        // ends after 6000 ms, Math.max gives 0 and the task runs on the next loop turn.
        long waited = System.currentTimeMillis() - startTimeMillis;
        timeoutTask = new TimeoutTask(this);
        delayHandler.postDelayed(timeoutTask, Math.max(0L, 5000L - waited));
    }

    public void navigateToHome(boolean configUpdated) {
        // The guard lets only the first caller navigate. Later calls, such as a timeout after the
        // config arrived, do nothing.
        if (navigated || isFinishing()) {
            return;
        }
        navigated = true;
        ARouter.getInstance().build("/app/home").navigation(this);
        finish();
    }
}
