package app.events.store;

/**
 * Immutable limits for the event store. Instances with equal fields are equal and hash alike.
 */
public final class EventStoreConfig {
    /**
     * Arguments follow constructor order: 200 is the load batch size and 81920 bytes (80 KiB) is
     * the per-row BLOB limit.
     */
    public static final EventStoreConfig DEFAULT =
            new EventStoreConfig(
                    10485760L /* 10 MiB, in bytes */,
                    200,
                    10000 /* How long (in milliseconds) to wait to enter a critical section. */,
                    604800000 /* 7 days, in milliseconds */,
                    81920);
    /** The maximum storage size in bytes. */
    public final long maxStorageSizeInBytes;
    /** Upper limit of events loaded in one batch. */
    public final int loadBatchSize;
    /** How long to wait to enter a critical section before timing out, in ms. */
    public final int criticalSectionEnterTimeoutMs;
    /**
     * Age after which events are cleaned up, in milliseconds.
     */
    public final long eventCleanUpAge;

    /**
     * The maximum size in bytes of a BLOB in a DB row.
     */
    public final int maxBlobByteSizePerRow;

    public EventStoreConfig(
            long maxStorageSizeInBytes,
            int loadBatchSize,
            int criticalSectionEnterTimeoutMs,
            long eventCleanUpAge,
            int maxBlobByteSizePerRow) {
        this.maxStorageSizeInBytes = maxStorageSizeInBytes;
        this.loadBatchSize = loadBatchSize;
        this.criticalSectionEnterTimeoutMs = criticalSectionEnterTimeoutMs;
        this.eventCleanUpAge = eventCleanUpAge;
        this.maxBlobByteSizePerRow = maxBlobByteSizePerRow;
    }

    @Override
    public final boolean equals(Object o) {
        // Compares all five fields. Any field added here must also be added to hashCode, or equal
        // configs could hash differently.
        if (o == this) {
            return true;
        }
        if (o instanceof EventStoreConfig) {
            EventStoreConfig that = (EventStoreConfig) o;
            return (this.maxStorageSizeInBytes == that.maxStorageSizeInBytes)
                    && (this.loadBatchSize == that.loadBatchSize)
                    && (this.criticalSectionEnterTimeoutMs == that.criticalSectionEnterTimeoutMs)
                    && (this.eventCleanUpAge == that.eventCleanUpAge)
                    && (this.maxBlobByteSizePerRow == that.maxBlobByteSizePerRow);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each step multiplies by 1000003 and XORs in the next field, so field order changes the
        // result.
        int h = 1000003;
        // A long is folded into 32 bits by XORing its high and low halves. For example, 10485760
        // has a zero high half and folds to itself.
        h ^= (int) ((maxStorageSizeInBytes >>> 32) ^ maxStorageSizeInBytes);
        h *= 1000003;
        h ^= loadBatchSize;
        h *= 1000003;
        h ^= criticalSectionEnterTimeoutMs;
        h *= 1000003;
        h ^= (int) ((eventCleanUpAge >>> 32) ^ eventCleanUpAge);
        h *= 1000003;
        h ^= maxBlobByteSizePerRow;
        return h;
    }

    @Override
    public final String toString() {
        return "EventStoreConfig{"
                + "maxStorageSizeInBytes=" + maxStorageSizeInBytes
                + ", loadBatchSize=" + loadBatchSize
                + ", criticalSectionEnterTimeoutMs=" + criticalSectionEnterTimeoutMs
                + ", eventCleanUpAge=" + eventCleanUpAge
                + ", maxBlobByteSizePerRow=" + maxBlobByteSizePerRow
                + "}";
    }
}
