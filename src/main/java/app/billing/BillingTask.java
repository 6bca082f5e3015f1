/*
 * Defers a product-details query as a zero-argument function: invoke casts first and second and
 * hands them to BillingHelper.queryProductDetails with a product-type string chosen from kind.
 */
package app.billing;

import app.callback.ResultListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Product-details task: kind 0 queries the in-app item, kind 1 the subscriptions. first is the
 * BillingHelper and second the ResultListener.
 */
public final class BillingTask extends Lambda implements Function0 {

    public final int kind;
    public final Object first;
    public final Object second;

    public BillingTask(int kind, Object first, Object second) {
        super(0);
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        // The outer and inner switches test the same kind, so the result reduces to one rule: kind
        // 0 sends "inapp" and any other value, not only 1, sends "subs". A first or second of the
        // wrong type fails with ClassCastException at the cast.
        switch (kind) {
            case 0:
                switch (kind) {
                    case 0:
                        BillingHelper.queryProductDetails(
                                (BillingHelper) first,
                                "inapp",
                                (ResultListener) second
                        );
                        break;
                    default:
                        BillingHelper.queryProductDetails((BillingHelper) first, "subs", (ResultListener) second);
                        break;
                }
                return Unit.INSTANCE;
            default:
                switch (kind) {
                    case 0:
                        BillingHelper.queryProductDetails((BillingHelper) first, "inapp", (ResultListener) second);
                        break;
                    default:
                        BillingHelper.queryProductDetails((BillingHelper) first, "subs", (ResultListener) second);
                        break;
                }
                return Unit.INSTANCE;
        }
    }
}
