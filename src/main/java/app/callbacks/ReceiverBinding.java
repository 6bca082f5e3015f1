package app.callbacks;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;

import androidx.fragment.app.h1_2;

import signals.CancelSignal;

import viewstate.WorkStateUtils;

import java.util.HashSet;

/**
 * Base for an object that either pairs a fragment operation with a cancel
 * signal, or keeps a {@link BroadcastReceiver} registered on the context of
 * a {@link ReceiverHost}.
 */
public abstract class ReceiverBinding {

    /**
     * The fragment operation, or the registered {@link BroadcastReceiver}
     * ({@code null} when not registered).
     */
    public Object host;

    /**
     * The cancel signal, or the {@link ReceiverHost} whose context
     * registers the receiver.
     */
    public final Object owner;

    /**
     * This is the fragment-operation form; release() and matchesMode() rely on this pairing.
     */
    public ReceiverBinding(final h1_2 host, final CancelSignal owner) {
        this.host = host;
        this.owner = owner;
    }

    /**
     * This is the receiver form: host starts null, meaning nothing is registered yet.
     */
    public ReceiverBinding(ReceiverHost host) {
        this.owner = host;
    }

    /**
     * Filter for the broadcasts to receive; {@code null} or an empty
     * filter means none.
     */
    public abstract IntentFilter createFilter();

    /** Called when a matching broadcast arrives. */
    public abstract void onEvent();

    /** Subclass-specific value. */
    public abstract int getType();

    /**
     * Unregisters the current {@link BroadcastReceiver}, if any.
     */
    public final void unregister() {
        // If already unregistered there is nothing to do, so calling this twice is harmless.
        if (this.host == null) {
            return;
        }
        // Context.unregisterReceiver throws IllegalArgumentException for a receiver it does not
        // know. That is ignored, and host is still cleared.
        try {
            ((ReceiverHost) this.owner).context.unregisterReceiver((BroadcastReceiver) this.host);
        } catch (IllegalArgumentException ignored) {
            // receiver was not registered
        }
        this.host = null;
    }

    /**
     * Removes the cancel signal from the operation's set; once the set is
     * empty, the operation's completion is run.
     */
    public final void release() {
        final h1_2 fragment = (h1_2) host;
        final CancelSignal key = (CancelSignal) owner;

        final HashSet keys = fragment.e;
        // remove() returns true only when the signal was present, so the completion runs once, on
        // the call that empties the set. Releasing an absent signal does nothing.
        if (keys.remove(key) && keys.isEmpty()) {
            fragment.b();
        }
    }

    /**
     * Whether the state of the fragment's view equals the operation's target
     * state, or neither of them is state 2.
     */
    public final boolean matchesMode() {
        final int visibility = WorkStateUtils.fromView(((h1_2) this.host).c.j0);
        final int target = ((h1_2) this.host).a;
        // With view state 0 and target 1 this is true; with view state 2 and target 1, or 0 and 2,
        // it is false.
        return visibility == target || (visibility != 2 && target != 2);
    }

    /**
     * Unregisters, then registers a receiver for {@link #createFilter()} if
     * the filter has any actions, and keeps it in {@link #host}.
     */
    public final void register() {
        // Any previous receiver is dropped first, so a null or empty filter leaves nothing
        // registered.
        this.unregister();
        IntentFilter filter = this.createFilter();
        if (filter == null || filter.countActions() == 0) {
            return;
        }
        // unregister() has just cleared host, so each registration makes a new kind 0 receiver
        // that calls onEvent().
        if ((BroadcastReceiver) this.host == null) {
            this.host = new AppBroadcastReceiver(this, 0);
        }
        ((ReceiverHost) this.owner)
                .context
                .registerReceiver((BroadcastReceiver) this.host, filter);
    }
}
