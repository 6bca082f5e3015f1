/*
 * Binder interface exposing one ad response's id, mediation class name, message, detail, extras
 * bundle and adapter list.
 */
package ads.ipc;

import android.os.Bundle;
import android.os.IInterface;

import java.util.List;

public interface AdResponseInfo extends IInterface {
  String getResponseId();

  String getMediationClassName();

  String getResponseMessage();

  AdResponseDetail getResponseDetail();

  Bundle getExtras();

  List getAdapterList();
}
