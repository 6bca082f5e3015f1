/*
 * Links one step of InitTask's source chain. A failure asks the owning InitTask to try the next
 * item from the shared iterator, and a success goes straight to the final listener, ending the
 * chain.
 */
package init.pipeline;

import android.content.Context;

import app.ad.info.AdCacheEntry;
import app.ad.info.AdLoadListener;
import app.ad.info.AppOpenAdInfo;

import java.util.Iterator;

public final class ChainCallback implements AdLoadListener {
    public final InitTask owner;

    public final AppOpenAdInfo task;

    public final AdLoadListener next;

    public final Context context;

    /**
     * Shared with InitTask.runNext, so each failure advances the same iterator rather than a
     * separate one.
     */
    public final Iterator remaining;

    public ChainCallback(InitTask owner, AppOpenAdInfo task, AdLoadListener next, Context context, Iterator remaining) {
        this.owner = owner;
        this.task = task;
        this.next = next;
        this.context = context;
        this.remaining = remaining;
    }

    @Override
    public final void onAdFailed(int errorCode) {
        // Move on to the next source of the chain
        owner.runNext(context, remaining, next);
    }

    @Override
    public final void onAdLoaded(AdCacheEntry ad) {
        next.onAdLoaded(ad);
    }
}
