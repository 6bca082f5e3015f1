/*
 * load() only starts the asynchronous UMP request; its listener is built with this manager and the
 * activity. complete() runs in a fixed order: persist the flag, rebuild the consent and publish it
 * in ConsentHelper's static fields, then notify. State is split between this object (the
 * main-thread handler and the splash listener) and those process-wide static fields, which each
 * complete() overwrites.
 */
package app.consent;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.dispatch.DispatchRunnable;
import app.splash.SplashLoadListener;

import base.BaseActivity;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import consent.ump.ConsentHelper;
import consent.ump.ConsentInfoListener;
import consent.ump.PublisherConsent;
import consent.ump.SplashCallback;

/**
 * The consent (UMP) step of a screen: load() asks for the consent information and, where it is
 * needed, the consent form; complete() stores the outcome and tells every consent listener, the
 * app's other processes (by broadcast) and the splash.
 */
public final class AdLoadManager {
    public final Context context;
    /**
     * Because the handler is bound to the main looper, the posted broadcast task runs on the main
     * thread whatever thread calls complete().
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** Runs while the consent form is up; the form's end removes it. */
    public final Runnable pendingTask = () -> Log.i("Consent", "waiting for the consent form");
    public SplashLoadListener splashListener;

    public AdLoadManager(Context context) {
        this.context = context;
    }

    public final void load(BaseActivity activity) {
        ConsentInformation information = UserMessagingPlatform.getConsentInformation(activity);
        ConsentInfoListener listener = new ConsentInfoListener(this, activity);
        // The same listener object is passed for both the success callback and the failure
        // callback.
        information.requestConsentInfoUpdate(activity, new ConsentRequestParameters.Builder().build(), listener, listener);
    }

    public final void complete() {
        // The flag is written before anyone is notified; apply() persists it asynchronously.
        context.getSharedPreferences("ump_consent_file", Context.MODE_PRIVATE).edit().putBoolean("key_consented", true).apply();
        PublisherConsent consent = ConsentHelper.loadConsent(context);
        // publisherConsent is assigned before ready becomes true, so a reader that sees ready
        // finds the new consent already set.
        ConsentHelper.publisherConsent = consent;
        ConsentHelper.ready = true;
        // Listeners are called synchronously in list order and cast to SplashCallback, so every
        // entry must be one.
        for (Object listener : ConsentHelper.listeners) {
            ((SplashCallback) listener).onConsentChanged(consent);
        }
        handler.post(new DispatchRunnable(20, context, consent));
        // splashListener may be null when no splash is waiting. It is told last, after the
        // broadcast task is queued.
        if (splashListener != null) {
            splashListener.onConsentChanged(consent);
        }
    }
}
