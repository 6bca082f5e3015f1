/*
 * Another consent-form dismissal listener for an AdLoadManager. An error shows its message in a
 * short toast on the application context and leaves the host as it is, while a clean dismissal
 * completes the host.
 */
package consent.ump;

import android.content.Context;
import android.widget.Toast;

import app.consent.AdLoadManager;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

public final class ToastErrorCallback implements ConsentForm.OnConsentFormDismissedListener {
 public final AdLoadManager host;

 public ToastErrorCallback(AdLoadManager host) {
        this.host = host;
    }

 @Override
 public final void onConsentFormDismissed(FormError error) {
        if (error != null) {
            String msg = error.getMessage();
            Toast.makeText(((Context) host.context).getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
        } else {
            host.complete();
        }
    }

}
