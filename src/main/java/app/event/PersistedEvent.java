/*
 * Immutable value that pairs a numeric event id with its transport context and event payload.
 * equals, hashCode and toString are defined over all three fields.
 */
package app.event;

import transport.EventPayload;
import transport.TransportContext;

public final class PersistedEvent {
    public final long eventId;
    public final TransportContext transportContext;
    public final EventPayload event;

    public PersistedEvent(long l, TransportContext context, EventPayload event) {
        this.eventId = l;
        // Only the context is null-checked; the payload is stored as given.
        if (context == null) {
            throw new NullPointerException("Null transportContext");
        } else {
            this.transportContext = context;
            this.event = event;
        }
    }

    public final boolean equals(Object object) {
        boolean flag = true;

        if (object == this) {
            return true;
        } else {
            if (object instanceof PersistedEvent) {
                PersistedEvent persistedevent = (PersistedEvent)object;

                // Two events are equal only when the id, context and payload all match; an object
                // of any other type is unequal.
                if (eventId == persistedevent.eventId && transportContext.equals(persistedevent.transportContext) && event.equals(persistedevent.event)) {
                    return flag;
                }
            }
            flag = false;
            return flag;
        }
    }

    public final int hashCode() {
        long l = eventId;

        // Folds the 64-bit id into 32 bits by XOR-ing its high half into its low half; for
        // example, id 2^32 + 5 gives 1 ^ 5 = 4.
        int i = (int)(l ^ l >>> 32);

        // The fields are combined in a fixed order, each XOR-ed into the running value after it is
        // multiplied by 1000003.
        return ((i ^ 1000003) * 1000003 ^ transportContext.hashCode()) * 1000003 ^ event.hashCode();
    }

    public final String toString() {
        long l = eventId;
        TransportContext context = transportContext;
        EventPayload payload = event;
        StringBuilder stringBuilder = new StringBuilder();
        // Produces text such as "PersistedEvent{id=7, transportContext=…, event=…}", using each
        // field's own toString.
        stringBuilder.append("PersistedEvent{id=");
        stringBuilder.append(l);
        stringBuilder.append(", transportContext=");
        stringBuilder.append(context);
        stringBuilder.append(", event=");
        stringBuilder.append(payload);
        stringBuilder.append("}");

        return stringBuilder.toString();
    }

}
