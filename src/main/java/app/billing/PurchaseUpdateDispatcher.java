package app.billing;

import billing.api.BillingOutcome;

import app.queue.PurchaseUpdateTask;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class PurchaseUpdateDispatcher {

    public final BillingHelper handler;
    public final Function0 callback;

    public PurchaseUpdateDispatcher(BillingHelper handler, Function0 callback) {
        this.handler = handler;
        this.callback = callback;
    }

    /**
     * Posts the outcome to the main handler. The callback therefore runs inside the posted task,
     * not on the caller's thread.
     */
    public final void dispatch(BillingOutcome b) {
        Intrinsics.checkNotNullParameter(b, "b");
        BillingHelper handler = this.handler;
        handler.mainHandler.post(new PurchaseUpdateTask(b, handler, callback, 7));
    }
}
