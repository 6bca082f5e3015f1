// Stand-in for Firebase Analytics (not served here): the events the app logs go to Logcat.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.Map;

public final class FirebaseAnalytics {

    private static FirebaseAnalytics instance;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        Log.i("FirebaseAnalytics", params == null ? name : name + " " + params);
    }

    public void resetAnalyticsData() {
        Log.i("FirebaseAnalytics", "analytics data reset");
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {
        Log.i("FirebaseAnalytics", "collection enabled: " + enabled);
    }

    public void setConsent(Map<ConsentType, ConsentStatus> consentSettings) {
        Log.i("FirebaseAnalytics", "consent: " + consentSettings);
    }

    public enum ConsentType { AD_STORAGE, ANALYTICS_STORAGE, AD_USER_DATA, AD_PERSONALIZATION }

    public enum ConsentStatus { GRANTED, DENIED }
}
