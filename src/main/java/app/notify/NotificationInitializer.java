/*
 * Startup component, declared after the billing and remote-config components, that hands
 * notification scheduling to the background executor.
 */
package app.notify;

import android.app.Application;

import app.barcode2.BarcodeSessionManager;
import app.iab.IABModule;
import app.remoteconfig.RemoteConfigInitializer;

import startup.AppStartup;
import startup.Component;

@Component(dependent = {IABModule.class, RemoteConfigInitializer.class}, name = "Notification", process = "package")
public class NotificationInitializer extends AppStartup {
    @Override // startup.AppStartup
    public final void initialize(final Application application) {
        // Mode 0 selects the scheduling branch of NotificationStartupTask.
        BarcodeSessionManager.executeInBackground(new NotificationStartupTask(application, 0));
    }
}
