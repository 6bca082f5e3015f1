/*
 * Calls Logger.tagWithPrefix for the battery-not-low tracker once, when this class is first
 * initialized.
 */
package constraints;

import app.workinfo.Logger;

import runtime.Intrinsics;

public abstract class BatteryNotLowTag {

    public static final int INIT;

    static {
        INIT = 0;
        Intrinsics.checkNotNullExpressionValue(Logger.tagWithPrefix("BatteryNotLowTracker"), "tagWithPrefix(\"BatteryNotLowTracker\")");
    }
}
