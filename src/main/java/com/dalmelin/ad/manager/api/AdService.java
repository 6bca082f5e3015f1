/*
 * Declares the ad manager service that the strategy classes obtain through ARouter navigation by
 * this interface, since it extends IProvider. Through it they look up loaded ads by placement,
 * start app-open loads, register and remove splash listeners, switch ads on or off by purchase
 * state and start the ad SDK.
 */
package com.dalmelin.ad.manager.api;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.lorlavik.qrcode.home.HomeActivity;
import com.dalmelin.ad.strategy.SplashAdCallback;

import app.ads3.AdDismissListener;
import app.ui.state.ResourceHolder;
import app.ad.info.AdCacheEntry;
import interstitial.LoadedAd;

import java.util.ArrayList;
import java.util.HashMap;

public interface AdService extends IProvider {
    AdCacheEntry getLoadedAd(ContextWrapper host, String placement);
    ResourceHolder loadAppOpenAd(String placement);
    /**
     * SplashTask passes a SplashAdCallback here. Its onAdDismissed cancels the SDK timeout and
     * calls requestAd.
     */
    void setAdLoadCallback(SplashAdCallback callback);
    void setAdsEnabled(boolean enabled);
    void trackEvent(Context context, String name);
    void updateAdConfig(HashMap config);
    void updateRemoteFlags(HashMap remoteFlags);
    void updatePlacements(HashMap placements);
    void updateAdUnits(HashMap adUnits);
    boolean removeAdListener(AdDismissListener listener);
    void initNetworks(Application app, ArrayList networks);
    void initSdk(Application app);
    void preloadAds();
    LoadedAd getInterstitialAd(HomeActivity host, String placement);
    ResourceHolder getAppOpenAd();
    ResourceHolder getCachedAppOpenAd();
}
