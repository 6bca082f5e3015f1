/*
 * Completion callback for an AdsState load. Under the state's lock it clears the loading flag,
 * sets loaded and drains the pending ResultHolders. Outside the lock it reports the results
 * through AdsState.notifyLoaded, then runs each drained holder's delegate in queue order.
 */
package ads.ipc;

import com.google.android.gms.internal.ads.zzbmg;

import app.holder.ResultHolder;

import java.util.ArrayList;
import java.util.List;

public final class LoadCallback extends zzbmg {
    public final AdsState owner;

    public LoadCallback(AdsState adsState) {
        super();
        this.owner = adsState;
    }

    @Override
    public final void zzb(List list) {
        ArrayList arrayList;
        synchronized (this.owner.lock) {
            AdsState adsState = this.owner;
            adsState.loading = false;
            adsState.loaded = true;
            // The queue is copied before it is cleared so the delegates run without holding the
            // lock. Holders queued after this point are not part of this run.
            arrayList = new ArrayList((ArrayList) adsState.pending);
            ((ArrayList) this.owner.pending).clear();
        }
        AdsState.notifyLoaded(list);
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            ((ResultHolder) arrayList.get(i)).delegate.run();
        }
    }
}
