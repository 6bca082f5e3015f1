/*
 * Binder interface that exposes a name string and a version string. StringHolder reads getName
 * once.
 */
package ads.ipc;

import android.os.IInterface;

public interface VersionInfo extends IInterface {
    String getName();

    String getVersion();
}
