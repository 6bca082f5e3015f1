package app.callbacks;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import about.MultiActionClickListener;

import adcache.CachedAd;

import ads.ShowableAd;

import analytics.Analytics;

import broadcast.ReceiverRegistry;

import com.lorlavik.qrcode.SplashActivity;
import com.lorlavik.qrcode.home.HomeActivity;
import com.lorlavik.smart.qrcode.R;
import com.google.android.gms.internal.measurement.zzph;
import com.google.firebase.messaging.FirebaseMessaging;

import coroutines.CoroutineLauncher;

import dialogs.ConfirmDialog;

import dispatchers.CoroutineDispatchers;

import events.IntentRouter;

import handlers.TimeoutTask;

import measurement.MeasurementFlags;
import measurement.MeasurementLog;
import measurement.MeasurementRuntime;
import measurement.MeasurementScheduler;
import measurement.TriggerTask;

import messaging.TokenSyncTask;

import notifications.NotificationAccess;

import rate.RateCheckAction;

import scopes.ScopeFactory;

import screen.ScreenStateTracker;

import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

/**
 * Broadcast receiver that runs one of several handlers, chosen by {@link #kind}.
 */
public final class AppBroadcastReceiver extends BroadcastReceiver {
    /** Selector — see the switch in {@link #onReceive}. */
    public final int kind;

    /** The object the selected handler works on. */
    public Object target;

