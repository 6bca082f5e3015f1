/*
 * Continuation for StateStore.readState that holds the label and result across suspension. On
 * resumption it saves the result and calls readState again with itself.
 */
package flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RestartableContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final StateStore owner;

    public RestartableContinuation(StateStore owner, Continuation $completion) {
        super($completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Flags the continuation as resumed before re-entering the suspend call.
        this.label |= Integer.MIN_VALUE;
        return this.owner.readState(null, this);
    }
}
