/*
 * Receives the result of a UMP consent-info update for an AdLoadManager. On success it posts the
 * host's pending task. If ads can already be requested, it goes straight to the dismissal handling
 * in ConsentFormCallback; otherwise UMP loads and shows the form with that callback. On failure it
 * repeats the error branch of ConsentFormCallback: saved consent goes to the splash listener, and
 * otherwise a delayed runnable is posted.
 */
package consent.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import base.BaseActivity;
import app.consent.AdLoadManager;
import app.dispatch2.DispatchRunnable;
import app.splash.SplashLoadListener;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

public final class ConsentInfoListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener, ConsentInformation.OnConsentInfoUpdateFailureListener {
 public final AdLoadManager host;
 public final Activity activity;

 public ConsentInfoListener(AdLoadManager host, BaseActivity activity) {
        this.host = host;
        this.activity = activity;
    }

 /**
  * With no splash listener, nothing happens. Previously stored consent lets the splash finish with
  * the saved string; otherwise a DispatchRunnable (kind 24) is posted on the splash activity's handler after
  * one second.
  */
 @Override
 public final void onConsentInfoUpdateFailure(FormError error) {
        host.getClass();
        SplashLoadListener listener = (SplashLoadListener) host.splashListener;
        if (listener != null) {
            Context ctx = activity;
            // Same file and key that UmpInitializer reads into ConsentHelper.ready.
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
    }

 @Override
 public final void onConsentInfoUpdateSuccess() {
        ((Handler) host.handler).post((Runnable) host.pendingTask);
        Activity act = activity;
        ConsentFormCallback fc = new ConsentFormCallback(host, act);
        if (UserMessagingPlatform.getConsentInformation((Context) act).canRequestAds()) {
            // A null error takes the success branch of ConsentFormCallback, which cancels the
            // pending task and completes the host without showing a form.
            fc.onConsentFormDismissed(null);
        } else {
            // Show the consent form when ads cannot be requested yet
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(act, fc);
        }
    }

}
