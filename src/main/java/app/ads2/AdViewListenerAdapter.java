package app.ads2;

import mediation.AdapterListener;

import com.google.ads.mediation.AbstractAdViewAdapter;

import advertising.AdError;
import advertising.AdListener;

import callbacks.ClickListener;
import callbacks.ImpressionListener;
import callbacks.OpenListener;

import app.ads3.AdEventListener;
import app.ads4.AdListener2;
import ads.loader.ChainedAdListener;

/**
 * Serves two roles chosen by the constructor, and each branch casts target and listener to that
 * role's types. Any mode other than 0 takes the adapter path, so mode must match the constructor
 * that was used.
 */
public final class AdViewListenerAdapter extends AdListener implements ClickListener, ImpressionListener, OpenListener {
    public final Object target;
    public final Object listener;
    public final int mode;

    // mode 0: clicks go to the cached ad's listener, load failures to the target
    public AdViewListenerAdapter(CachedAd listener, ChainedAdListener target) {
        this.mode = 0;
        this.listener = listener;
        this.target = target;
    }
    // mode 1: relays callbacks to the adapter listener together with the ad view adapter
    public AdViewListenerAdapter(AbstractAdViewAdapter target, AdapterListener listener) {
        this.mode = 1;
        this.target = target;
        this.listener = listener;
    }

    @Override
    public void onAdClicked() {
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
    }

    @Override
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
    }
}
