/*
 * Wraps a SourceFactory so its value is produced once and reused. of returns a ScopedProvider
 * argument as is, and otherwise builds a wrapper starting at UNINITIALIZED; get fills it under the
 * instance lock on first use.
 */
package provider;

import inject.InstanceSource;

public final class ScopedProvider implements InstanceSource {
    /**
     * A private sentinel rather than null, so a null result from the delegate is cached too.
     */
    public static final Object UNINITIALIZED = new Object();
    public volatile InstanceSource delegate;
    public volatile Object cached;

    public static InstanceSource of(SourceFactory provider) {
        boolean isScoped = (Object) provider instanceof ScopedProvider;
        if (isScoped) {
            return provider;
        }
        ScopedProvider scoped = new ScopedProvider();
        scoped.cached = UNINITIALIZED;
        scoped.delegate = provider;
        return scoped;
    }

    // Double-checked lazy initialization; the delegate is released once the value is cached.
    @Override
    public final Object get() {
        Object result = this.cached;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = this.cached;
                if (result == UNINITIALIZED) {
                    result = this.delegate.get();
                    Object current = this.cached;
                    // The lock is reentrant, so a delegate calling back into get may store a value
                    // first; a different value means a cycle.
                    if (current != UNINITIALIZED && current != result) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + current + " & " + result + ". This is likely due to a circular dependency.");
                    }
                    this.cached = result;
                    this.delegate = null;
                }
            }
        }
        return result;
    }
}
