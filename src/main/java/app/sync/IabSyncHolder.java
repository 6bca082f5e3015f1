/*
 * Holds one static FutureHolder, built once at class load, for the sync adapter.
 */
package app.sync;

import util.FutureHolder;

public abstract class IabSyncHolder {

    public static final FutureHolder interval;

    static {
        interval = new FutureHolder(15);
    }
}
