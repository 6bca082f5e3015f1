/*
 * Copies a PublisherConsent carried by an "action_consent_status_changed" intent into
 * ConsentHelper's shared state, marks it ready, and notifies every registered listener. Other
 * actions and intents without the extra are ignored.
 */
package receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import consent.ump.ConsentHelper;
import consent.ump.PublisherConsent;
import consent.ump.SplashCallback;

/**
 * In a process other than the main one (kind 1): takes the consent the main process broadcast and
 * tells this process's consent listeners.
 */
public final class StatusReceiver extends BroadcastReceiver {
    public final int kind;

    public StatusReceiver(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (!"action_consent_status_changed".equals(intent.getAction())) {
            return;
        }
        PublisherConsent consent = intent.getParcelableExtra("extra_publisher_consent");
        if (consent == null) {
            return;
        }
        // The consent is stored and ready is set before the listeners run, so a listener that
        // reads ConsentHelper sees the new consent. Each entry in listeners must be a
        // SplashCallback, or the cast throws.
        ConsentHelper.publisherConsent = consent;
        ConsentHelper.ready = true;
        for (Object listener : ConsentHelper.listeners) {
            ((SplashCallback) listener).onConsentChanged(consent);
        }
    }
}
