/*
 * Callback that receives either a loaded cache entry or an integer failure status.
 */
package app.ad.info;

public interface AdLoadListener {
    void onAdLoaded(AdCacheEntry entry);

    void onAdFailed(int adStatus);
}
