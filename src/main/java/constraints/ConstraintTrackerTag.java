/*
 * Calls Logger.tagWithPrefix for the constraint tracker once, when this class is first
 * initialized.
 */
package constraints;

import app.workinfo.Logger;

import runtime.Intrinsics;

public abstract class ConstraintTrackerTag {

    public static final int INIT;

    static {
        INIT = 0;
        Intrinsics.checkNotNullExpressionValue(Logger.tagWithPrefix("ConstraintTracker"), "tagWithPrefix(\"ConstraintTracker\")");
    }
}
