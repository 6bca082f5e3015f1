/*
 * Schedules billing restore work. Kind 0 queries "inapp" purchases and kind 1 queries "subs"
 * purchases, each under its own preference key. Any other kind launches the product-details
 * support check on the IO dispatcher, then asks the helper to start a connection twice, once with
 * a kind-0 task and once with a kind-1 task.
 */
package app.billing;

import app.helpers.AppUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class PurchaseRestoreTask extends Lambda implements Function0 {

    public final int kind;
    public final BillingHelper manager;

    public PurchaseRestoreTask(BillingHelper manager, int kind) {
        super(0);
        this.kind = kind;
        this.manager = manager;
    }

    public final void runTasks() {
        int kind = this.kind;
        BillingHelper manager = this.manager;
        switch (kind) {
            case 0:
                BillingHelper.queryPurchases(manager, "inapp", "purchase_in_app_item_product");
                return;
            case 1:
                BillingHelper.queryPurchases(manager, "subs", "purchase_subs_product");
                return;
            default:
                // The support check is launched, not awaited, so it runs alongside the two
                // connection requests that follow.
                BuildersKt.launch(
                        AppUtils.newDefaultScope(),
                        Dispatchers.getIO(),
                        CoroutineStart.DEFAULT,
                        new BillingLoggingCoroutine(manager, null)
                );
                manager.startConnection(new PurchaseRestoreTask(manager, 0));
                manager.startConnection(new PurchaseRestoreTask(manager, 1));
                return;
        }
    }

    @Override
    public final Object invoke() {
        // Every branch does the same thing; kind only matters inside runTasks.
        switch (kind) {
            case 0:
                runTasks();
                return Unit.INSTANCE;
            case 1:
                runTasks();
                return Unit.INSTANCE;
            default:
                runTasks();
                return Unit.INSTANCE;
        }
    }
}
