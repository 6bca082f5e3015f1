/*
 * Stores a context and a kind as immutable fields and keeps the context typed as Object.
 */
package holders;

import android.content.Context;

/**
 * Carries the context into the background scheduling step of ActiveProvider (DispatchRunnable 17).
 */
public final class ServiceHolder {
    public final Object context;
    public final int kind;

    public ServiceHolder(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }
}
