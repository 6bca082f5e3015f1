/*
 * Calls Logger.tagWithPrefix for the broadcast-receiver constraint tracker once, when this class
 * is first initialized.
 */
package constraints;

import app.workinfo.Logger;

import runtime.Intrinsics;

public abstract class BroadcastReceiverConstraintTag {
    public static final int INIT;

    static {
        INIT = 0;
        Intrinsics.checkNotNullExpressionValue(Logger.tagWithPrefix("BrdcstRcvrCnstrntTrckr"), "tagWithPrefix(\"BrdcstRcvrCnstrntTrckr\")");
    }
}
