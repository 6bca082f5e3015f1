/*
 * Completes a future at most once by atomically swapping its value field from null to a result, a
 * Failure, or a listener that waits on another future. Each setter does one compare-and-set and
 * calls complete only when that swap wins, so concurrent callers cannot both finish it. setFuture
 * handles an input that is still running by storing a SetFutureListener as an interim value. If
 * this future was cancelled first, it passes the cancellation on to the input.
 */
package app.concurrent;

import futures.ListenableFuture;

import java.util.Objects;

public final class ResultFuture extends AbstractResultFuture
{
    public final boolean trySetValue(Object o) {
        // A null result is stored as the NULL sentinel, because a null value field means the
        // future is still pending.
        if (o == null) {
            o = AbstractResultFuture.NULL;
        }
        if (AbstractResultFuture.ATOMIC_HELPER.casValue(this, null, o)) {
            AbstractResultFuture.complete(this);
            return true;
        }
        return false;
    }

    public final boolean setException(final Throwable obj) {
        if (AbstractResultFuture.ATOMIC_HELPER.casValue(this, null, new Failure(Objects.requireNonNull(obj)))) {
            AbstractResultFuture.complete(this);
            return true;
        }
        return false;
    }

    public final boolean setFuture(final ListenableFuture listenableFuture) {
        // Throws NullPointerException for a null input before any state changes.
        listenableFuture.getClass();
        Object currentValue = value;
        boolean result = false;
        if (currentValue == null) {
            if (listenableFuture.isDone()) {
                // The input is already done, so its outcome is copied directly and no listener is
                // needed.
                final Object futureValue = AbstractResultFuture.getFutureValue(listenableFuture);
                if (!AbstractResultFuture.ATOMIC_HELPER.casValue(this, null, futureValue)) {
                    return result;
                }
                AbstractResultFuture.complete(this);
                return true;
            }
            else {
                final SetFutureListener listener = new SetFutureListener(this, listenableFuture);
                // The listener becomes the value before it is registered, so a later setter's
                // compare-and-set from null fails while the input is pending.
                if (AbstractResultFuture.ATOMIC_HELPER.casValue(this, null, listener)) {
                    try {
                        listenableFuture.addListener(listener, DirectExecutor.INSTANCE);
                    }
                    catch (Throwable t) {
                        Failure failure;
                        try {
                            failure = new Failure(t);
                        }
                        catch (Throwable allocationError) {
                            // Use the shared failure if a new one cannot be created.
                            failure = Failure.FALLBACK;
                        }
                        // Replaces the listener only if it is still the value, so a result the
                        // listener has already written is kept.
                        AbstractResultFuture.ATOMIC_HELPER.casValue(this, listener, failure);
                    }
                    return true;
                }
                // Losing the race means another thread set the value; it is re-read so the
                // cancellation check below sees it.
                currentValue = value;
            }
        }
        // If this future was already cancelled, the input is cancelled with the same interrupt
        // flag, and false is returned.
        if (currentValue instanceof CancelledFuture) {
            listenableFuture.cancel(((CancelledFuture) currentValue).mayInterruptIfRunning);
        }
        return result;
    }
}
