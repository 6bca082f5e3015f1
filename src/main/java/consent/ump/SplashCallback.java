/*
 * A one-method callback through which the consent flow reports the current PublisherConsent.
 */
package consent.ump;

/**
 * Told the publisher consent each time the consent step ends or the consent changes.
 */
public interface SplashCallback {
    void onConsentChanged(PublisherConsent consent);
}
