// Stand-in for Firebase Performance Monitoring (not served here): it keeps the collection switch
// and logs it.
package com.google.firebase.perf;

import android.util.Log;

public final class FirebasePerformance {

    private static final FirebasePerformance INSTANCE = new FirebasePerformance();

    private boolean collectionEnabled = true;

    public static FirebasePerformance getInstance() {
        return INSTANCE;
    }

    public void setPerformanceCollectionEnabled(boolean enabled) {
        // Kept only in memory, unlike the library, which persists the setting across restarts.
        collectionEnabled = enabled;
        Log.i("FirebasePerformance", "collection enabled: " + enabled);
    }

    public boolean isPerformanceCollectionEnabled() {
        return collectionEnabled;
    }
}
