package app.adcache;

import android.content.Context;

import adsdk.AdRequestConfig;

import app.ads3.AdEventListener;
import app.ad.info.AdCacheEntry;
import app.ad.info.AppOpenAdInfo;
import app.callbacks.SplashActivityHolder;

import appopen.FullScreenAdContent;
import appopen.LoadCallback;

public final class CachedAd extends AdCacheEntry {
    public FullScreenAdContent ad;
    private LoadCallback callback;
    public AdEventListener closeListener;

    public static void clearCallback(CachedAd entry) {
        entry.callback = null;
    }

    @Override
    public void release() {
        callback = null;
        ad = null;
        closeListener = null;
    }

    // An entry counts as expired one hour after it was loaded.
    @Override
    public boolean isExpired() {
        // Strictly greater, so exactly one hour after loading still counts as fresh.
        return System.currentTimeMillis() - timestamp > 3600000;
    }

    public void loadAd(Context context, AppOpenAdInfo info, CallbackRelay relay) {
        AdRequestConfig adRequestConfig = new AdRequestConfig(new SplashActivityHolder(16));
        // Keeping the callback in a field holds a reference to it while the load is pending; it is
        // cleared after either outcome and by release().
        FullScreenAdContent.load(context, info.adUnit, adRequestConfig, callback = new AdLoadCallback(this, relay));
    }
}
