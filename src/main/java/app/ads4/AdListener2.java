/*
 * Callbacks for a loaded cached ad and for integer state changes.
 */
package app.ads4;

import app.ads2.CachedAd;

public interface AdListener2 {
   void onAdLoaded(CachedAd ad);

   void onStateChanged(int state);
}
