/*
 * One runnable type carries several splash-screen steps, chosen by the step code. Step 0 is a
 * one-second countdown that reposts itself on the activity's handler. Step 1 starts the configured
 * ad networks. Step 2 builds the ad loader with its consent listener and begins loading. Any other
 * code finishes the activity.
 */
package app.splash;

import android.app.Application;
import android.content.Context;

import androidx.core.widget.ContentLoadingProgressBar;

import com.lorlavik.qrcode.SplashActivity;
import com.lorlavik.smart.qrcode.R;

import adconfig.AdConfigHolder;

import app.consent.AdLoadManager;

import java.util.ArrayList;

import progress.ProgressBarTask;


public final class SplashStepRunnable implements Runnable {
   /**
    * 0 is the countdown, 1 starts networks, 2 loads ads, and any other value finishes the
    * activity.
    */
   public final int step;

   public final SplashActivity activity;

   public SplashStepRunnable(SplashActivity activity, int step) {
      this.step = step;
      this.activity = activity;
   }

   @Override
   public final void run() {
      SplashActivity activity = this.activity;
      switch (this.step) {
         case 0: {
            // For example, with pendingCount 3 the text shows 2 and the task reposts itself after
            // 1000 ms. The next run shows 1, and the run after that reaches 0, shows 0 and stops
            // reposting.
            int remaining = activity.pendingCount - 1;
            activity.pendingCount = remaining;
            if (remaining > 0) {
               activity.countdownView.setText(activity.getString(R.string.jv, Integer.valueOf(remaining)));
               activity.handler.postDelayed(this, 1000L);
               return;
            }

            activity.countdownView.setText(activity.getString(R.string.jv, Integer.valueOf(0)));
            return;
         }
         case 1: {
            Context applicationContext = activity.getApplicationContext();
            // The static list of ad configurations is passed straight into startNetworks with the
            // flag true.
            ArrayList adConfigs = AdConfigHolder.adConfigs;
            Context appContext = applicationContext.getApplicationContext();
            // The ad networks start with the application context rather than the activity.
            AdConfigHolder.startNetworks((Application) appContext, adConfigs, true);
            return;
         }
         case 2: {
            // The listener is attached before load is called, so the consent callback is in place
            // when loading starts.
            SplashLoadListener listener = new SplashLoadListener(activity);
            AdLoadManager loader = new AdLoadManager(activity);
            loader.splashListener = listener;
            activity.adLoader = loader;
            ContentLoadingProgressBar progressBar = activity.progressBar;
            // The progress bar task with code 3 is posted to the bar itself, so it runs on the
            // bar's UI queue.
            progressBar.post(new ProgressBarTask(progressBar, 3));
            activity.adLoader.load(activity);
            return;
         }
         default:
            // Finishing the activity ends the splash screen for every code other than 0, 1 and 2.
            activity.finish();
            return;
      }
   }
}
