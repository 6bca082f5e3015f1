/*
 * Binder interface with a start signal and a request-info notification.
 */
package ads.ipc;

import android.os.IInterface;

public interface AdImpressionCallback extends IInterface {

  void onStart();

  void onRequestInfo(AdRequestInfo adRequestInfo);
}
