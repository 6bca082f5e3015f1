/*
 * Pairs a receiver with one IntentFilter it registered and carries two flags: queued, used only
 * while matching a single send, and dead, set on unregister so that queued deliveries skip the
 * record.
 */
package app.broadcast;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;

import app.callbacks.AppBroadcastReceiver;

public final class ReceiverRecord {
    public boolean queued;
    public boolean dead;
    public final IntentFilter filter;
    public final BroadcastReceiver receiver;

    public ReceiverRecord(AppBroadcastReceiver receiver, IntentFilter filter) {
        this.filter = filter;
        this.receiver = receiver;
    }

    @Override
    public final String toString() {
        // 128 is only the starting capacity, and the builder grows if the text is longer.
        StringBuilder builder = new StringBuilder(128);
        builder.append("Receiver{");
        builder.append(this.receiver);
        builder.append(" filter=");
        builder.append(this.filter);
        if (this.dead) {
            builder.append(" DEAD");
        }
        builder.append("}");
        return builder.toString();
    }
}
