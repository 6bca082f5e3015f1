/*
 * Defines a two-method listener for app foreground and background transitions, each called with
 * the activity involved.
 */
package lifecycle;

import android.app.Activity;

/**
 * Told by the SessionService when the app comes to the foreground (its first activity started)
 * and when it goes to the background (its last activity stopped).
 */
public interface ActivityLifecycleListener {

    void onActivityShown(Activity activity);

    void onActivityHidden(Activity activity);
}
