/*
 * Mutable slot for one BroadcastReceiver; a null field means none is held yet.
 */
package receivers;

import android.content.BroadcastReceiver;

/**
 * Holds the one receiver registered for the widget confirmation, so it is registered only once.
 */
public final class ReceiverHolder {

    public BroadcastReceiver receiver;
}
