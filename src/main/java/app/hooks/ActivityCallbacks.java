/*
 * Lifecycle listener whose kind decides how the target is used. For kind 1 the target is a
 * SettingHelper: showing an activity posts its deferred runnable after 1000 ms when auto clean is
 * enabled and logs an event, and hiding an activity removes that runnable again. For kinds other
 * than 0 and 1, hiding casts the target to IABStrategy and posts a DispatchRunnable on its handler
 * after 100 ms.
 */
package app.hooks;

import android.app.Activity;

import app.dispatch2.DispatchRunnable;

import com.lorlavik.qrcode.base.setting.SettingHelper;
import com.dalmelin.iab.strategy.IABStrategy;


import lifecycle.ActivityLifecycleListener;
import analytics.Analytics;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityCallbacks implements ActivityLifecycleListener {
    /**
     * Read on every callback; a kind that does not match the target's real type fails with
     * ClassCastException at the cast.
     */
    public final int kind;
    public final Object target;

    public ActivityCallbacks(Object target, int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onActivityHidden(Activity activity) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            // Kind 0 does nothing when an activity is hidden.
            case 0: {
                break;
            }
            case 1: {
                ((SettingHelper) target).mainHandler.removeCallbacks(((SettingHelper) target).deferredRunnable);
                break;
            }
            default: {
                Intrinsics.checkNotNullParameter(activity, "activity");
                IABStrategy strategy = (IABStrategy) target;
                DispatchRunnable handlerTask = new DispatchRunnable(strategy, 23);
                strategy.handler.postDelayed(handlerTask, 100L);
                return;
            }
        }

    }

    @Override
    public final void onActivityShown(Activity activity) {
        switch (this.kind) {
            case 1: {
                Object target = this.target;
                if (((SettingHelper) target).settingService.isAutoCleanEnabled()) {
                    ((SettingHelper) target).mainHandler.postDelayed(((SettingHelper) target).deferredRunnable, 1000L);
                    String eventName = "AutoCleanInvoke";
                    Analytics.logEvent(eventName);
                }
                break;
            }
            default: {
                Intrinsics.checkNotNullParameter(activity, "activity");
                break;
            }
        }

    }

}
