/*
 * Only library internals cut out of BillingHelper: Play Billing's own client internals (product and params checks, the product-details and purchase queries, the connection set-up), kept aside as they were: fragments, not a class.
 * The app's own lines that mends replaced are not here. Nothing in the app reaches these; this file stays out of the build (pom excludes, README).
 */
import android.content.ComponentName
import android.content.Intent
import android.text.TextUtils
import com.google.android.gms.internal.play_billing.zzai
import com.google.android.gms.internal.play_billing.zzb
import d4.g_2
import d4.o_2
import d4.r_2
import d4.s_2
import d4.t_2
import d4.u_2
import l.j_2
                    // productType is the same for every matching product, so a "first_party" call
                    // throws on its first match.
                    if ("first_party" == productType) {
                        throw IllegalArgumentException("Serialized doc id must be provided for first party products.")
                    }
                    /**
                     * A product missing b or c throws with the matching message; b is checked
                     * first.
                     */
                    if (productBuilder.b == null) {
                        throw IllegalArgumentException("Product id must be provided.")
                    }
                    if (productBuilder.c == null) {
                        throw IllegalArgumentException("Product type must be provided.")
                    }
            /**
             * An empty list throws here, so the type set built below always comes from at least
             * one item.
             */
            if (list.isEmpty()) {
                throw IllegalArgumentException("Product list cannot be empty.")
            }
            val types = HashSet<Any?>()
            for (item in list) {
                // "play_pass_subs" entries are left out of the single-type check.
                if ("play_pass_subs" != item.b) {
                    // Example with b values A and A: one entry remains and the call passes; A and
                    // B leave two and throw; play_pass_subs and B leave only B and pass.
                    types.add(item.b)
                }
            }
            if (types.size > 1) {
                throw IllegalArgumentException("All products should be of the same product type.")
            }
            /**
             * The list reaches paramsBuilder.E only after every check has passed, so a rejected
             * call leaves it untouched.
             */
            paramsBuilder.E = zzai.zzj(list)
            /**
             * result and details are set by both non-returning branches below and used once, in
             * the shared listener call.
             */
            val result: g_2
            val details: ArrayList<Any>
            // The listener is still called here, with u_2.j and an empty list.
            if (!client.a()) {
                val logger = client.f
                // Without client.a(), the listener still gets u_2.j and an empty list at the
                // shared call, after a log built with 2 and 7.
                result = u_2.j
                (logger as o3.u_2).P(s_2.a(2, 7, result))
                details = ArrayList()
            } else {
                // With client.p set, the query goes through client.g and the method returns
                // whether or not it started; without it, the unsupported path below runs.
                if (client.p) {
                    // A null from client.g means the query never started. The listener gets
                    // client.e() and an empty list right away.
                    if (client.g(o_2(client, params, responseListener, 0), 30000L, j_2(client, responseListener, 21), client.c()) == null) {
                        val error = client.e()
                        (client.f as o3.u_2).P(s_2.a(25, 7, error))
                        responseListener.b(error, ArrayList<Any>())
                    }
                    // The return skips the shared call below, so the listener is called only once.
                    return
                }
                zzb.zzl("BillingClient", "Querying product details is not supported.")
                val logger = client.f
                // The unsupported path logs with 20 and 7, then hands u_2.o and an empty list to
                // the shared call.
                result = u_2.o
                (logger as o3.u_2).P(s_2.a(20, 7, result))
                details = ArrayList()
            }
            /**
             * Reached only from the two non-returning branches above; the client.g path never gets
             * here.
             */
            responseListener.b(result, details)
        // A null or empty productType gets u_2.e with code 50 and an empty purchase list.
            val logger: t_2
            /**
             * The purchase query fills logger, result and reason in one of two branches and logs
             * them once below, with 9 as the second argument where the product-details query used
             * 7.
             */
            val result: g_2
            val reason: Int
            if (!client.a()) {
                logger = client.f
                // Without client.a(), reason 2 and u_2.j go to the log, and then to the listener
                // together with an empty purchase list.
                result = u_2.j
                reason = 2
            } else {
                if (!TextUtils.isEmpty(productType)) {
                    // As in the product-details query, a null from client.g means the query never
                    // started and the listener gets client.e() with an empty list; this time the
                    // log uses 25 and 9.
                    if (client.g(o_2(client, productType, responseListener, 1), 30000L, j_2(client, responseListener, 20), client.c()) == null) {
                        val error = client.e()
                        (client.f as o3.u_2).P(s_2.a(25, 9, error))
                        responseListener.c(error, zzai.zzk())
                    }
                    // The return skips the shared call below, so the listener is called only once.
                    return
                }
                zzb.zzl("BillingClient", "Please provide a valid product type.")
                logger = client.f
                result = u_2.e
                reason = 50
            }
            (logger as o3.u_2).P(s_2.a(reason, 9, result))
            responseListener.c(result, zzai.zzk())
                /**
                 * reason feeds only the unavailable log below; the already-connecting and closed
                 * cases log their own codes, 37 and 38, instead.
                 */
                var reason = 1
                /**
                 * When client.a() holds, nothing is rebound and the dispatcher gets u_2.i at once.
                 */
                if (!client.a()) {
                    // These three are set by the connecting and closed branches and logged with 6
                    // before the dispatcher gets result.
                    val logger: t_2
                    val result: g_2
                    val code: Int

                    // client.a is set to 1 below before binding and reset to 0 when binding can't
                    // start.
                    if (client.a == 1) {
                        zzb.zzl("BillingClient", "Client is already in the process of connecting to billing service.")
                        logger = client.f
                        result = u_2.d
                        code = 37
                    } else {
                        // Example: a value of 0 starts the setup, 3 takes the closed branch with
                        // 38 and u_2.j, and 1 was already caught above with 37.
                        if (client.a != 3) {
                            client.a = 1
                            zzb.zzk("BillingClient", "Starting in-app billing setup.")
                            // client.h must be set before bindService, because it is passed in as
                            // the connection.
                            client.h = r_2(client, dispatcher)
                            // Bind to the billing service of the Play Store
                            val intent = Intent("com.android.vending.billing.InAppBillingService.BIND")
                            // This limits the service lookup to the Play Store package. The
                            // package name is checked again below.
                            intent.setPackage("com.android.vending")
                            // Only the first match, list[0], is considered, even when several
                            // services answer the intent.
                            val list = client.e.packageManager.queryIntentServices(intent, 0)
                            if (list != null && !list.isEmpty()) {
                                val serviceInfo = list[0].serviceInfo
                                if (serviceInfo != null) {
                                    val packageName = serviceInfo.packageName
                                    val name = serviceInfo.name
                                    if ("com.android.vending" == packageName && name != null) {
                                        // The copy keeps the action and package, adds the explicit
                                        // component so the bind names the one checked service, and
                                        // carries client.b as the playBillingLibraryVersion extra.
                                        val intent2 = Intent(intent)
                                        intent2.component =
                                            ComponentName(packageName, name)
                                        intent2.putExtra("playBillingLibraryVersion", client.b)
                                        // Flag 1 is Context.BIND_AUTO_CREATE. On success, no
                                        // result is dispatched here.
                                        if (client.e.bindService(intent2, client.h, 1)) {
                                            zzb.zzk("BillingClient", "Service was bonded successfully.")
                                            // The return leaves client.a at 1, so another call
                                            // made before it changes takes the already-connecting
                                            // branch with code 37.
                                            return
                                        }
                                        zzb.zzl("BillingClient", "Connection to Billing service is blocked.")
                                        // Failure codes are 39 for a blocked bind, 40 for a wrong
                                        // package, and 41 for no service found. A null serviceInfo
                                        // keeps code 1.
                                        reason = 39
                                    } else {
                                        zzb.zzl("BillingClient", "The device doesn't have valid Play Store.")
                                        reason = 40
                                    }
                                }
                            } else reason = 41

                            // Resetting to 0 lets a later call try to connect again.
                            client.a = 0
                            // Every failed bind ends here. For example, with a non-Play package,
                            // reason 40 is logged with 6 and u_2.c goes to the dispatcher.
                            zzb.zzk("BillingClient", "Billing service unavailable on device.")
                            val unavailableLogger = client.f
                            val unavailable = u_2.c
                            (unavailableLogger as o3.u_2).P(s_2.a(reason, 6, unavailable))
                            dispatcher.a(unavailable)
                            return
                        }
                        zzb.zzl(
                            "BillingClient",
                            "Client was already closed and can't be reused. Please create another instance."
                        )
                        // A closed client is never reopened here; each later call logs 38 and
                        // dispatches u_2.j.
                        logger = client.f
                        result = u_2.j
                        code = 38
                    }
                    (logger as o3.u_2).P(s_2.a(code, 6, result))
                    dispatcher.a(result)
                } else {
                    zzb.zzk("BillingClient", "Service connection is valid. No need to re-initialize.")
                    (client.f as o3.u_2).R(s_2.b(6))
                    // An already valid connection logs through R with s_2.b(6) and still
                    // dispatches u_2.i to the caller.
                    dispatcher.a(u_2.i)
                }
