/*
 * What codes onFailed carries is decided by the code that calls it.
 */
package adcallback;

import banner.BannerAds;

/**
 * Result of a banner request: the loaded banner, or a failure code.
 */
public interface BannerLoadCallback {
    void onFailed(int code);

    void onLoaded(BannerAds bannerAds);
}
