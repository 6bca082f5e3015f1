/*
 * Posted to BillingHelper's mainHandler so it acts on the helper from that handler's thread. Kind
 * 0 calls runPrimary on every registered AppStateListener, kind 1 calls runSecondary on each, and
 * any other kind resets the helper's connection state.
 */
package app.billing;

import kotlin.jvm.internal.Intrinsics;

public final class ListenerNotifier implements Runnable {

    public final int kind;
    public final BillingHelper owner;

    public ListenerNotifier(BillingHelper owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        BillingHelper owner = this.owner;
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(owner, "this$0");
                for (AppStateListener listener : owner.listeners) {
                    listener.runPrimary();
                }
                return;
            case 1:
                Intrinsics.checkNotNullParameter(owner, "this$0");
                for (AppStateListener listener : owner.listeners) {
                    listener.runSecondary();
                }
                return;
            default:
                // Clears both initialized and initializing and empties pendingCallbacks, so the
                // queued callbacks are discarded rather than run.
                Intrinsics.checkNotNullParameter(owner, "this$0");
                owner.initialized = false;
                owner.initializing = false;
                owner.pendingCallbacks.clear();
                return;
        }
    }
}
