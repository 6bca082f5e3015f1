/*
 * Handles the end of the UMP consent form for an AdLoadManager. The host's pending task is
 * cancelled first on every call. A clean dismissal completes the host, and a dismissal with an
 * error falls back to the consent saved in ump_consent_file. With a saved consent, the splash
 * listener receives it at once; without one, a DispatchRunnable is scheduled on the splash
 * activity's handler one second later. ConsentInfoListener creates this callback and also calls it
 * directly with a null error.
 */
package consent.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import app.consent.AdLoadManager;
import app.dispatch2.DispatchRunnable;
import app.splash.SplashLoadListener;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

public final class ConsentFormCallback implements ConsentForm.OnConsentFormDismissedListener {
 public final AdLoadManager host;
 public final Activity activity;

 public ConsentFormCallback(AdLoadManager host, Activity activity) {
        this.host = host;
        this.activity = activity;
    }

 @Override
 public final void onConsentFormDismissed(FormError error) {
        ((Handler) host.handler).removeCallbacks((Runnable) host.pendingTask);
        if (error != null) {
            SplashLoadListener listener = (SplashLoadListener) host.splashListener;
            if (listener != null) {
                Context ctx = activity;
                SharedPreferences prefs = ctx.getSharedPreferences("ump_consent_file", Context.MODE_PRIVATE);
                boolean consented = prefs.getBoolean("key_consented", false);
                if (consented) {
                    PublisherConsent pc = ConsentHelper.loadConsent(ctx);
                    ((SplashLoadListener) host.splashListener).onConsentChanged(pc);
                } else {
                    SplashLoadListener l2 = (SplashLoadListener) host.splashListener;
                    Handler h = l2.activity.handler;
                    DispatchRunnable r = new DispatchRunnable(l2, 24);
                    h.postDelayed(r, 1000L);
                }
            }
        } else {
            host.complete();
        }
    }

}
