/*
 * Immutable pair of long values, compared by both fields.
 */
package app.media.track;

public final class TimeRange {
    public final long startTime;

    public final long endTime;

    public TimeRange(long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TimeRange)) {
            return false;
        }
        TimeRange timeRange = (TimeRange) obj;
        return this.startTime == timeRange.startTime && this.endTime == timeRange.endTime;
    }

    @Override
    public final int hashCode() {
        // Both longs are truncated to int, so ranges that differ only in their high 32 bits share
        // a hash code; equality still tells them apart.
        return (((int) this.startTime) * 31) + ((int) this.endTime);
    }
}
