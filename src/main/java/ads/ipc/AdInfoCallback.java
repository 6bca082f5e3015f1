/*
 * Binder interface for answering version, description and readiness queries, and for receiving ad
 * load requests.
 */
package ads.ipc;

import android.os.IInterface;

public interface AdInfoCallback extends IInterface {

  String getVersion();

  String getDescription();

  boolean isReady();

  void onAdLoadRequest(AdLoadRequest adLoadRequest);

  void onAdLoadRequestWithCount(AdLoadRequest adLoadRequest, int count);
}
