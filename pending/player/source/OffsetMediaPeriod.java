/*
 * Positions going into the wrapped HttpClient period have offsetUs subtracted, and positions
 * coming back have it added, so callers see a timeline moved by offsetUs. In prepare the wrapper
 * registers itself as the child's MediaPeriodCallback, and it passes each child callback upward
 * naming itself as the period. Sample streams are wrapped in OffsetSampleStream so that sample
 * times get the same shift. Two sentinels, Long.MIN_VALUE and Long.MIN_VALUE + 1, are returned
 * without the shift.
 */
package player.source;

import app.media.track.TrackSelection;

import media.SeekParameters;

/**
 * Wraps a period and shifts all of its positions by a fixed offset.
 */
public final class OffsetMediaPeriod implements HttpClient, MediaPeriodCallback {
    /**
     * Set by prepare and null until then, so the relay methods below need prepare to have run
     * first.
     */
    public MediaPeriodCallback callback;
    /**
     * Subtracted from every position entering the child and added to every position leaving it;
     * nothing here prevents a negative value.
     */
    public final long offsetUs;
    public final HttpClient source;

    public OffsetMediaPeriod(HttpClient httpClient, long offsetUs) {
        this.source = httpClient;
        this.offsetUs = offsetUs;
    }

    @Override
    public long getAdjustedSeekPositionUs(long positionUs, SeekParameters seekParameters) {
        long offset = this.offsetUs;
        // Shifted into the child's timeline and back again. With an offset of 1000, a request for
        // 3500 reaches the child as 2500; if the child snaps that to 2000, the caller gets 3000.
        return this.source.getAdjustedSeekPositionUs(positionUs - offset, seekParameters) + offset;
    }

    @Override
    public long getBufferedPositionUs() {
        long bufferedPositionUs = this.source.getBufferedPositionUs();
        // Long.MIN_VALUE is a sentinel, not a position. Adding the offset would turn it into an
        // ordinary-looking time, so it is returned as is.
        if (bufferedPositionUs == Long.MIN_VALUE) {
            return Long.MIN_VALUE;
        }
        return this.offsetUs + bufferedPositionUs;
    }

    @Override
    public long getNextLoadPositionUs() {
        long nextLoadPositionUs = this.source.getNextLoadPositionUs();
        // Long.MIN_VALUE passes through unchanged for the same reason, here and in
        // getBufferedPositionUs.
        if (nextLoadPositionUs == Long.MIN_VALUE) {
            return Long.MIN_VALUE;
        }
        return this.offsetUs + nextLoadPositionUs;
    }

    @Override
    public TrackGroupArray getTrackGroups() {
        return this.source.getTrackGroups();
    }

    @Override
    public boolean isLoading() {
        return this.source.isLoading();
    }

    @Override
    public void maybeThrowPrepareError() {
        this.source.maybeThrowPrepareError();
    }

    @Override
    public void onContinueLoadingRequested(SequenceLoader sequenceLoader) {
        MediaPeriodCallback mediaPeriodCallback = this.callback;
        // getClass() dereferences the callback, so a call made before prepare fails here with a
        // NullPointerException.
        mediaPeriodCallback.getClass();
        // Reports this wrapper, not the child, as the period that wants to keep loading.
        mediaPeriodCallback.onContinueLoadingRequested(this);
    }

    @Override
    public void onPrepared(HttpClient httpClient) {
        MediaPeriodCallback mediaPeriodCallback = this.callback;
        mediaPeriodCallback.getClass();
        // Same relay for preparation: the outer callback is told that the wrapper is prepared.
        mediaPeriodCallback.onPrepared(this);
    }

    @Override
    public void discardBuffer(long positionUs) {
        // discardBuffer, reevaluateBuffer and continueLoading convert the caller's position into
        // the child's timeline by subtracting the offset.
        this.source.discardBuffer(positionUs - this.offsetUs);
    }

    @Override
    public long readDiscontinuity() {
        long discontinuity = this.source.readDiscontinuity();
        // This value is Long.MIN_VALUE + 1. Like Long.MIN_VALUE in the position getters, it is
        // passed through without the shift.
        if (discontinuity == -9223372036854775807L) {
            return -9223372036854775807L;
        }
        return this.offsetUs + discontinuity;
    }

    @Override
    public void reevaluateBuffer(long positionUs) {
        this.source.reevaluateBuffer(positionUs - this.offsetUs);
    }

    @Override
    public long seekToUs(long positionUs) {
        // The child may land somewhere other than the requested position, and its answer is
        // shifted back. With an offset of 1000, seeking to 5000 sends 4000 to the child, and a
        // child result of 3800 is reported as 4800.
        return this.source.seekToUs(positionUs - this.offsetUs) + this.offsetUs;
    }

    @Override
    public long selectTracks(TrackSelection[] selections, boolean[] mayRetainStreamFlags, SampleStream[] streams, boolean[] streamResetFlags, long positionUs) {
        // Unwrap the offset streams before handing them to the wrapped period.
        SampleStream[] childStreams = new SampleStream[streams.length];
        for (int i = 0; i < streams.length; i++) {
            // Every non-null entry must be an OffsetSampleStream, or the cast throws
            // ClassCastException.
            OffsetSampleStream offsetSampleStream = (OffsetSampleStream) streams[i];
            childStreams[i] = offsetSampleStream != null ? offsetSampleStream.source : null;
        }
        long offset = this.offsetUs;
        // The child reads and updates childStreams in place; the loop below compares its result
        // with the original wrappers.
        long selectPositionUs = this.source.selectTracks(selections, mayRetainStreamFlags, childStreams, streamResetFlags, positionUs - offset);
        for (int i = 0; i < streams.length; i++) {
            SampleStream childStream = childStreams[i];
            if (childStream == null) {
                streams[i] = null;
            } else {
                SampleStream current = streams[i];
                // An existing wrapper is kept only while it still wraps the exact same child
                // stream. A new or changed child stream gets a fresh OffsetSampleStream, and a
                // slot the child cleared becomes null.
                if (current == null || ((OffsetSampleStream) current).source != childStream) {
                    streams[i] = new OffsetSampleStream(childStream, offset);
                }
            }
        }
        return selectPositionUs + offset;
    }

    @Override
    public void prepare(MediaPeriodCallback mediaPeriodCallback, long positionUs) {
        // The callback is stored before the child is prepared, so a child that reports onPrepared
        // from inside prepare already finds it set.
        this.callback = mediaPeriodCallback;
        this.source.prepare(this, positionUs - this.offsetUs);
    }

    @Override
    public boolean continueLoading(long positionUs) {
        return this.source.continueLoading(positionUs - this.offsetUs);
    }
}
