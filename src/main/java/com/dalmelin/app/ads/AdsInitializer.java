/*
 * Sets up ads once consent is reported. On the first callback it builds an AdsProxy, injects its
 * ad service and registers one ad network. It then sends banner, placement, native and app-open
 * unit settings to that service, each keyed by name. Every unit id is read from remote config,
 * with a string resource as the fallback. Ads are then enabled only if no cached purchases exist,
 * and an AdStrategy is created and registered. Null checks on the AdsHelper fields keep both steps
 * to a single run, so later consent callbacks change nothing.
 */
package com.dalmelin.app.ads;

import android.app.Application;
import android.util.DisplayMetrics;

import com.lorlavik.smart.qrcode.R;
import com.dalmelin.ad.strategy.AdStrategy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import adnetwork.AdNetworkProvider;

import app.ad.info.AppOpenAdInfo;

import banner.BannerAdUnit;

import adunit.NamedAdUnit;

import app.ads4.NativeAdInfo;

import init.pipeline.TaskGroup;

import consent.ump.PublisherConsent;
import consent.ump.SplashCallback;

import ads.banner.AdConfig;

import app.loader.ProviderList;

import com.alibaba.android.arouter.launcher.ARouter;

import ads.loader.AdRequestConfig;

public final class AdsInitializer implements SplashCallback {

    /**
     * Shared holder whose proxy and strategy fields mark setup as done; its iabService must
     * already be injected, because the ads-enabled step reads it.
     */
    private final AdsHelper adsHelper;

    private final Application application;

    public AdsInitializer(AdsHelper adsHelper, Application application) {
        this.adsHelper = adsHelper;
        this.application = application;
    }

