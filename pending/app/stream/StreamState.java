/*
 * Groups one stream's reading state: the given input and timestamp adjuster, a scratch buffer it
 * creates, and mutable position and start, end and packet flags.
 */
package app.stream;

import app.buffer.ScratchBuffer;
import app.media.TimestampAdjuster;

public final class StreamState {
    public final ExtractorInput input;
    public final TimestampAdjuster timestampAdjuster;
    public final ScratchBuffer scratchBuffer;

    public long lastPosition;
    public boolean hasSeenStart;
    public boolean hasSeenEnd;
    public boolean hasReadPacket;

    public StreamState(ExtractorInput input, TimestampAdjuster timestampAdjuster) {
        this.input = input;
        this.timestampAdjuster = timestampAdjuster;

        // Each instance gets its own 64-byte array, so streams never share scratch space.
        scratchBuffer = new ScratchBuffer(new byte[64], 0);
    }
}
