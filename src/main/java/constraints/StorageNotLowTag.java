/*
 * Calls Logger.tagWithPrefix for the storage-not-low tracker once, when this class is first
 * initialized.
 */
package constraints;

import app.workinfo.Logger;

import runtime.Intrinsics;

public abstract class StorageNotLowTag {

    public static final int INIT;

    static {
        INIT = 0;
        Intrinsics.checkNotNullExpressionValue(Logger.tagWithPrefix("StorageNotLowTracker"), "tagWithPrefix(\"StorageNotLowTracker\")");
    }
}