    public AppBroadcastReceiver(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Fixes kind 6, the screen-state branch of onReceive.
     */
    public AppBroadcastReceiver(ScreenStateTracker target) {
        this.kind = 6;
        this.target = target;
    }

    /** The third argument is not used. */
    public AppBroadcastReceiver(final Object target, final int kind, final int ignored) {
        this.kind = kind;
        this.target = target;
    }

    /** Registers this receiver for connectivity changes on the sync task's context. */
    public void registerFilter() {
        boolean isLoggable = Log.isLoggable("FirebaseMessaging", 3);
        if (!isLoggable && Build.VERSION.SDK_INT == 23) {
            isLoggable = Log.isLoggable("FirebaseMessaging", 3);
        }

        // The receiver registers on the sync task's context; the default branch of onReceive
        // unregisters from that same context once connected.
        IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        ((TokenSyncTask) target).getContext().registerReceiver(this, filter);
    }

    @Override
    public void onReceive(Context ctx, Intent intent) {
        // kind fixes the type that target must have; kinds above 7 reach the connectivity branch.
        switch (kind) {
            case 0: {
                ((ReceiverBinding) this.target).onEvent();
                break;
            }

            case 1: {
                ((IntentRouter) this.target).route(intent);
                break;
            }

            // show an interstitial ad; otherwise ask for notifications or check the rate reminder
            case 2: {
                // Only action_show_interstitial is handled; a null intent or any other action does
                // nothing. ShowScreenTrace defaults to true when absent.
                if (intent != null) {
                    final String action = intent.getAction();
                    final String from = intent.getStringExtra("from");
                    final boolean invokeInterstitial = intent.getBooleanExtra("ShowScreenTrace", true);
                    if ("action_show_interstitial".equals(action)) {
                        Analytics.logEvent("AppScreenShouldShow");
                        if (!TextUtils.isEmpty(from)) {
                            // With from set to "Scan" this logs "ScanAppScreenShouldShow"; an
                            // empty or missing from logs only the plain event.
                            Analytics.logEvent(from + "AppScreenShouldShow");
                        }
                        final HomeActivity home = (HomeActivity) this.target;
                        CachedAd ad = home.adService.getLoadedAd(home, "AppScreen");
                        Objects.toString(ad);
                        // The ScreenTrace ad is tried only when no AppScreen ad is loaded and the
                        // intent did not set ShowScreenTrace to false.
                        if (ad == null && invokeInterstitial) {
                            ad = home.adService.getLoadedAd(home, "ScreenTrace");
                        }
                        // Once an ad is found, the shown events are logged even if it holds no
                        // ShowableAd, and neither the notification prompt nor the rate check runs.
                        if (ad != null) {
                            final ShowableAd display = ad.ad;
                            if (display != null) {
                                display.show(home);
                            }
                            Analytics.logEvent("AppScreenShowed");
                            if (!TextUtils.isEmpty(from)) {
                                Analytics.logEvent(from + "AppScreenShowed");
                            }
                            Analytics.logEvent("AppActionValue");
                            break;
                        }
                        final int showCount = home.getSharedPreferences("file_home", 0).getInt("notification_dialog_show_count", 0);
                        // The notification prompt needs notifications disabled and enough time
                        // since notification_dialog_last_show_time, which reads 0 if it was never
                        // shown. Showing the prompt bumps the count, stores the current time and
                        // skips the rate check.
                        if (!new NotificationAccess(home).isEnabled()
                                && System.currentTimeMillis() - home.getSharedPreferences("file_home", 0).getLong("notification_dialog_last_show_time", 0L) >= 259200L) {
                            final ConfirmDialog dialog = new ConfirmDialog(home);
                            final View inflate = home.getLayoutInflater().inflate(R.layout.dg, null);
                            ((TextView) inflate.findViewById(R.id.dc)).setText(R.string.iz);
                            final TextView textView = (TextView) inflate.findViewById(R.id.rk);
                            textView.setText(R.string.hk);
                            inflate.findViewById(R.id.cd).setVisibility(8);
                            textView.setOnClickListener(new MultiActionClickListener(2, home, dialog));
                            dialog.setContentView(inflate);
                            dialog.show();
                            home.getSharedPreferences("file_home", 0).edit().putInt("notification_dialog_show_count", showCount + 1).apply();
                            home.getSharedPreferences("file_home", 0).edit().putLong("notification_dialog_last_show_time", System.currentTimeMillis()).apply();
                            break;
                        }
                        // rate reminder check of CheckRateRemind, run on a coroutine
                        CoroutineLauncher.launch(ScopeFactory.newScope(), CoroutineDispatchers.background, new RateCheckAction(home, null), 2);
                    }
                }
                break;
            }

            case 3: {
                // FirebaseFirstOpenLogged makes this a one-time event. Until it is set, every
                // broadcast writes UpdateConfigSucceed, and the event is logged only once
                // AppFirstOpenLogged is already true.
                if (!((Application) this.target).getApplicationContext().getSharedPreferences("FirebaseAppFile", 0).getBoolean("FirebaseFirstOpenLogged", false)) {
                    ((Application) this.target).getApplicationContext().getSharedPreferences("FirebaseAppFile", 0).edit().putBoolean("UpdateConfigSucceed", true).apply();
                    if (((Application) this.target).getApplicationContext().getSharedPreferences("FirebaseAppFile", 0).getBoolean("AppFirstOpenLogged", false)) {
                        final Application application = (Application) this.target;
                        Analytics.logEvent("AppFirstOpenForFirebase");
                        application.getApplicationContext().getSharedPreferences("FirebaseAppFile", 0).edit().putBoolean("FirebaseFirstOpenLogged", true).apply();
                    }
                }
                break;
            }

            case 4: {
                ((SplashActivity) this.target).hasOpenedBefore = true;
                // hasOpenedBefore was set just above, so the navigation check below depends only
                // on timeoutReached.
                Analytics.logEvent("UpdateConfigReceived");
                // Elapsed time falls into the highest threshold reached: 3500 ms logs
                // UpdateConfig3000, 6000 ms logs UpdateConfig5000, and under 1000 ms logs nothing.
                if (System.currentTimeMillis() - ((SplashActivity) this.target).startTimeMillis >= 5000L) {
                    Analytics.logEvent("UpdateConfig5000");
                } else if (System.currentTimeMillis() - ((SplashActivity) this.target).startTimeMillis >= 3000L) {
                    Analytics.logEvent("UpdateConfig3000");
                } else if (System.currentTimeMillis() - ((SplashActivity) this.target).startTimeMillis >= 2000L) {
                    Analytics.logEvent("UpdateConfig2000");
                } else if (System.currentTimeMillis() - ((SplashActivity) this.target).startTimeMillis >= 1000L) {
                    Analytics.logEvent("UpdateConfig1000");
                }
                final SplashActivity splashActivity = (SplashActivity) this.target;
                if (splashActivity.timeoutReached && splashActivity.hasOpenedBefore) {
                    splashActivity.navigateToHome(true);
                    // The pending timeout is removed and cleared so it does not run after this
                    // navigation.
                    final TimeoutTask timeoutTask = splashActivity.timeoutTask;
                    if (timeoutTask != null) {
                        splashActivity.delayHandler.removeCallbacks(timeoutTask);
                        splashActivity.timeoutTask = null;
                    }
                    break;
                }
                break;
            }

            // forward to every registered receiver whose filter has the action
            case 5: {
                final ReceiverRegistry registry = (ReceiverRegistry) this.target;
                synchronized (registry) {
                    // Matches are copied first and invoked after the scan, so a receiver that
                    // changes the registry does not do so during iteration. The lock is held for
                    // both steps.
                    final ArrayList<BroadcastReceiver> list = new ArrayList<>();
                    for (final Map.Entry<?, ?> entry : ((Map<?, ?>) registry.receivers).entrySet()) {
                        if (((IntentFilter) entry.getValue()).hasAction(intent.getAction())) {
                            list.add((BroadcastReceiver) entry.getKey());
                        }
                    }
                    for (int size = list.size(), i = 0; i < size; ++i) {
                        list.get(i).onReceive(ctx, intent);
                    }
                    return;
                }
            }

            case 6: {
                // USER_PRESENT sets screenOn and SCREEN_OFF clears it; any other action leaves it
                // as is.
                if ("android.intent.action.USER_PRESENT".equals(intent.getAction())) {
                    ((ScreenStateTracker) this.target).screenOn = true;
                } else if ("android.intent.action.SCREEN_OFF".equals(intent.getAction())) {
                    ((ScreenStateTracker) this.target).screenOn = false;
                }
                break;
            }

            case 7: {
                MeasurementLog log;
                // A null intent, a null action and an unknown action each log a warning and
                // nothing more.
                if (intent == null) {
                    log = ((MeasurementRuntime) this.target).log;
                    MeasurementRuntime.checkInitialized(log);
                    log.warnings.write("App receiver called with null intent");
                } else {
                    final String action2 = intent.getAction();
                    if (action2 == null) {
                        log = ((MeasurementRuntime) this.target).log;
                        MeasurementRuntime.checkInitialized(log);
                        log.warnings.write("App receiver called with null action");
                    } else {
                        if (action2.equals("com.google.android.gms.measurement.TRIGGERS_AVAILABLE")) {
                            final boolean triggersSupported = zzph.zza();
                            final MeasurementRuntime runtime = (MeasurementRuntime) this.target;
                            // The trigger task is posted only when triggers are supported and the
                            // flag is enabled; otherwise the broadcast is dropped without a log
                            // line.
                            if (!triggersSupported || !runtime.config.isEnabled(null, MeasurementFlags.triggersFlag)) {
                                return;
                            }
                            final MeasurementLog runtimeLog = runtime.log;
                            MeasurementRuntime.checkInitialized(runtimeLog);
                            runtimeLog.verbose.write("App receiver notified triggers are available");
                            final MeasurementScheduler scheduler = runtime.scheduler;
                            MeasurementRuntime.checkInitialized(scheduler);
                            scheduler.post(new TriggerTask(runtime, 0));
                            return;
                        }
                        log = ((MeasurementRuntime) this.target).log;
                        MeasurementRuntime.checkInitialized(log);
                        log.warnings.write("App receiver called with unknown action");
                    }
                }
                break;
            }

            // connectivity change: once connected, run the sync task and unregister
            default: {
                // target starts as the sync task and is set to null after the first connected
                // broadcast, so any later delivery to this receiver does nothing.
                final TokenSyncTask task = (TokenSyncTask) this.target;
                if (task != null && task.isConnected()) {
                    boolean isLoggable = Log.isLoggable("FirebaseMessaging", 3);
                    if (!isLoggable && Build.VERSION.SDK_INT == 23) {
                        isLoggable = Log.isLoggable("FirebaseMessaging", 3);
                    }
                    // The task runs with zero delay, then the receiver unregisters, so the task
                    // runs once per registration.
                    FirebaseMessaging.b(task, 0L);
                    task.getContext().unregisterReceiver(this);
                    this.target = null;
                }
                break;
            }
        }
    }
}
