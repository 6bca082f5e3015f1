/*
 * SourceFactory returning the Context given at construction, unchanged, on every get call.
 */
package provider;

import android.content.Context;

public final class ContextProvider implements SourceFactory {
    public final Object context;

    public ContextProvider(Context context) {
        this.context = context;
    }

    @Override
    public final Object get() {
        return this.context;
    }
}
