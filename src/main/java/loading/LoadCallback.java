/*
 * Receives an interstitial load's result, either a failure code or the loaded ad.
 */
package loading;

import interstitial.LoadedAd;

/**
 * Result of an interstitial request: the loaded ad, or a failure code.
 */
public interface LoadCallback {
    void onError(int code);

    void onLoaded(LoadedAd loadedAd);
}
