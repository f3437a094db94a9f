package player.source;

import app.camera2.MultiTypeHandler;

import decoder.DecoderInputBuffer;

/**
 * Wraps a stream and shifts the timestamps of buffers read from it by offsetUs.
 */
public final class OffsetSampleStream implements SampleStream {
    public final SampleStream source;
    public final long offsetUs;

    public OffsetSampleStream(SampleStream sampleStream, long offsetUs) {
        this.source = sampleStream;
        this.offsetUs = offsetUs;
    }

    @Override
    public boolean isReady() {
        return this.source.isReady();
    }

    @Override
    public void maybeThrowError() {
        this.source.maybeThrowError();
    }

    @Override
    public int readData(MultiTypeHandler formatHolder, DecoderInputBuffer buffer, int flags) {
        int data = this.source.readData(formatHolder, buffer, flags);
        // -4 means a buffer was read; shift its timestamp by the offset.
        if (data != -4) {
            return data;
        }
        // Not clamped, so a negative offset can yield a negative time. A time of 200 with
        // an offset of -500 gives -300.
        buffer.timeUs = buffer.timeUs + this.offsetUs;
        return data;
    }

    @Override
    public int skipData(long positionUs) {
        // Skip positions go the other way, with the offset subtracted.
        return this.source.skipData(positionUs - this.offsetUs);
    }
}
