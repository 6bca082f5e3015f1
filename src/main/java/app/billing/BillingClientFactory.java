/*
 * Supplies BillingHelper instances: the shared INSTANCE is a zero-argument Kotlin function whose
 * invoke builds a new BillingHelper on every call.
 */
package app.billing;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BillingClientFactory extends Lambda implements Function0 {

    public static final BillingClientFactory INSTANCE = new BillingClientFactory(0);

    public BillingClientFactory(int i) {
        super(i);
    }

    @Override
    public final Object invoke() {
        return new BillingHelper();
    }
}
