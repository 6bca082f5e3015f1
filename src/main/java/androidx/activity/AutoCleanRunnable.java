/*
 * target must be a SettingHelper, cast when run. The history LiveData and this runnable go to a
 * Coordinator registered with observeForever, so the observation is tied to no lifecycle and lasts
 * until the Coordinator removes itself.
 */
package androidx.activity;

import androidx.lifecycle.LiveData;

import app.adcache.Coordinator;

import com.lorlavik.qrcode.base.setting.SettingHelper;

/**
 * SettingHelper's deferred auto clean (kind 18): observes every history row through DBService;
 * the Coordinator observer deletes the expired ones once and stops observing.
 */
public final class AutoCleanRunnable implements Runnable {

    public final Object target;

    public AutoCleanRunnable(Object target, int kind) {
        this.target = target;
    }

    @Override
    public final void run() {
        SettingHelper helper = (SettingHelper) target;
        LiveData liveData = helper.dbService.observeHistory(helper.application);
        liveData.observeForever(new Coordinator(liveData, this));
    }
}
