/*
 * Holds ten final fields set once by the constructor and compares by value: equals checks all ten
 * and hashCode hashes the same ten, so equal snapshots give equal hashes and can serve as map
 * keys.
 */
package app.player.listener;

import java.util.Arrays;

import J7.x_2;
import k7.A0_2;

public final class TrackSnapshot
{
    // region Public methods
    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        // Comparing exact classes returns false for null and for any other type before the cast
        // below can fail.
        if (obj == null || TrackSnapshot.class != obj.getClass()) {
            return false;
        }
        final TrackSnapshot that = (TrackSnapshot)obj;
        // The six primitive fields are compared first with ==, so a mismatch there skips the four
        // object comparisons through a_2.k.
        return this.timeUs == that.timeUs && this.index == that.index && this.startTimeUs == that.startTimeUs && this.flags == that.flags && this.bytes == that.bytes && this.durationUs == that.durationUs && com.google.common.base.a_2.k(this.format, that.format) && com.google.common.base.a_2.k(this.drmSession, that.drmSession) && com.google.common.base.a_2.k(this.previousFormat, that.previousFormat) && com.google.common.base.a_2.k(this.mediaInfo, that.mediaInfo);
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode boxes the primitives and counts a null element as 0; this array must
        // list the same fields as equals, or equal snapshots could hash differently.
        return Arrays.hashCode(new Object[] { this.timeUs, this.format, this.index, this.drmSession, this.startTimeUs, this.previousFormat, this.flags, this.mediaInfo, this.bytes, this.durationUs });
    }
    // endregion

    // region Public Data Members
    public final long timeUs;
    public final A0_2 format;
    public final int index;
    public final x_2 drmSession;
    public final long startTimeUs;
    public final A0_2 previousFormat;
    public final int flags;
    public final x_2 mediaInfo;
    public final long bytes;
    public final long durationUs;
    // endregion

    // region Constructor
    public TrackSnapshot(long timeUs, A0_2 format, int index, x_2 drmSession, long startTimeUs, A0_2 previousFormat, int flags, x_2 mediaInfo, long bytes, long durationUs) {
        this.timeUs = timeUs;
        this.format = format;
        this.index = index;
        this.drmSession = drmSession;
        this.startTimeUs = startTimeUs;
        this.previousFormat = previousFormat;
        this.flags = flags;
        this.mediaInfo = mediaInfo;
        this.bytes = bytes;
        this.durationUs = durationUs;
    }
    // endregion
}
