/*
 * A two-argument suspending predicate bound to one StoreState. Each invoke builds a fresh instance
 * holding the tested value and evaluates it at once, without suspending.
 */
package flow;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class StateChangeFilter extends SuspendLambda implements Function2 {
    public Object pendingValue;
    public final StoreState stateSource;

    public StateChangeFilter(StoreState stateSource, Continuation $completion) {
        super(2, $completion);
        this.stateSource = stateSource;
    }

    @Override
    public final Continuation create(Object value, Continuation<?> $completion) {
        StateChangeFilter filter = new StateChangeFilter(this.stateSource, $completion);
        filter.pendingValue = value;
        return filter;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // Starts the body with Unit as the incoming result, so throwOnFailure below passes.
        return ((StateChangeFilter) create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // Rethrows when the incoming result is a failure.
        ResultKt.throwOnFailure($result);
        // A value that is not a StoreState makes this cast throw.
        StoreState pendingValue = (StoreState) this.pendingValue;
        StoreState stateSource = this.stateSource;
        // Matches only when the value is the very same state and that state is neither loaded nor terminal.
        return !(stateSource instanceof LoadedState) && !(stateSource instanceof TerminalState) && pendingValue == stateSource;
    }
}
