/*
 * Dispatches a received broadcast to one of three handlers picked by the constructor's kind, each
 * casting target to the type it needs: kind 2 expects a HomeActivity, kind 3 an Application and
 * kind 4 a SplashActivity. Kind 2 tries in turn an interstitial ad, a notification-permission
 * dialog and a background rate check, stopping at the first that applies. Kind 3 records a
 * first-open analytics event at most once through flags in the FirebaseAppFile preferences. Kind 4
 * logs how long the splash screen waited and may move it on to home, while kinds without a case
 * ignore the broadcast.
 */
package app.callbacks;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import about.MultiActionClickListener;

import analytics.Analytics;

import com.lorlavik.qrcode.SplashActivity;
import com.lorlavik.qrcode.home.HomeActivity;
import com.lorlavik.smart.qrcode.R;

import interstitial.LoadedAd;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import dialogs.ConfirmDialog;

import handlers.TimeoutTask;

import rate.RateCheckAction;


/**
 * Broadcast receiver that runs one of several handlers, chosen by {@link #kind}.
 */
public final class AppBroadcastReceiver extends BroadcastReceiver {
    /** Selector — see the switch in {@link #onReceive}. */
    public final int kind;

    /** The object the selected handler works on. */
    public Object target;

    /**
     * Neither constructor checks target against kind, so a mismatch only shows up as a
     * ClassCastException when a broadcast arrives.
     */
    public AppBroadcastReceiver(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    /** The third argument is not used. */
    public AppBroadcastReceiver(final Object target, final int kind, final int ignored) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onReceive(Context ctx, Intent intent) {
        // kind fixes the type that target must have.
        switch (kind) {
            // show an interstitial ad; otherwise ask for notifications or check the rate reminder
            case 2: {
                // A null intent, or any action other than action_show_interstitial, leaves kind 2
                // with nothing to do.
                if (intent != null) {
                    final String action = intent.getAction();
                    final String from = intent.getStringExtra("from");
                    // The fallback ScreenTrace placement is tried only when the ShowScreenTrace
                    // extra is true, and true is also its value when the extra is absent.
                    final boolean invokeInterstitial = intent.getBooleanExtra("ShowScreenTrace", true);
                    if ("action_show_interstitial".equals(action)) {
                        Analytics.logEvent("AppScreenShouldShow");
                        if (!TextUtils.isEmpty(from)) {
                            Analytics.logEvent(from + "AppScreenShouldShow");
                        }
                        final HomeActivity home = (HomeActivity) this.target;
                        LoadedAd ad = home.adService.getInterstitialAd(home, "AppScreen");
                        if (ad == null && invokeInterstitial) {
                            ad = home.adService.getInterstitialAd(home, "ScreenTrace");
                        }
                        // Once an ad is found, it is shown and the shown events are logged; neither
                        // the notification prompt nor the rate check runs.
                        if (ad != null) {
                            ad.ad.show(home);
                            Analytics.logEvent("AppScreenShowed");
                            if (!TextUtils.isEmpty(from)) {
                                Analytics.logEvent(from + "AppScreenShowed");
                            }
                            Analytics.logEvent("AppActionValue");
                            break;
                        }
                        // The stored show count is read only so it can be incremented below;
                        // whether the dialog appears depends on the last show time alone.
                        final int showCount = home.getSharedPreferences("file_home", Context.MODE_PRIVATE).getInt("notification_dialog_show_count", 0);
                        // The dialog appears only while notifications are off and at least
                        // 259200000 ms (72 hours) have passed since it was last shown. The default
                        // time of 0 lets the first check pass, while a dialog shown 71 hours ago
                        // keeps this branch closed.
                        if (!NotificationManagerCompat.from(home).areNotificationsEnabled()
                                && System.currentTimeMillis() - home.getSharedPreferences("file_home", Context.MODE_PRIVATE).getLong("notification_dialog_last_show_time", 0L) >= 259200000L) {
                            final ConfirmDialog dialog = new ConfirmDialog(home);
                            final View inflate = home.getLayoutInflater().inflate(R.layout.dg, null);
                            ((TextView) inflate.findViewById(R.id.dc)).setText(R.string.iz);
                            final TextView textView = inflate.findViewById(R.id.rk);
                            textView.setText(R.string.hk);
                            inflate.findViewById(R.id.cd).setVisibility(View.GONE);
                            textView.setOnClickListener(new MultiActionClickListener(2, home, dialog));
                            dialog.setContentView(inflate);
                            dialog.show();
                            // Both writes use apply, so they are saved asynchronously, and the
                            // count and time are stamped only after the dialog has been shown.
                            home.getSharedPreferences("file_home", Context.MODE_PRIVATE).edit().putInt("notification_dialog_show_count", showCount + 1).apply();
                            home.getSharedPreferences("file_home", Context.MODE_PRIVATE).edit().putLong("notification_dialog_last_show_time", System.currentTimeMillis()).apply();
                            break;
                        }
                        // rate reminder check of CheckRateRemind, run on a coroutine
                        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(EmptyCoroutineContext.INSTANCE), Dispatchers.getIO(), CoroutineStart.DEFAULT, new RateCheckAction(home, null));
                    }
                }
                break;
            }

            case 3: {
                // Once FirebaseFirstOpenLogged is true, later broadcasts skip this whole block,
                // including the UpdateConfigSucceed write.
                if (!((Application) this.target).getApplicationContext().getSharedPreferences("FirebaseAppFile", Context.MODE_PRIVATE).getBoolean("FirebaseFirstOpenLogged", false)) {
                    ((Application) this.target).getApplicationContext().getSharedPreferences("FirebaseAppFile", Context.MODE_PRIVATE).edit().putBoolean("UpdateConfigSucceed", true).apply();
                    // The event needs AppFirstOpenLogged to be set already; if it is not,
                    // FirebaseFirstOpenLogged stays false and a later broadcast tries again.
                    if (((Application) this.target).getApplicationContext().getSharedPreferences("FirebaseAppFile", Context.MODE_PRIVATE).getBoolean("AppFirstOpenLogged", false)) {
                        final Application application = (Application) this.target;
                        Analytics.logEvent("AppFirstOpenForFirebase");
                        // Setting this flag is what limits AppFirstOpenForFirebase to a single
                        // log.
                        application.getApplicationContext().getSharedPreferences("FirebaseAppFile", Context.MODE_PRIVATE).edit().putBoolean("FirebaseFirstOpenLogged", true).apply();
                    }
                }
                break;
            }

            case 4: {
                ((SplashActivity) this.target).hasOpenedBefore = true;
                Analytics.logEvent("UpdateConfigReceived");
                // The time since startTimeMillis is checked from the largest threshold down, so at
                // most one event fires: 3500 ms logs UpdateConfig3000, 6000 ms logs
                // UpdateConfig5000, and anything under 1000 ms logs none.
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
                // hasOpenedBefore was set to true above, so this test reduces to whether
                // timeoutReached is already set.
                if (splashActivity.timeoutReached && splashActivity.hasOpenedBefore) {
                    splashActivity.navigateToHome(true);
                    // After navigating, the pending timeout task is removed from the handler so it
                    // cannot run later, and the field is nulled to mark that no task is pending.
                    final TimeoutTask timeoutTask = splashActivity.timeoutTask;
                    if (timeoutTask != null) {
                        splashActivity.delayHandler.removeCallbacks(timeoutTask);
                        splashActivity.timeoutTask = null;
                    }
                    break;
                }
                break;
            }

        }
    }
}
