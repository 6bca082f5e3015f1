/*
 * Only library internals cut out of AdViewListenerAdapter: its Google Mobile Ads mediation adapter mode, kept aside as they were: fragments, not a class.
 * The app's own lines that mends replaced are not here. Nothing in the app reaches these; this file stays out of the build (pom excludes, README).
 */
import mediation.AdapterListener;

import com.google.ads.mediation.AbstractAdViewAdapter;

import advertising.AdError;

    // mode 1: relays callbacks to the adapter listener together with the ad view adapter
    public AdViewListenerAdapter(AbstractAdViewAdapter target, AdapterListener listener) {
        this.mode = 1;
        this.target = target;
        this.listener = listener;
    }
        switch (mode) {
            default: {
                ((AdapterListener) listener).onAdClicked((AbstractAdViewAdapter) target);
                break;
            }
        }
    }

    @Override
    public void onAdClosed() {
        switch (mode) {
            default: {
                ((AdapterListener) listener).onAdClosed((AbstractAdViewAdapter) target);
                break;
            }
        }
    }

    @Override
    public void onAdFailedToLoad(AdError adError) {
        switch (mode) {
            default: {
                ((AdapterListener) listener).onAdFailedToLoad((AbstractAdViewAdapter) target, adError);
                break;
            }
        }
    }

    @Override
    public void onAdImpression() {
        switch (mode) {
            default: {
                ((AdapterListener) listener).onAdImpression((AbstractAdViewAdapter) target);
                break;
            }
        }
    }

    @Override
    public void onAdLoaded() {
        switch (mode) {
            // Mode 1 never forwards a load, so the adapter listener gets no onAdLoaded from this
            // class.
            default: {
                break;
            }
        }
    public void onAdOpened() {
        switch (mode) {
            default: {
                ((AdapterListener) listener).onAdOpened((AbstractAdViewAdapter) target);
                break;
            }
        }
