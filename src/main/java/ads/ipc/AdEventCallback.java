/*
 * Receiver contract for ad lifecycle events, from load success or failure with an int error code
 * through open, click, impression and close.
 */
package ads.ipc;

import android.os.IInterface;

public interface AdEventCallback extends IInterface {

  void onAdLoaded();

  void onAdFailedToLoad(int errorCode);

  void onAdOpened();

  void onAdClosed();

  void onAdLeftApplication();

  void onAdClicked();

  void onAdImpression();

  void onAdSwipeGestureClicked();

  void onAdLoadedWithRequest(AdRequestInfo adRequestInfo);
}
