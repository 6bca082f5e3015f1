package androidx.activity;

import androidx.lifecycle.LiveData;

import app.adcache.Coordinator;

import com.lorlavik.qrcode.base.setting.SettingHelper;

/**
 * SettingHelper's deferred auto clean (kind 18): observes every history row through DBService;
 * the Coordinator observer deletes the expired ones once and stops observing.
 */
public final class e_2 implements Runnable {

    public final Object F;

    public e_2(Object target, int kind) {
        this.F = target;
    }

    @Override
    public final void run() {
        SettingHelper helper = (SettingHelper) F;
        LiveData liveData = helper.dbService.observeHistory(helper.application);
        liveData.observeForever(new Coordinator(liveData, this));
    }
}
