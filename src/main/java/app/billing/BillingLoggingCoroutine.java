/*
 * Runs as a coroutine body that PurchaseRestoreTask launches on the IO dispatcher, and reads
 * BillingHelper's billingClient and prefs directly. Both must already be set, because a null in
 * either raises Kotlin's uninitialized-property exception instead of returning. Apart from the
 * preference write, the only effect is a ListenerNotifier posted to the helper's mainHandler.
 * Listener callbacks therefore run on that handler's thread rather than on the IO thread.
 */
package app.billing;

import android.content.SharedPreferences;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

/**
 * Checks product-details support. It saves the result in prefs under "product_detail_support" and
 * notifies listeners only when the saved value changes.
 */
public final class BillingLoggingCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final BillingHelper manager;

    public BillingLoggingCoroutine(BillingHelper manager, Continuation continuation) {
        super(2, continuation);
        this.manager = manager;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new BillingLoggingCoroutine(manager, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Builds a fresh coroutine for the given continuation and runs its body directly with
        // Unit. The body has no suspension point, so it finishes before invoke returns Unit.
        BillingLoggingCoroutine coroutine = (BillingLoggingCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure result, before any billing call is
        // made.
        ResultKt.throwOnFailure(obj);
        BillingHelper manager = this.manager;
        BillingClient billingClient = manager.billingClient;
        if (billingClient == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBillingClient");
            throw null;
        }

        // A client that is not ready answers SERVICE_DISCONNECTED, which leaves the stored flag
        // below as it was.
        BillingResult response = billingClient.isFeatureSupported(BillingClient.FeatureType.PRODUCT_DETAILS);

        // Store whether product details are supported and notify listeners when that changes.
        SharedPreferences prefs = manager.prefs;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("SP");
            throw null;
        }

        // Read before any write so the later reread can tell whether this run changed the flag; a
        // missing key reads as false.
        boolean oldSupport = prefs.getBoolean("product_detail_support", false);
        int responseCode = response.getResponseCode();
        SharedPreferences.Editor editor;

        // Only two codes write: -2 stores false and 0 stores true, and every other code leaves the
        // stored flag untouched.
        if (responseCode == -2) {
            SharedPreferences prefEditor = manager.prefs;
            if (prefEditor != null) {
                editor = prefEditor.edit().putBoolean("product_detail_support", false);
                editor.apply();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("SP");
                throw null;
            }
        }
        else if (responseCode == 0) {
            SharedPreferences prefEditor = manager.prefs;
            if (prefEditor != null) {
                editor = prefEditor.edit().putBoolean("product_detail_support", true);
                editor.apply();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("SP");
                throw null;
            }
        }

        SharedPreferences pref = manager.prefs;
        if (pref == null) {
            Intrinsics.throwUninitializedPropertyAccessException("SP");
            throw null;
        }

        // SharedPreferences.apply updates the in-memory values at once, so this read already sees
        // the write above. Example: the stored value is false and the response is 0, so the flag
        // becomes true, true differs from false, and a kind-0 ListenerNotifier is posted. A repeat
        // run that gets 0 again finds no change and posts nothing.
        if (oldSupport != pref.getBoolean("product_detail_support", false)) {
            manager.mainHandler.post(new ListenerNotifier(manager, 0));
        }

        return Unit.INSTANCE;
    }
}
