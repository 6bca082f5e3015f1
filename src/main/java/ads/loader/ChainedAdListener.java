/*
 * Links one step of AdLoader.tryLoadNext to the next. Any failure state is ignored, and the loader
 * tries the next entry of the shared iterator. A loaded ad goes straight to the wrapped listener.
 * The final failure reaches that listener only through tryLoadNext, as state 10000.
 */
package ads.loader;

import android.content.Context;

import app.ads2.CachedAd;
import app.ads4.AdListener2;

import java.util.Iterator;

public final class ChainedAdListener implements AdListener2 {

    public final Context context;
    public final Iterator iterator;
    public final AdLoader loader;
    public final AdListener2 listener;

    public ChainedAdListener(Context ctx, AdListener2 cb, AdLoader adLoader, Iterator iter) {
        this.loader = adLoader;
        this.listener = cb;
        this.context = ctx;
        this.iterator = iter;
    }

    @Override
    public final void onStateChanged(int newState) {
        this.loader.tryLoadNext(this.context, this.iterator, this.listener);
    }

    @Override
    public final void onAdLoaded(CachedAd ad) {
        this.listener.onAdLoaded(ad);
    }
}
