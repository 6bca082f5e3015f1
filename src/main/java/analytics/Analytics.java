/*
 * Events go through BarcodeSessionManager's single background thread and leave in call order.
 * logEventWithParam builds its one-pair Bundle on the caller's thread, and only the send is
 * deferred.
 */
package analytics;

import android.content.Context;
import android.os.Bundle;

import app.barcode2.BarcodeSessionManager;
import app.dispatch2.DispatchRunnable;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * The app's event log over Firebase Analytics. init must run first (App start); events are sent
 * from the background thread.
 */
public final class Analytics {

    public static boolean initialized;

    public static boolean enabled = true;

    public static FirebaseAnalytics tracker;

    public static void init(Context context) {
        tracker = FirebaseAnalytics.getInstance(context);
        initialized = true;
    }

    public static void logEvent(String eventName) {
        BarcodeSessionManager.executeInBackground(new DispatchRunnable(eventName, 21));
    }

    public static void logEventWithParam(String eventName, String key, String value) {
        Bundle params = new Bundle();
        params.putString(key, value);
        BarcodeSessionManager.executeInBackground(() -> {
            // enabled is read when the task runs, so switching it off also drops events already
            // queued.
            if (enabled) {
                tracker.logEvent(eventName, params);
            }
        });
    }
}
