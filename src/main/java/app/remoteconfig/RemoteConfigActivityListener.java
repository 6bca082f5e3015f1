package app.remoteconfig;

import android.app.Activity;
import android.app.Application;

import com.dalmelin.remote.config.RemoteConfigHelper;

import lifecycle.ActivityLifecycleListener;

import app.notify.NotificationStartupTask;

/**
 * Only activity starts matter; stop events are ignored.
 */
public final class RemoteConfigActivityListener implements ActivityLifecycleListener {

    public final Application application;

    public final RemoteConfigHelper helper;

    public RemoteConfigActivityListener(RemoteConfigHelper helper, Application application) {
        this.helper = helper;
        this.application = application;
    }

    @Override
    public final void onActivityStarted(Activity activity){
        // Each activity start posts a new task with a delay of 50. Nothing prevents repeated posts
        // when activities start in quick succession.
        helper.handler.postDelayed(new NotificationStartupTask(application, 1), 50L);
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }
}
