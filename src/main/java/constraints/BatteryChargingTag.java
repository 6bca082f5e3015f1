package constraints;

import app.workinfo.Logger;

import runtime.Intrinsics;

public abstract class BatteryChargingTag {
    // Read by other classes to make sure the tag below has been set up.
    public static final int INIT;

    static {
        INIT = 0;
        // Class initialization fails if tagWithPrefix returns null for this tag.
        Intrinsics.checkNotNullExpressionValue(Logger.tagWithPrefix("BatteryChrgTracker"), "tagWithPrefix(\"BatteryChrgTracker\")");
    }
}
