/*
 * Startup component named ump that seeds ConsentHelper once per process. It creates an
 * AdLoadManager for the application, copies the stored consented flag into ConsentHelper.ready and
 * loads the current publisher consent. In any process other than the main one, it also registers a
 * non-exported StatusReceiver for consent-change broadcasts.
 */
package consent.ump;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;

import app.consent.AdLoadManager;
import androidx.core.content.ContextCompat;

import core.CoreInitializer;
import receiver.StatusReceiver;
import startup.AppStartup;
import startup.Component;

@Component(
     name = "ump",
     dependent = CoreInitializer.class
 )
public class UmpInitializer extends AppStartup {

 @Override
 public final void initialize(Application app) {
        // getAndSet makes repeat calls in the same process return without doing anything; it also
        // lets ConsentHelper.addListener start accepting listeners.
        if (!ConsentHelper.initStarted.getAndSet(true)) {
            new AdLoadManager((Context) app);
            SharedPreferences prefs = app.getSharedPreferences("ump_consent_file", Context.MODE_PRIVATE);
            ConsentHelper.ready = prefs.getBoolean("key_consented", false);
            PublisherConsent pc = ConsentHelper.loadConsent((Context) app);
            ConsentHelper.publisherConsent = pc;
            String name = app.getPackageName();
            // Application.getProcessName needs API level 28 or higher.
            String defn = Application.getProcessName();
            // Outside the main process, follow consent changes by broadcast
            if (!name.equals(defn)) {
                IntentFilter filter = new IntentFilter();
                filter.addAction("action_consent_status_changed");
                ContextCompat.registerReceiver((Context) app, (BroadcastReceiver) new StatusReceiver(1), filter, ContextCompat.RECEIVER_NOT_EXPORTED);
            }
        }
    }

}
