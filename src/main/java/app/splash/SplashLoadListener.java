/*
 * Forwards the consent result to the splash activity: it records that the ad is ready, then either
 * starts the ad strategy or sets the paused flag, depending on resumed.
 */
package app.splash;

import com.lorlavik.qrcode.SplashActivity;

import consent.ump.PublisherConsent;
import consent.ump.SplashCallback;

public final class SplashLoadListener implements SplashCallback {
   public final SplashActivity activity;

   public SplashLoadListener(SplashActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onConsentChanged(PublisherConsent consent) {
      SplashActivity activity = this.activity;
      // adReady is set before the resumed check, so it is true in both branches.
      activity.adReady = true;
      // Start right away when resumed, otherwise remember it for later
      if (activity.resumed) {
         activity.startAdStrategy();
      } else {
         activity.paused = true;
      }
   }
}
