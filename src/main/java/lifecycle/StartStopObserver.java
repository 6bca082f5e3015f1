/*
 * Mirrors a lifecycle's start and stop into StateRegistry.started: it becomes true on ON_START and
 * false on ON_STOP, and every other event leaves it unchanged.
 */
package lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import kotlin.jvm.internal.Intrinsics;

public final class StartStopObserver implements LifecycleEventObserver {
    public final StateRegistry registry;

    public StartStopObserver(StateRegistry registry) {
        this.registry = registry;
    }

    @Override
    public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        StateRegistry owner2 = this.registry;
        Intrinsics.checkNotNullParameter(owner2, "this$0");
        if (event == Lifecycle.Event.ON_START) {
            owner2.started = true;
        } else if (event == Lifecycle.Event.ON_STOP) {
            owner2.started = false;
        }
    }
}
