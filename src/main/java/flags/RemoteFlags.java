/*
 * Provides static readers of Firebase Remote Config values by key through the shared instance.
 */
package flags;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Remote config switches of the ad strategies.
 */
public final class RemoteFlags {
    private RemoteFlags() {
    }

    /**
     * FirebaseRemoteConfig.getBoolean returns a primitive, so this boxed result is never null.
     */
    public static Boolean getBoolean(String key) {
        return FirebaseRemoteConfig.getInstance().getBoolean(key);
    }

    public static long getLong(String key) {
        return FirebaseRemoteConfig.getInstance().getLong(key);
    }
}
