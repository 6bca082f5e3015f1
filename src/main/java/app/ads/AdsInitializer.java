/*
 * Startup component, declared to depend on the consent, settings, billing and permission
 * components, that creates the ad helper, has ARouter inject it and installs a global ad
 * configuration. It then registers a consent listener that receives the helper and the
 * application. onStop releases that helper after logging an analytics event.
 */
package app.ads;

import android.app.Application;

import analytics.Analytics;

import com.dalmelin.ad.strategy.AdStrategy;
import com.dalmelin.app.ads.AdsHelper;

import app.callbacks.AdConfig;

import app.iab.IABModule;

import app.permission.PermissionInitializer;

import consent.ump.ConsentHelper;
import consent.ump.UmpInitializer;

import startup.AppStartup;
import startup.Component;

import app.setting.SettingInitializer;

import com.alibaba.android.arouter.launcher.ARouter;

@Component(dependent = {UmpInitializer.class, SettingInitializer.class, IABModule.class, PermissionInitializer.class}, name = "Ads", process = "package")
public class AdsInitializer extends AppStartup {
    public AdsHelper adsHelper;

    @Override // startup.AppStartup
    public final void initialize(final Application application) {
        AdsHelper adsHelper = new AdsHelper();
        this.adsHelper = adsHelper;
        ARouter.getInstance().inject(adsHelper);
        // Ads keep the first-open window, which is zero minutes long.
        AdConfig adConfig = new AdConfig();
        adConfig.skipWindow = false;
        adConfig.windowMinutes = 0;
        // AdStrategy.config is static, so this replaces any earlier configuration for the whole
        // process.
        AdStrategy.config = adConfig;
        ConsentHelper.addListener(new com.dalmelin.app.ads.AdsInitializer(adsHelper, application));
    }

    @Override // startup.AppStartup
    public final void onStop() {
        AdsHelper adsHelper = this.adsHelper;
        // The helper is null when onStop comes before initialize, and then neither the event nor
        // the release happens.
        if (adsHelper != null) {
            Analytics.logEvent("LowMemoryClear");
            adsHelper.release();
        }
    }
}
