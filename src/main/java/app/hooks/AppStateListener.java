package app.hooks;

import android.app.Application;

import app.callbacks.AppTask;

import com.lorlavik.qrcode.App;
import com.google.firebase.messaging.FirebaseMessaging;

import consent.ump.PublisherConsent;
import consent.ump.SplashCallback;

import java.util.Objects;

import appcore.CoreApp;
import helpers.TokenRegistry;
import privacy.ConsentFlags;
import reporting.CrashReporter;
import telemetry.TelemetryClient;

/**
 * The kind picks the behaviour. Kind 0 applies consent changes to the App. Any other kind runs an
 * AppTask with argument 4.
 */
public final class AppStateListener implements SplashCallback {
    public final int kind;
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
                Objects.toString(config);
                PublisherConsent previous = app.configHolder;
                // Consent is applied only when it differs from the stored value, so repeating the
                // same consent does nothing. The new value is stored before the flags are pushed
                // out.
                if (previous == null || !previous.equals(config)) {
                    app.configHolder = config;
                    ConsentFlags flags = new ConsentFlags(config.analyticsEnabled, config.analyticsStorageEnabled, config.adStorageEnabled, config.adUserDataEnabled, config.adPersonalizationEnabled);
                    TokenRegistry.execute(flags);
                    // Crash reporting and telemetry follow the analytics flag of the consent just
                    // stored.
                    CrashReporter.getInstance().setCollectionEnabled(app.configHolder.analyticsEnabled);
                    TelemetryClient telemetryClient = (TelemetryClient) CoreApp.getDefault().get(TelemetryClient.class);
                    telemetryClient.setCollectionEnabled(app.configHolder.analyticsEnabled);
                    FirebaseMessaging messaging;
                    synchronized (FirebaseMessaging.class) {
                        messaging = FirebaseMessaging.getInstance(CoreApp.getDefault());
                    }
                    messaging.e();
                }
                return;
            }
        }

        // Reached for every kind except 0.
        Application target = this.application;
        AppTask task = new AppTask(target, 4);
        TokenRegistry.execute(task);
    }

}
