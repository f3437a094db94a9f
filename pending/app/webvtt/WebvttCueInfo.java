package app.webvtt;

import L7.b_2;

public final class WebvttCueInfo {
    public final long endTime;
    public final long startTime;
    public final b_2 text;

    /**
     * Stores the cue with its start and end times as given.
     */
    public WebvttCueInfo(b_2 cue, long startTime, long endTime) {
        this.text = cue;
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
