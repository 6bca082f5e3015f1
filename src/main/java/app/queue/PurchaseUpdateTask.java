/*
 * Finishes a billing connection attempt on the main thread. It shares three pieces of state with
 * the code that starts and queues work: BillingHelper's initialized and initializing flags and its
 * pendingCallbacks list. Callbacks queued while a connection was pending run only after a
 * successful result.
 */
package app.queue;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;

import java.util.ArrayList;

import app.billing.BillingHelper;

import kotlin.jvm.functions.Function0;

/**
 * The end of a billing connection attempt, posted to the main thread by PurchaseUpdateDispatcher
 * (kind 7). On OK the helper is connected and the callback, then every queued callback, runs; on
 * any other result the attempt ends and the queued callbacks are dropped.
 */
public final class PurchaseUpdateTask implements Runnable {

    public final BillingResult result;
    public final BillingHelper helper;
    public final Function0 callback;
    public final int kind;

    public PurchaseUpdateTask(BillingResult result, BillingHelper helper, Function0 callback, int kind) {
        this.result = result;
        this.helper = helper;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final void run() {
        BillingHelper helper = this.helper;
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // The flags are set before any callback runs, so a callback that checks them sees a
            // connected helper.
            helper.initialized = true;
            helper.initializing = false;
            callback.invoke();
            // The loop iterates a copy, so a callback that adds to pendingCallbacks cannot disturb
            // it; anything added stays in the list for later.
            ArrayList<Function0> pending = new ArrayList<>(helper.pendingCallbacks);
            helper.pendingCallbacks.clear();
            for (Function0 queued : pending) {
                queued.invoke();
            }
        } else {
            // initialized is left as it was, and the dropped callbacks never run.
            helper.initializing = false;
            helper.pendingCallbacks.clear();
        }
    }
}
