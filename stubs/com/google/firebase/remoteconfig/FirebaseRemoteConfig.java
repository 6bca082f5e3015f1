// Stand-in for Firebase Remote Config (firebase-config is not served here). There is no server:
// values come from the defaults the app sets (its R.xml.d) and from values set on this instance;
// fetchAndActivate completes at once with nothing new.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class FirebaseRemoteConfig {

    private static FirebaseRemoteConfig instance;

    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> activated = new HashMap<>();
    private FirebaseRemoteConfigSettings settings;

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public synchronized Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        // The settings are stored and never read here; the library applies the minimum fetch
        // interval to its fetches.
        this.settings = settings;
        return done(null);
    }

    public synchronized Task<Void> setDefaultsAsync(Map<String, Object> values) {
        defaults.clear();
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            defaults.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return done(null);
    }

    /** A value as if a fetch had brought it and it had been activated. */
    public synchronized void setActivatedValue(String key, String value) {
        activated.put(key, value);
    }

    /** Completes with false: with no server there is never anything new to activate. */
    public Task<Boolean> fetchAndActivate() {
        return done(Boolean.FALSE);
    }

    public synchronized String getString(String key) {
        String value = activated.containsKey(key) ? activated.get(key) : defaults.get(key);
        return value == null ? "" : value;
    }

    public long getLong(String key) {
        try {
            return Long.parseLong(getString(key).trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public boolean getBoolean(String key) {
        String value = getString(key).trim().toLowerCase(Locale.ROOT);
        // "t" and "y" count as false in this stub, whereas the library also reads them as true.
        return value.equals("true") || value.equals("1") || value.equals("yes") || value.equals("on");
    }

    private static <T> Task<T> done(T result) {
        return Tasks.forResult(result);
    }
}
