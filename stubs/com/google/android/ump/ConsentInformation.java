// Stand-in for the User Messaging Platform's ConsentInformation (com.google.android.ump), which is
// not served here. There is no consent server: an update finds that no consent is required, so
// ads may be requested once an update has succeeded.
package com.google.android.ump;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class ConsentInformation {
    public static final int CONSENT_STATUS_UNKNOWN = 0;
    public static final int CONSENT_STATUS_NOT_REQUIRED = 1;

    static final ConsentInformation INSTANCE = new ConsentInformation();

    private int consentStatus = CONSENT_STATUS_UNKNOWN;

    ConsentInformation() {
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            final OnConsentInfoUpdateSuccessListener success, OnConsentInfoUpdateFailureListener failure) {
        // The activity, the parameters and the failure listener are ignored: every update succeeds
        // on the main thread and sets the status to not required, whereas the library asks its
        // server, can report a failure and can find a consent form required.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                consentStatus = CONSENT_STATUS_NOT_REQUIRED;
                success.onConsentInfoUpdateSuccess();
            }
        });
    }

    public boolean canRequestAds() {
        return consentStatus == CONSENT_STATUS_NOT_REQUIRED;
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }
}
