// Stand-in for Firebase Crashlytics (not served here): it keeps the collection switch and logs it.
package com.google.firebase.crashlytics;

import android.util.Log;

public final class FirebaseCrashlytics {

    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private boolean collectionEnabled = true;

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
        Log.i("FirebaseCrashlytics", "collection enabled: " + enabled);
    }

    public boolean isCrashlyticsCollectionEnabled() {
        return collectionEnabled;
    }

    public void recordException(Throwable throwable) {
        if (collectionEnabled) {
            // Only logged in this stub; the library keeps the non-fatal and sends it with its
            // crash reports.
            Log.w("FirebaseCrashlytics", "non-fatal recorded", throwable);
        }
    }
}
