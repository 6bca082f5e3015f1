/*
 * Returns the process's shared BillingHelper, read on each call from BillingHelper.instance.
 */
package app.locator;

import app.billing.BillingHelper;

/**
 * The one shared BillingHelper of the process.
 */
public final class BillingHelperLocator {
    public static BillingHelper getInstance() {
        return BillingHelper.instance.getValue();
    }
}
