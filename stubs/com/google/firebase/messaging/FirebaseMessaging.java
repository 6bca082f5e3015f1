// Stand-in for Firebase Messaging's FirebaseMessaging (not served here): it keeps the auto-init
// switch, which says whether the app may register for push messages, and logs it.
package com.google.firebase.messaging;

import android.util.Log;

public final class FirebaseMessaging {

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private boolean autoInitEnabled = true;

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public void setAutoInitEnabled(boolean enabled) {
        // Kept only in memory, so it is true again after a restart; the library persists the
        // setting.
        autoInitEnabled = enabled;
        Log.i("FirebaseMessaging", "auto init enabled: " + enabled);
    }

    public boolean isAutoInitEnabled() {
        return autoInitEnabled;
    }
}
