/*
 * Cache entry for one app-open ad. loadAd starts a load whose callback fills in the ad and the
 * timestamp. The entry keeps that callback referenced until the load reports back or release is
 * called.
 */
package app.adcache;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

import app.ads3.AdEventListener;
import app.ad.info.AdCacheEntry;
import app.ad.info.AppOpenAdInfo;

public final class CachedAd extends AdCacheEntry {
    public AppOpenAd ad;
    private AppOpenAd.AppOpenAdLoadCallback callback;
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
        // The comparison is strict: at exactly 3,600,000 ms after loading the entry is still
        // valid, and at 3,600,001 ms it is expired.
        return System.currentTimeMillis() - timestamp > 3600000;
    }

    public void loadAd(Context context, AppOpenAdInfo info, CallbackRelay relay) {
        AdRequest adRequestConfig = new AdRequest.Builder().build();
        // The callback is stored in the field as it is created, so the entry holds it while the
        // load is in flight.
        AppOpenAd.load(context, info.adUnit, adRequestConfig, callback = new AdLoadCallback(this, relay));
    }
}
