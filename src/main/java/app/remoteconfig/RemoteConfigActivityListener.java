package app.remoteconfig;

import android.app.Activity;
import android.app.Application;

import com.dalmelin.remote.config.RemoteConfigHelper;

import lifecycle.ActivityLifecycleListener;

import app.notify.NotificationStartupTask;

/**
 * Only the app coming to the foreground matters; going to the background is ignored.
 */
public final class RemoteConfigActivityListener implements ActivityLifecycleListener {

    public final Application application;

    public final RemoteConfigHelper helper;

    public RemoteConfigActivityListener(RemoteConfigHelper helper, Application application) {
        this.helper = helper;
        this.application = application;
    }

    @Override
    public final void onActivityShown(Activity activity){
        // Each time the app comes to the foreground a new fetch is posted with a delay of 50 ms.
        helper.handler.postDelayed(new NotificationStartupTask(application, 1), 50L);
    }

    @Override
    public final void onActivityHidden(Activity activity) {
    }
}
