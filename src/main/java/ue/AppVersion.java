/*
 * Reads this package's version code as a long through PackageInfoCompat, which also handles
 * platform versions without getLongVersionCode. Returns 0 if the package lookup fails.
 */
package ue;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.pm.PackageInfoCompat;

/**
 * The installed app's version code.
 */
public final class AppVersion {

    public static long versionCode(Context context) {
        try {
            return PackageInfoCompat.getLongVersionCode(context.getPackageManager().getPackageInfo(context.getPackageName(), 0));
        } catch (PackageManager.NameNotFoundException e) {
            return 0L;
        }
    }
}
