/*
 * Countdown value with a fixed 60-second total, an empty tag and a progress fraction taken from
 * the remaining seconds. equals and hashCode compare seconds, total and tag but not progress,
 * which is derived from seconds.
 */
package com.evsatro.evsatro.tool;


import kotlin.jvm.internal.Intrinsics;

public final class RemainingSeconds {
    public final String tag;
    public final int totalSeconds;
    public final float progress;
    public final Integer secondsRemaining;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RemainingSeconds)) {
            return false;
        }
        RemainingSeconds remainingSeconds = (RemainingSeconds) obj;
        if (Intrinsics.areEqual(this.secondsRemaining, remainingSeconds.secondsRemaining) && this.totalSeconds == remainingSeconds.totalSeconds && Intrinsics.areEqual(this.tag, remainingSeconds.tag)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        Integer num = this.secondsRemaining;
        // Combines tag, seconds (0 when null) and total, the same fields equals checks, so equal
        // objects hash alike.
        return this.tag.hashCode() + ((num == null ? 0 : num.hashCode()) * 31 + Integer.hashCode(this.totalSeconds)) * 31;
    }

    @Override
    public final String toString() {
        // The tag is left out of the text.
        return "Seconds Remaining " + this.secondsRemaining + ", totalSeconds: " + this.totalSeconds + ", progress: " + this.progress;
    }

    public RemainingSeconds(Integer seconds, int mask) {
        // When bit 1 of mask is set, seconds becomes null whatever value was passed.
        if ((mask & 1) != 0) {
            seconds = null;
        }
        this.secondsRemaining = seconds;
        this.totalSeconds = 60;
        this.tag = "";
        // Example: 30 seconds gives 30/60 = 0.5, while null counts as 60 and gives 1.0.
        this.progress = ((float) (seconds != null ? seconds.intValue() : 60)) / 60;
    }
}
