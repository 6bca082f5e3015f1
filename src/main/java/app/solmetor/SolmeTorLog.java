/*
 * TAG is the constant 0; the static block builds a prefixed tag, checks it for null, and discards
 * it.
 */
package app.solmetor;

import androidx.work.Logger;
import kotlin.jvm.internal.Intrinsics;

public abstract class SolmeTorLog {
    public static final int TAG = 0;

    static {
        Intrinsics.checkNotNullExpressionValue(Logger.tagWithPrefix("SolmeTorTracker"), "tagWithPrefix(\"SolmeTorTracker\")");
    }
}
