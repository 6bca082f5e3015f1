/*
 * Runnable that calls initialize on an AdsState with a given Context while holding that state's
 * initLock. This keeps the run from overlapping any other code that synchronizes on the same lock.
 */
package ads.ipc;

import android.content.Context;

public final class ContextTask implements Runnable {
    public final int index;
    public final AdsState owner;
    public final Context context;

    public ContextTask(AdsState adsState, Context context, int i) {
        this.index = i;
        this.owner = adsState;
        this.context = context;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The 0 branch and the default branch do identical work, so the stored index does not
        // change what run does.
        switch (this.index) {
            case 0:
                AdsState adsState = this.owner;
                Context context = this.context;
                synchronized (adsState.initLock) {
                    adsState.initialize(context);
                }
                return;
            default:
                AdsState adsState2 = this.owner;
                Context context2 = this.context;
                synchronized (adsState2.initLock) {
                    adsState2.initialize(context2);
                }
                return;
        }
    }
}
