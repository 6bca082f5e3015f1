/*
 * Process-wide consent state shared by the UMP classes: UmpInitializer fills it once, and
 * listeners added afterwards receive the cached consent.
 */
package consent.ump;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class ConsentHelper {

 public static final AtomicBoolean initStarted = new AtomicBoolean(false);

 public static final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();

 public static volatile boolean ready;

 public static PublisherConsent publisherConsent;

 public static boolean consented;

 public static String statusText;

 public static void addListener(SplashCallback cb) {
        // Listeners added before UmpInitializer has run are dropped, not queued.
        if (!initStarted.get()) return;
        // When consent is already known, the new listener is told at once and then kept for later
        // changes.
        if (ready) {
            cb.onConsentChanged(publisherConsent);
        }
        listeners.add(cb);
    }

 public static PublisherConsent loadConsent(Context ctx) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(ctx);
        // A missing key yields an empty consent string.
        String consentStr = pref.getString("IABTCF_PublisherConsent", "");
        return new PublisherConsent(consentStr);
    }

}
