// Stand-in for Google Mobile Ads' FullScreenContentCallback (com.google.android.gms.ads), which is
// not served here.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdClicked() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError error) {
    }

    public void onAdImpression() {
    }
}
