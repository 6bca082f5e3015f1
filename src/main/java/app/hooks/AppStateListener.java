/*
 * Pushes a changed publisher consent into the App and the Firebase SDKs. For kind 0,
 * onConsentChanged compares the incoming consent with the one held in App.configHolder. When none
 * is held or the two differ, it stores the new one and sets analytics collection and four consent
 * types on FirebaseAnalytics. It then sets Crashlytics, Performance and Messaging auto-init from
 * the same analytics flag. Any other kind returns without effect.
 */
package app.hooks;

import android.app.Application;

import com.lorlavik.qrcode.App;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.analytics.FirebaseAnalytics.ConsentStatus;
import com.google.firebase.analytics.FirebaseAnalytics.ConsentType;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.perf.FirebasePerformance;

import consent.ump.PublisherConsent;
import consent.ump.SplashCallback;

import java.util.EnumMap;
import java.util.Map;

/**
 * The kind picks the behaviour. Kind 0 applies consent changes to the App and the Firebase SDKs.
 */
public final class AppStateListener implements SplashCallback {
    public final int kind;
    /**
     * Cast to App when kind is 0, so that kind requires the App instance.
     */
    public final Application application;

    public AppStateListener(Application application, int kind) {
        super();
        this.kind = kind;
        this.application = application;
    }

    @Override
    public final void onConsentChanged(PublisherConsent config) {
        int kind = this.kind;
        switch (kind) {
            case 0: {
                App app = (App) this.application;
                PublisherConsent previous = app.configHolder;
                // Equal consent is skipped, so repeated identical callbacks do not re-apply
                // Firebase settings; the first callback, with configHolder null, always applies.
                if (previous == null || !previous.equals(config)) {
                    app.configHolder = config;
                    FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(app);
                    analytics.setAnalyticsCollectionEnabled(config.analyticsEnabled);
                    // EnumMap keyed by ConsentType; status turns each boolean into GRANTED when
                    // true and DENIED when false.
                    Map<ConsentType, ConsentStatus> flags = new EnumMap<>(ConsentType.class);
                    flags.put(ConsentType.ANALYTICS_STORAGE, status(config.analyticsStorageEnabled));
                    flags.put(ConsentType.AD_STORAGE, status(config.adStorageEnabled));
                    flags.put(ConsentType.AD_USER_DATA, status(config.adUserDataEnabled));
                    flags.put(ConsentType.AD_PERSONALIZATION, status(config.adPersonalizationEnabled));
                    analytics.setConsent(flags);
                    // Crash reporting, telemetry and messaging follow the analytics flag of the
                    // consent just stored.
                    FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(app.configHolder.analyticsEnabled);
                    FirebasePerformance.getInstance().setPerformanceCollectionEnabled(app.configHolder.analyticsEnabled);
                    FirebaseMessaging.getInstance().setAutoInitEnabled(app.configHolder.analyticsEnabled);
                }
                return;
            }
        }
    }

    private static ConsentStatus status(boolean granted) {
        return granted ? ConsentStatus.GRANTED : ConsentStatus.DENIED;
    }

}
