/*
 * Library internals cut out of AdViewListenerAdapter, kept aside as they were: Google Mobile Ads mediation adapter internals.
 * Nothing in the app reaches them; this file stays out of the build (pom excludes, README).
 */
import mediation.AdapterListener;

import com.google.ads.mediation.AbstractAdViewAdapter;

import advertising.AdError;
import advertising.AdListener;

import callbacks.ClickListener;
import callbacks.ImpressionListener;
import callbacks.OpenListener;
 * Serves two roles chosen by the constructor, and each branch casts target and listener to that
 * role's types. Any mode other than 0 takes the adapter path, so mode must match the constructor
 * that was used.
public final class AdViewListenerAdapter extends AdListener implements ClickListener, ImpressionListener, OpenListener {
    // mode 1: relays callbacks to the adapter listener together with the ad view adapter
    public AdViewListenerAdapter(AbstractAdViewAdapter target, AdapterListener listener) {
        this.mode = 1;
        this.target = target;
        this.listener = listener;
    }
        switch (mode) {
            case 0: {
                // The cached ad's listener may still be null, and then the click is dropped.
                AdEventListener l = ((CachedAd) listener).listener;
                if (l != null)
                    l.onAdClicked();
                break;
            }
            default: {
                ((AdapterListener) listener).onAdClicked((AbstractAdViewAdapter) target);
                break;
            }
        }
    }

    @Override
    public void onAdClosed() {
        switch (mode) {
            case 0: {
                // In mode 0, close, impression, load and open fall back to the base AdListener
                // behaviour.
                super.onAdClosed();
                break;
            }
            default: {
                ((AdapterListener) listener).onAdClosed((AbstractAdViewAdapter) target);
                break;
            }
        }
    }

    @Override
    public void onAdFailedToLoad(AdError adError) {
        switch (mode) {
            case 0: {
                ((AdListener2) target).onStateChanged(10000);
                break;
            }
            default: {
                ((AdapterListener) listener).onAdFailedToLoad((AbstractAdViewAdapter) target, adError);
                break;
            }
        }
    }

    @Override
    public void onAdImpression() {
        switch (mode) {
            case 0: {
                super.onAdImpression();
                break;
            }
            default: {
                ((AdapterListener) listener).onAdImpression((AbstractAdViewAdapter) target);
                break;
            }
        }
    }

    @Override
    public void onAdLoaded() {
        switch (mode) {
            case 0: {
                super.onAdLoaded();
                break;
            }
            // Mode 1 never forwards a load, so the adapter listener gets no onAdLoaded from this
            // class.
            default: {
                break;
            }
        }
    public void onAdOpened() {
        switch (mode) {
            case 0: {
                super.onAdOpened();
                break;
            }
            default: {
                ((AdapterListener) listener).onAdOpened((AbstractAdViewAdapter) target);
                break;
            }
        }
