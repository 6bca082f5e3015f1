package app.ads2;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import app.ads3.AdEventListener;
import app.ads4.AdListener2;
import ads.loader.ChainedAdListener;

/**
 * Native ad events of one request (mode 0): clicks go to the cached ad's listener, load failures
 * to the target.
 */
public final class AdViewListenerAdapter extends AdListener {
    public final Object target;
    public final Object listener;
    public final int mode;

    // mode 0: clicks go to the cached ad's listener, load failures to the target
    public AdViewListenerAdapter(CachedAd listener, ChainedAdListener target) {
        this.mode = 0;
        this.listener = listener;
        this.target = target;
    }

    @Override
    public void onAdClicked() {
        // The cached ad's listener may still be null, and then the click is dropped.
        AdEventListener l = ((CachedAd) listener).listener;
        if (l != null)
            l.onAdClicked();
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        ((AdListener2) target).onStateChanged(10000);
    }
}
