/*
 * Startup step base: initialize is required, while onStart and onStop default to no-ops.
 */
package startup;

import android.app.Application;

public abstract class AppStartup {
    public abstract void initialize(Application application);

    public void onStart() {
    }

    public void onStop() {
    }
}
