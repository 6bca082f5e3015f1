/*
 * Only library internals cut out of BillingLoggingCoroutine: Play Billing's feature-support check and its logging internals, kept aside as they were: fragments, not a class.
 * The app's own lines that mends replaced are not here. Nothing in the app reaches these; this file stays out of the build (pom excludes, README).
 */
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

import app.ui.state.ResourceHolder;
        /**
         * response is assigned on every path: NOT_CONNECTED when the client is not ready,
         * otherwise one of the two details outcomes. The rest of the code only logs it.
         */
        BillingOutcome response;
        /**
         * Readiness is checked first, so productDetailsSupported is never read for a client that
         * is not ready.
         */
        if (!billingClient.isReady()) {
            response = BillingResponses.NOT_CONNECTED;
            int responseCode = response.responseCode;
            // The logger is cast to ResourceHolder at each use, so the client's logger must be one
            // at runtime or the cast throws ClassCastException.
            BillingLogger logger = billingClient.logger;
            // A non-zero code logs a full event carrying the code; code 0 logs only the simple
            // event.
            if (responseCode != 0) {
                // This payload comes from BillingLogs, whereas the ready branch below builds its
                // payloads inline.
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
            // The split matches the not-ready branch: a non-zero code leads to logEvent, and code
            // 0 leads to logSimpleEvent.
            if (responseCode != 0) {
                int source = BillingLogs.sourceId;
                zzgh logPayload = null;
                // If the payload cannot be built, the error is logged and logEvent still receives
                // null.
                try {
                    // The item part is filled from the outcome itself (its response code and debug
                    // message) plus the constant 20. It is attached before the outer builder gets
                    // 5 and the inner part.
                    zzgg payloadBuilder = zzgh.zzz();
                    zzgn itemBuilder = zzgr.zzz();
                    itemBuilder.zzk(response.responseCode);
                    String debugMessage = response.debugMessage;
                    itemBuilder.zzj(debugMessage);
                    itemBuilder.zzl(20);
                    payloadBuilder.zzi(itemBuilder);
                    payloadBuilder.zzk(5);
                    // The inner part is built with 10, as in the code-0 branch. Its zzc() result
                    // is cast to zzhi before it is set on the outer builder.
                    zzhg innerBuilder = zzhi.zzz();
                    innerBuilder.zzi(10);
                    zzhi innerPayload = (zzhi) innerBuilder.zzc();
                    payloadBuilder.zzj(innerPayload);
                    // logPayload is assigned only in this last step of the try, so an exception at
                    // any earlier step leaves it null.
                    logPayload = (zzgh) payloadBuilder.zzc();
                }
                catch (Exception e) {
                    // The exception is only logged under the BillingLogger tag. It does not leave
                    // this branch, so the logEvent call below still runs.
                    zzb.zzm("BillingLogger", "Unable to create logging payload", e);
                }
                ((ResourceHolder) logger).logEvent(logPayload);
            }
            else {
                int source = BillingLogs.sourceId;
                zzgl legacyPayload = null;
                try {
                    // The simple payload carries no response code or message, only 5 and the same
                    // inner part built with 10.
                    zzgk legacyBuilder = zzgl.zzz();
                    legacyBuilder.zzj(5);
                    zzhg innerBuilder = zzhi.zzz();
                    innerBuilder.zzi(10);
                    legacyBuilder.zzi((zzhi) innerBuilder.zzc());
                    // As in the other branch, a failure anywhere in this try leaves legacyPayload
                    // null, and logSimpleEvent receives null.
                    legacyPayload = (zzgl) legacyBuilder.zzc();
                }
                catch (Exception e) {
                    zzb.zzm("BillingLogger", "Unable to create logging payload", e);
                }
                ((ResourceHolder) logger).logSimpleEvent(legacyPayload);
            }
        }
