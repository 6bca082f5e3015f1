/*
 * Pairs an int kind with a raw ArrayList that starts empty; the holder itself does no locking.
 */
package util;

import java.util.ArrayList;

/**
 * A shared list of entries; code that changes or walks it locks the holder.
 */
public final class FutureHolder {
    public final int kind;
    public final ArrayList entries = new ArrayList();

    public FutureHolder(int kind) {
        this.kind = kind;
    }
}
