package app.ads;

import android.app.Application;

import app.analytics.Analytics;

import com.dalmelin.ad.strategy.AdStrategy;
import com.dalmelin.app.ads.AdsHelper;

import app.callbacks.AdConfig;

import app.iab.IABModule;

import app.permission.PermissionInitializer;

import consent.ump.ConsentHelper;
import consent.ump.UmpInitializer;

import startup.AppStartup;
import startup.Component;

import app.settings.SettingsInitializer;

import z3.a_2;

@Component(dependent = {UmpInitializer.class, SettingsInitializer.class, IABModule.class, PermissionInitializer.class}, name = "Ads", process = "package")
public class AdsInitializer extends AppStartup {
    public AdsHelper adsHelper;

    @Override // startup.AppStartup
    public final void initialize(final Application application) {
        AdsHelper adsHelper = new AdsHelper();
        this.adsHelper = adsHelper;
        a_2.c().getClass();
        a_2.d(adsHelper);
        // Ads start disabled with no delay.
        AdConfig adConfig = new AdConfig();
        adConfig.enabled = false;
        adConfig.delayMillis = 0L;
        // The config is set before the consent listener is added, so the new listener sees this
        // config.
        AdStrategy.config = adConfig;
        ConsentHelper.addListener(new com.dalmelin.app.ads.AdsInitializer(adsHelper, application));
    }

    @Override // startup.AppStartup
    public final void onStop() {
        // adsHelper is still null if initialize never ran. In that case no event is logged and
        // nothing is released.
        AdsHelper adsHelper = this.adsHelper;
        if (adsHelper != null) {
            Analytics.logEvent("LowMemoryClear");
            adsHelper.release();
        }
    }
}
