/*
 * Holds an interstitial ad and its load timestamp in milliseconds since the epoch.
 */
package interstitial;

import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * One loaded interstitial and when it loaded (kept for one hour).
 */
public final class LoadedAd {
    public InterstitialAd ad;
    public long loadedAt;
}
