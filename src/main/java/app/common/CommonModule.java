/*
 * Startup component that stores the first-open timestamp in the app_version preferences exactly
 * once.
 */
package app.common;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import core.CoreInitializer;
import startup.AppStartup;
import startup.Component;

/**
 * Keeps the time of the app's first open, which the ad and tip windows are measured from.
 */
@Component(name = "Common", dependent = CoreInitializer.class)
public class CommonModule extends AppStartup {

    @Override
    public void initialize(Application application) {
        SharedPreferences prefs = application.getSharedPreferences("app_version", Context.MODE_PRIVATE);
        // The contains check makes this a write-once value. Later launches keep the first time, so
        // the windows stay measured from the very first open.
        if (!prefs.contains("PREF_KEY_FIRST_OPEN_TIME")) {
            // apply() persists the value asynchronously; the in-memory preferences see it at once.
            prefs.edit().putLong("PREF_KEY_FIRST_OPEN_TIME", System.currentTimeMillis()).apply();
        }
    }
}
