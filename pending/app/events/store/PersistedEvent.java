/*
 * Final-field holder pairing a database id with the transport context and event record it was
 * stored for, with value equality and hashing over all three fields.
 */
package app.events.store;

import transport.EventContext;
import transport.EventRecord;

public final class PersistedEvent {
    /**
     * Database id for this event
     */
    public final long id;
    public final EventContext transportContext;
    public final EventRecord event;

    public PersistedEvent(long id, EventContext transportContext, EventRecord event) {
        this.id = id;
        // A null context is rejected at construction; the event is stored without a check.
        if (transportContext == null) {
            throw new NullPointerException("Null transportContext");
        } else {
            this.transportContext = transportContext;
            this.event = event;
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        } else {
            if (o instanceof PersistedEvent) {
                PersistedEvent that = (PersistedEvent) o;
                // Equal only when id, context and event all match; an object of another class is
                // never equal.
                if (this.id == that.id) {
                    if (this.transportContext.equals(that.transportContext)) {
                        if (this.event.equals(that.event)) {
                            return true;
                        }
                    }
                }
            }

            return false;
        }
    }

    @Override
    public final int hashCode() {
        int h = 1;
        long id = this.id;
        h *= 1000003;
        // Folds the 64-bit id into 32 bits by XORing its high and low halves, the same mix
        // Long.hashCode uses. The hash is multiplied by the prime 1000003 before each field is
        // mixed in.
        h = (int) ((id >>> 32) ^ id) ^ h;
        h *= 1000003;
        h ^= this.transportContext.hashCode();
        h *= 1000003;
        return this.event.hashCode() ^ h;
    }

    @Override
    public final String toString() {
        return "PersistedEvent{"
                + "id=" + this.id
                + ", transportContext=" + this.transportContext
                + ", event=" + this.event
                + "}";
    }
}
