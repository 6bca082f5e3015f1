// Stand-in for the User Messaging Platform's ConsentForm, which is not served here.
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