    @Override
    public final void onConsentChanged(PublisherConsent consent) {
        AdsHelper mgr = adsHelper;
        Application mApp = application;

        // The proxy is stored on the helper before it is configured, so any later callback skips
        // this whole block, even if a step below throws.
        if (mgr.proxy == null) {
            final AdsProxy proxy = new AdsProxy();
            mgr.proxy = proxy;
            proxy.application = mApp;
            // Fills proxy.adService; every adService call below depends on this running first.
            ARouter.getInstance().inject(proxy);
            {
                final ArrayList<AdNetworkProvider> list = new ArrayList<>();
                list.add(new AdNetworkProvider());
                // The network list passed to the ad service holds a single provider.
                proxy.adService.initNetworks(mApp, list);
            } {
                final AdConfig config = new AdConfig();
                config.adUnits = new ArrayList<>();
                config.enabled = true;
                {
                    final List<BannerAdUnit> list = new ArrayList<>();
                    final DisplayMetrics dm = mApp.getResources().getDisplayMetrics();
                    // getLocalizedString returns the remote config value under the key, or this
                    // resource string when that value is empty.
                    String scannerBannerH = proxy.getLocalizedString(R.string.ae, "AdScannerBannerH");

                    // Gives the screen width in density-independent pixels, truncated: 1080 px at
                    // density 2.75 gives 392.7, stored as 392.
                    final int adsWidth = (int) (dm.widthPixels / dm.density);
                    BannerAdUnit bannerAdUnitH = new BannerAdUnit(adsWidth, scannerBannerH);

                    String scannerBanner = proxy.getLocalizedString(R.string.ad, "AdScannerBanner");

                    final int adsWidth1 = (int) (dm.widthPixels / dm.density);
                    BannerAdUnit bannerAdUnit = new BannerAdUnit(adsWidth1, scannerBanner);

                    // The H unit is listed before the plain one; the native and app-open groups
                    // below keep the same order.
                    list.add(bannerAdUnitH);
                    list.add(bannerAdUnit);

                    // Clearing first means the config holds exactly these two units, whatever
                    // AdConfig starts with.
                    config.adUnits.clear();
                    config.adUnits.addAll(list);
                }
                final HashMap<String, AdConfig> map = new HashMap<>();
                map.put("ScannerBanner", config);
                // The whole banner config goes to the ad service under the single key
                // ScannerBanner.
                proxy.adService.updateAdUnits(map);
            }
            {
                final HashMap<String, ProviderList> map = new HashMap<>();
                {
                    final ProviderList config = new ProviderList();
                    {
                        final List<NamedAdUnit> list = new ArrayList<>();
                        String appScreenH = proxy.getLocalizedString(R.string.aa, "AdAppScreenH");


                        NamedAdUnit namedAdUnitH = new NamedAdUnit(appScreenH);

                        String appScreen = proxy.getLocalizedString(R.string.a_, "AdAppScreen");

                        NamedAdUnit namedAdUnit = new NamedAdUnit(appScreen);

                        list.add(namedAdUnitH);
                        list.add(namedAdUnit);

                        // The items are replaced rather than appended, so the placement holds
                        // exactly the H unit and then the plain one.
                        config.items.clear();
                        config.items.addAll(list);
                    }
                    // AppScreen carries two units; ScreenTrace below carries only one.
                    map.put("AppScreen", config);
                } {
                    final ProviderList config = new ProviderList();
                    {
                        final List<NamedAdUnit> list = new ArrayList<>();
                        String screenTrace = proxy.getLocalizedString(R.string.g6, "AdScreenTrace");


                        NamedAdUnit namedAdUnit = new NamedAdUnit(screenTrace);
                        list.add(namedAdUnit);

                        config.items.clear();
                        config.items.addAll(list);
                    }
                    map.put("ScreenTrace", config);
                }
                // Both placement groups go to the ad service in one map.
                proxy.adService.updatePlacements(map);
            }
            {
                final HashMap<String, AdRequestConfig> map = new HashMap<>();
                {
                    final AdRequestConfig config = new AdRequestConfig();
                    {
                        final List<NativeAdInfo> list = new ArrayList<>();
                        String infoNativeH = proxy.getLocalizedString(R.string.g9, "AdInfoNativeH");


                        NativeAdInfo nativeAdInfoH = new NativeAdInfo(infoNativeH);

                        String infoNative = proxy.getLocalizedString(R.string.g8, "AdInfoNative");

                        NativeAdInfo nativeAdInfo = new NativeAdInfo(infoNative);

                        list.add(nativeAdInfoH);
                        list.add(nativeAdInfo);

                        config.requests.clear();
                        config.requests.addAll(list);
                    } {
                        // Native requests for InfoNative are switched on here; EndTraceNative sets
                        // its own flag below.
                        config.enabled = true;
                    }
                    map.put("InfoNative", config);
                } {
                    final AdRequestConfig config = new AdRequestConfig();
                    {
                        config.enabled = true;
                        final List<NativeAdInfo> list = new ArrayList<>();
                        String endTraceNative = proxy.getLocalizedString(R.string.g7, "AdEndTraceNative");


                        NativeAdInfo nativeAdInfo = new NativeAdInfo(endTraceNative);

                        list.add(nativeAdInfo);

                        config.requests.clear();
                        config.requests.addAll(list);
                    }
                    map.put("EndTraceNative", config);
                }
                // The lookup cannot return null, because InfoNative was put just above; naming
                // EndTraceNative as its fallback has to happen before the map is handed over.
                AdRequestConfig ac0 = map.get("InfoNative");
                ac0.fallbackIds = Collections.singletonList("EndTraceNative");
                // Both native request configs go to the ad service in one map.
                proxy.adService.updateRemoteFlags(map);
            }
            {
                final HashMap<String, TaskGroup> map = new HashMap<>();
                {
                    final TaskGroup config = new TaskGroup();
                    {
                        // The app-open group is marked ready before its two units are added.
                        config.ready = true;
                        final List<AppOpenAdInfo> list = new ArrayList<>();
                        String appOpenSessionH = proxy.getLocalizedString(R.string.a9, "AdAppOpenSessionH");

                        AppOpenAdInfo appOpenAdInfoH = new AppOpenAdInfo(appOpenSessionH);

                        String appOpenSession = proxy.getLocalizedString(R.string.a8, "AdAppOpenSession");

                        AppOpenAdInfo appOpenAdInfo = new AppOpenAdInfo(appOpenSession);

                        list.add(appOpenAdInfoH);
                        list.add(appOpenAdInfo);

                        config.items.clear();
                        config.items.addAll(list);
                    }
                    map.put("AppOpenSession", config);
                }
                // The single AppOpenSession group is passed on as the last unit setting, before
                // ads are enabled.
                proxy.adService.updateAdConfig(map);
            }
            // Ads are enabled only when the cached purchase list is empty: with one cached
            // purchase this passes false.
            proxy.adService.setAdsEnabled(mgr.iabService.getPurchases().isEmpty());
        }
        // This is checked apart from the proxy, so the strategy is created once even if the proxy
        // already exists.
        if (mgr.strategy == null) {
            mgr.strategy = new AdStrategy(mApp);
            mgr.strategy.registerCallbacks();
        }
    }
}
