/*
 * Wraps a single target object whose type depends on how the instance was built: a push message
 * Bundle for the typed getters, the "common_sp" preferences for the shared instance, or a
 * SplashActivity for the ad callbacks. Each getter goes through getString, which looks in the
 * notification key space when a "gcm.n." key is missing. The other getters convert the string and
 * return null or false when it is empty or unparsable. Each method casts target, so it must be
 * called only on an instance that wraps the matching type.
 */
package app.push;

import android.content.Context;
import app.ads3.AdEventListener;

import analytics.Analytics;

import android.content.res.Resources;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;

import com.lorlavik.qrcode.App;
import com.lorlavik.qrcode.SplashActivity;

import java.util.Arrays;
import java.util.MissingFormatArgumentException;

import org.json.JSONArray;
import org.json.JSONException;

public final class PushBundleHandler implements AdEventListener
{

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    public static volatile PushBundleHandler instance;

    public Object target;

    public PushBundleHandler() {}

    public PushBundleHandler(Object target) {this.target = target;}

    // The type selects what this instance wraps.
    public PushBundleHandler(int type) {
        // Types 5 and 24 leave target null, and any other type wraps the "common_sp" preferences.
        if (type != 5) {
            if (type != 24) {
                target = App.instance.getSharedPreferences("common_sp", Context.MODE_PRIVATE);
                return;
            }
            return;
        }
    }

    /**
     * Lazily creates one shared instance with type 0, so it wraps the "common_sp" preferences;
     * later calls return that same object.
     */
    public static PushBundleHandler getInstance() {
        if (instance == null) {
            synchronized (PushBundleHandler.class) {
                if (instance == null) {
                    instance = new PushBundleHandler(0);
                }
            }
        }
        return instance;
    }

    public final String getString(String key) {
        BaseBundle resultBundle = (Bundle) this.target;
        // A missing "gcm.n." key falls back to its "gcm.notification." spelling, for example
        // "gcm.n.title" to "gcm.notification.title". The original key is kept if neither form is
        // present, so the result is null.
        if (!resultBundle.containsKey(key) && key.startsWith("gcm.n.")) {
            String notificationKey;
            if (!key.startsWith("gcm.n.")) {
                notificationKey = key;
            } else {
                notificationKey = key.replace("gcm.n.", "gcm.notification.");
            }
            if (((Bundle) this.target).containsKey(notificationKey)) {
                key = notificationKey;
            }
        }
        return resultBundle.getString(key);
    }

    public static boolean hasNotificationFlag(Bundle bundle) {
        // Reads the "gcm.n.e" flag, then its "gcm.notification.e" form, and is true only when one
        // of them is exactly "1".
        boolean result = "1".equals(bundle.getString("gcm.n.e"));
        if (!result) {
            result = "1".equals(bundle.getString("gcm.n.e".replace("gcm.n.", "gcm.notification.")));
        }
        return result;
    }

    // Only strips the key prefix; nothing is reported.
    public static void logKeyError(String key) {
        if (key.startsWith("gcm.n.")) {
            key.substring(6);
        }
    }

    public final boolean getBoolean(String key) {
        String data = getString(key);
        boolean result;
        // True for "true" in any letter case or for "1"; anything else, including null, gives
        // false.
        if (!Boolean.parseBoolean(data) && "1".equals(data)) {
            result = true;
        } else {
            result = Boolean.parseBoolean(data);
        }
        return result;
    }

    public final JSONArray getJsonArray(String key) {
        String value = getString(key);
        boolean isEmpty = TextUtils.isEmpty(value);
        // Null is returned both for an empty value and for text that is not a JSON array.
        JSONArray result = null;
        if (!isEmpty) {
            try {
                result = new JSONArray(value);
            } catch (JSONException e) {
                logKeyError(key);
            }
        }
        return result;
    }

    public final Integer getInteger(String key) {
        String string = getString(key);
        Integer valueOf = null;
        if (!TextUtils.isEmpty(string)) {
            try {
                // Returns null on empty or non-numeric text, so callers must handle null rather
                // than a default of 0.
                valueOf = Integer.valueOf(Integer.parseInt(string));
            } catch (NumberFormatException e) {
                logKeyError(key);
            }
        }
        return valueOf;
    }

    /**
     * A literal value under key wins. Otherwise key + "_loc_key" names a string resource,
     * formatted with the items of the key + "_loc_args" JSON array. Null is returned if the
     * resource is not found or there are too few format arguments.
     */
    public final String getLocalizedString(Resources resources, String packageName, String key) {
        String value = null;
        String data = getString(key);
        if (!TextUtils.isEmpty(data)) {
            return data;
        }
        String stringKeyName = key.concat("_loc_key");
        data = getString(stringKeyName);
        if (!TextUtils.isEmpty(data)) {
            int identifier = resources.getIdentifier(data, "string", packageName);
            int resId = identifier;
            // getIdentifier returns 0 when no string resource has that name.
            if (identifier == 0) {
                logKeyError(stringKeyName);
            } else {
                JSONArray jsonArray = getJsonArray(key.concat("_loc_args"));
                String[] locArgs;
                if (jsonArray == null) {
                    locArgs = null;
                } else {
                    int length = jsonArray.length();
                    locArgs = new String[length];
                    int i = 0;
                    while (i < length) {
                        // optString turns each array item into text, so numbers become their
                        // decimal strings before formatting.
                        locArgs[i] = jsonArray.optString(i);
                        ++i;
                    }
                }
                if (locArgs == null) {
                    value = resources.getString(resId);
                } else {
                    try {
                        value = resources.getString(resId, (Object[])locArgs);
                    } catch (MissingFormatArgumentException e) {
                        logKeyError(key);
                        Arrays.toString(locArgs);
                    }

                }
            }
        }
        return value;
    }


    public final Bundle getNonGoogleExtras() {
        // Removal works on a copy while the loop reads the original key set, so the set being
        // iterated never changes.
        Bundle extras = new Bundle((Bundle) target);
        for (String key : ((Bundle) target).keySet()) {
            // Keeps only "google.c.a." keys and "from"; every other key is removed from the copy.
            if (!key.startsWith("google.c.a.") && !key.equals("from")) {
                extras.remove(key);
            }
        }
        return extras;
    }

    @Override
    public final void onAdClicked() {
        ((SplashActivity)this.target).getClass();
        Analytics.logEvent("SplashNativeClicked");
    }

    @Override
    public final void onAdClosed() {
    }

    @Override
    public final void onAdSkipped() {
        // Requires that this instance was built around a SplashActivity; navigation is scheduled
        // with true when the ad is skipped.
        SplashActivity activity = (SplashActivity)this.target;
        int state = SplashActivity.state;
        activity.scheduleNavigation(true);
    }

}
