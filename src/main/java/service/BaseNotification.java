/*
 * Startup component that supplies a notification through createNotification. On initialize it
 * passes itself, together with whether ToggleDataProvider reports the toggle as opened, to
 * ToggleDataProvider.show.
 */
package service;

import android.app.Application;
import android.app.Notification;
import android.content.Context;

import app.toggle.ToggleDataProvider;
import startup.AppStartup;

/**
 * A notification of the keep-alive ":active" process, started there as a startup component: the
 * keep-alive service shows it while the tools-bar switch is on.
 */
public abstract class BaseNotification extends AppStartup {

    public abstract Notification createNotification(Context context);

    @Override
    public void initialize(Application application) {
        ToggleDataProvider.show(application, this, ToggleDataProvider.isOpened(application));
    }
}
