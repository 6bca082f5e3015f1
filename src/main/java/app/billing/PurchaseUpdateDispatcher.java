/*
 * Receives billing-client connection callbacks and forwards each one to the helper's mainHandler
 * instead of handling it on the calling thread.
 */
package app.billing;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

import app.queue.PurchaseUpdateTask;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class PurchaseUpdateDispatcher implements BillingClientStateListener {

    public final BillingHelper handler;
    public final Function0 callback;

    public PurchaseUpdateDispatcher(BillingHelper handler, Function0 callback) {
        this.handler = handler;
        this.callback = callback;
    }

    @Override
    public final void onBillingSetupFinished(BillingResult b) {
        Intrinsics.checkNotNullParameter(b, "b");
        BillingHelper handler = this.handler;
        // Hands the setup result, the helper and the callback to a PurchaseUpdateTask. b is
        // checked for null first, so a null result throws here rather than on the handler thread.
        handler.mainHandler.post(new PurchaseUpdateTask(b, handler, callback, 7));
    }

    /**
     * A lost connection resets the helper (ListenerNotifier kind 2), so the next call connects again.
     */
    @Override
    public final void onBillingServiceDisconnected() {
        handler.mainHandler.post(new ListenerNotifier(handler, 2));
    }
}
