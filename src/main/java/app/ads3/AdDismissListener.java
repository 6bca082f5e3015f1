/*
 * AdConfigHolder.onStarted calls this once for each listener queued in its callbacks list.
 */
package app.ads3;

/**
 * Told once the ad SDK is ready (its networks have started).
 */
public interface AdDismissListener {
    void onAdDismissed();
}
