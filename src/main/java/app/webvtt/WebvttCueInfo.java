/*
 * Pairs a media3 Cue with start and end times; the constructor does not check their order.
 */
package app.webvtt;

import androidx.media3.common.text.Cue;

public final class WebvttCueInfo {
    public final long endTime;
    public final long startTime;
    public final Cue text;

    public WebvttCueInfo(Cue cue, long startTime, long endTime) {
        this.text = cue;
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
