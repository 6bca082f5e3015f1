package app.billing;

import android.content.SharedPreferences;

import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzgg;
import com.google.android.gms.internal.play_billing.zzgh;
import com.google.android.gms.internal.play_billing.zzgk;
import com.google.android.gms.internal.play_billing.zzgl;
import com.google.android.gms.internal.play_billing.zzgn;
import com.google.android.gms.internal.play_billing.zzgr;
import com.google.android.gms.internal.play_billing.zzhg;
import com.google.android.gms.internal.play_billing.zzhi;

import billing.api.BillingLogger;
import billing.api.BillingLogs;
import billing.api.BillingOutcome;
import billing.api.BillingResponses;
import billing.api.BillingSession;

import app.ui.state.ResourceHolder;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

/**
 * Checks product-details support and logs the result through the client's logger. It saves the
 * result in prefs under "product_detail_support" and notifies listeners only when the saved value
 * changes.
 */
public final class BillingLoggingCoroutine extends SuspendLambda implements Function2 {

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
        // Runs the body at once and always returns Unit, discarding the result of invokeSuspend.
        BillingLoggingCoroutine coroutine = (BillingLoggingCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        BillingHelper manager = this.manager;
        BillingSession billingClient = manager.billingClient;
        // The billing client must be set before this runs; otherwise an
        // UninitializedPropertyAccessException ends the coroutine.
        if (billingClient == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBillingClient");
            throw null;
        }

        BillingOutcome response;
        // A client that is not ready is reported as NOT_CONNECTED. That response also decides the
        // stored flag below.
        if (!billingClient.isReady()) {
            response = BillingResponses.NOT_CONNECTED;
            int responseCode = response.responseCode;
            BillingLogger logger = billingClient.logger;
            // A non-zero code logs a full event carrying the code; code 0 logs only the simple
            // event.
            if (responseCode != 0) {
                zzgh logPayload = BillingLogs.buildLogEvent(2, 5, response);
                ((ResourceHolder) logger).logEvent(logPayload);
            }
            else {
                zzgl legacyPayload = BillingLogs.buildSimpleLogEvent(5);
                ((ResourceHolder) logger).logSimpleEvent(legacyPayload);
            }
        }
        else {
            BillingOutcome okResponse = BillingResponses.OK;
            // Reads the client's productDetailsSupported field; no request is made here.
            response = billingClient.productDetailsSupported
                    ? BillingResponses.DETAILS_SUPPORTED
                    : BillingResponses.DETAILS_UNSUPPORTED;

            int responseCode = response.responseCode;
            BillingLogger logger = billingClient.logger;
            if (responseCode != 0) {
                int source = BillingLogs.sourceId;
                zzgh logPayload = null;
                // If the payload cannot be built, the error is logged and logEvent still receives
                // null.
                try {
                    zzgg payloadBuilder = zzgh.zzz();
                    zzgn itemBuilder = zzgr.zzz();
                    itemBuilder.zzk(response.responseCode);
                    String debugMessage = response.debugMessage;
                    itemBuilder.zzj(debugMessage);
                    itemBuilder.zzl(20);
                    payloadBuilder.zzi(itemBuilder);
                    payloadBuilder.zzk(5);
                    zzhg innerBuilder = zzhi.zzz();
                    innerBuilder.zzi(10);
                    zzhi innerPayload = (zzhi) innerBuilder.zzc();
                    payloadBuilder.zzj(innerPayload);
                    logPayload = (zzgh) payloadBuilder.zzc();
                }
                catch (Exception e) {
                    zzb.zzm("BillingLogger", "Unable to create logging payload", e);
                }
                ((ResourceHolder) logger).logEvent(logPayload);
            }
            else {
                int source = BillingLogs.sourceId;
                zzgl legacyPayload = null;
                try {
                    zzgk legacyBuilder = zzgl.zzz();
                    legacyBuilder.zzj(5);
                    zzhg innerBuilder = zzhi.zzz();
                    innerBuilder.zzi(10);
                    legacyBuilder.zzi((zzhi) innerBuilder.zzc());
                    legacyPayload = (zzgl) legacyBuilder.zzc();
                }
                catch (Exception e) {
                    zzb.zzm("BillingLogger", "Unable to create logging payload", e);
                }
                ((ResourceHolder) logger).logSimpleEvent(legacyPayload);
            }
        }

        // Store whether product details are supported and notify listeners when that changes.
        SharedPreferences prefs = manager.prefs;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("SP");
            throw null;
        }

        // Read before any write so the check at the end compares this run against the previous
        // one. A missing key counts as false.
        boolean oldSupport = prefs.getBoolean("product_detail_support", false);
        int responseCode = response.responseCode;
        SharedPreferences.Editor editor;

        // Only codes -2 and 0 change the stored flag. Any other code leaves the previous value in
        // place.
        if (responseCode == -2) {
            SharedPreferences prefEditor = manager.prefs;
            if (prefEditor != null) {
                editor = prefEditor.edit().putBoolean("product_detail_support", false);
                // apply() updates the in-memory prefs at once, so the read below already sees the
                // new value while the disk write happens later.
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

        // Posts ListenerNotifier kind 0 (runPrimary) only on a change. Repeated runs with the same
        // result post nothing.
        if (oldSupport != pref.getBoolean("product_detail_support", false)) {
            manager.mainHandler.post(new ListenerNotifier(manager, 0));
        }

        return Unit.INSTANCE;
    }
}
