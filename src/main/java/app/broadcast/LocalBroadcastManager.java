/*
 * Delivers Intents to receivers registered inside this process, choosing them by IntentFilter
 * without going through the system. register indexes each record both by its receiver and by every
 * action in its filter. sendBroadcast looks up records by the intent's action, runs full filter
 * matching, queues the intent with the records it matched and posts message 1 to a handler on the
 * main looper. deliverPending drains that queue and calls onReceive on each record not marked
 * dead, and unregister removes a receiver's records from both maps and marks them dead. All map
 * and queue access is guarded by the monitor of receiversByOwner.
 */
package app.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import app.adcache.Coordinator;
import app.callbacks.AppBroadcastReceiver;
import app.callbacks.DispatchHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.Set;

public final class LocalBroadcastManager {
    public final Context context;
    public final DispatchHandler handler;
    /**
     * Process-wide singleton, created lazily by getInstance while holding lock.
     */
    public static LocalBroadcastManager instance;
    public static final Object lock = new Object();
    /**
     * Maps each receiver to its records, one per register call; its monitor also guards the other
     * map and the queue.
     */
    public final HashMap receiversByOwner = new HashMap();
    /**
     * Maps an action string to every record whose filter lists that action.
     */
    public final HashMap receiversByAction = new HashMap();
    /**
     * Broadcasts waiting for delivery, each a Coordinator holding the Intent in handler and its
     * matched records in state.
     */
    public final ArrayList pendingBroadcasts = new ArrayList();

    public LocalBroadcastManager(Context context) {
        this.context = context;
        this.handler = new DispatchHandler(this, context.getMainLooper());
    }

    public static LocalBroadcastManager getInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                // Keeps the application context rather than the caller's, so the singleton does
                // not hold on to an Activity.
                instance = new LocalBroadcastManager(context.getApplicationContext());
            }
            return instance;
        }
    }

    public final void deliverPending() {
        // Loops because receivers may send more broadcasts while the lock is released, and returns
        // only once it finds the queue empty.
        while (true) {
            int size;
            Coordinator[] broadcasts;
            synchronized (this.receiversByOwner) {
                size = this.pendingBroadcasts.size();
                if (size <= 0) {
                    return;
                }
                // The queue is copied and cleared under the lock, then receivers run outside it,
                // so receiver code never runs while holding the lock.
                broadcasts = new Coordinator[size];
                this.pendingBroadcasts.toArray(broadcasts);
                this.pendingBroadcasts.clear();
            }
            for (int i = 0; i < size; i++) {
                Coordinator broadcast = broadcasts[i];
                int count = ((ArrayList) broadcast.state).size();
                for (int j = 0; j < count; j++) {
                    ReceiverRecord record = (ReceiverRecord) ((ArrayList) broadcast.state).get(j);
                    // Skips records unregistered after the broadcast was queued.
                    if (!record.dead) {
                        record.receiver.onReceive(this.context, (Intent) broadcast.handler);
                    }
                }
            }
        }
    }

    public final void register(AppBroadcastReceiver receiver, IntentFilter filter) {
        synchronized (this.receiversByOwner) {
            ReceiverRecord record = new ReceiverRecord(receiver, filter);
            // Registering the same receiver twice with the same action adds a second record, so
            // one broadcast reaches it twice.
            ArrayList list = (ArrayList) this.receiversByOwner.get(receiver);
            if (list == null) {
                list = new ArrayList(1);
                this.receiversByOwner.put(receiver, list);
            }
            list.add(record);
            // A filter with no actions is indexed under no key, so sendBroadcast can never reach
            // it.
            for (int i = 0; i < filter.countActions(); i++) {
                String action = filter.getAction(i);
                ArrayList records = (ArrayList) this.receiversByAction.get(action);
                if (records == null) {
                    records = new ArrayList(1);
                    this.receiversByAction.put(action, records);
                }
                records.add(record);
            }
        }
    }

    public final boolean sendBroadcast(Intent intent) {
        synchronized (this.receiversByOwner) {
            String action = intent.getAction();
            // Type, data, scheme and categories are collected because the filter match checks all
            // of them, not only the action.
            String type = intent.resolveTypeIfNeeded(this.context.getContentResolver());
            Uri data = intent.getData();
            String scheme = intent.getScheme();
            Set<String> categories = intent.getCategories();
            int flags = intent.getFlags();
            // Intent.FLAG_DEBUG_LOG_RESOLUTION
            boolean debug = (flags & 8) != 0;
            if (debug) {
                intent.toString();
            }
            // If no record is indexed under this action, the method returns false without queuing
            // anything.
            ArrayList records = (ArrayList) this.receiversByAction.get(intent.getAction());
            if (records != null) {
                if (debug) records.toString();
                ArrayList matched = null;
                for (int i = 0; i < records.size(); i++) {
                    ReceiverRecord record = (ReceiverRecord) records.get(i);
                    if (debug) Objects.toString(record.filter);
                    // queued stops a record from being added to matched twice within this call.
                    if (!record.queued) {
                        int result = record.filter.match(action, type, scheme, data, categories, "LocalBroadcastManager");
                        // A negative result from IntentFilter.match means no match; a non-negative
                        // one encodes how it matched.
                        if (result >= 0) {
                            if (debug) Integer.toHexString(result);
                            if (matched == null) {
                                matched = new ArrayList();
                            }
                            matched.add(record);
                            record.queued = true;
                        }
                    }
                }
                if (matched != null) {
                    // The flags are reset right away so the next send starts with every record
                    // unqueued.
                    for (int i = 0; i < matched.size(); i++) {
                        ((ReceiverRecord) matched.get(i)).queued = false;
                    }
                    this.pendingBroadcasts.add(new Coordinator(intent, matched));
                    // At most one delivery message is pending at a time; later sends only add to
                    // the queue.
                    if (!this.handler.hasMessages(1)) {
                        this.handler.sendEmptyMessage(1);
                    }
                    // Returns true only when at least one record matched.
                    return true;
                }
            }
            return false;
        }
    }

    public final void unregister(BroadcastReceiver receiver) {
        synchronized (this.receiversByOwner) {
            // Removing the owner entry first means a second unregister call finds nothing and does
            // nothing.
            ArrayList list = (ArrayList) this.receiversByOwner.remove(receiver);
            if (list != null) {
                for (int i = list.size() - 1; i >= 0; i--) {
                    ReceiverRecord record = (ReceiverRecord) list.get(i);
                    record.dead = true;
                    for (int j = 0; j < record.filter.countActions(); j++) {
                        String action = record.filter.getAction(j);
                        ArrayList records = (ArrayList) this.receiversByAction.get(action);
                        if (records != null) {
                            // Walks backward so that removing index k does not shift entries still
                            // to be visited.
                            for (int k = records.size() - 1; k >= 0; k--) {
                                ReceiverRecord r = (ReceiverRecord) records.get(k);
                                // Compares receivers by identity, so this receiver's records under
                                // the action are dropped whichever register call created them.
                                if (r.receiver == receiver) {
                                    r.dead = true;
                                    records.remove(k);
                                }
                            }
                            // An action whose list becomes empty is removed so the map keeps no
                            // keys without receivers.
                            if (records.size() <= 0) {
                                this.receiversByAction.remove(action);
                            }
                        }
                    }
                }
            }
        }
    }
}
