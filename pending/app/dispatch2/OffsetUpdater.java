/*
 * A listener event carries frame counters and, for kind 0, adds them to the running totals of a
 * MetricsAccumulator; other kinds only null-check the Target2.
 */
package app.dispatch2;

import app.decoder.FrameCounters;
import app.util.ListenerEvent;

public final class OffsetUpdater implements ListenerEvent {
    public final int kind;
    public final FrameCounters sizes;

    public OffsetUpdater(final ListenerContext listenerContext, final FrameCounters counters, final int kind) {
        this.kind = kind;
        this.sizes = counters;
    }

    @Override // app.util.ListenerEvent
    public final void invoke(Object obj) {
        int n = kind;
        FrameCounters sizes = this.sizes;
        Target2 target2 = (Target2) obj;
        switch (n) {
            case 0:
                // Kind 0 needs the Target2 to be a MetricsAccumulator. For example, totals of 10
                // and 4 with droppedCount 3 and skippedCount 1 become 13 and 5.
                MetricsAccumulator listener = (MetricsAccumulator) target2;
                listener.totalFirst += sizes.droppedCount;
                listener.totalSecond += sizes.skippedCount;
                break;
            case 1:
                target2.getClass();
                break;
            case 2:
                target2.getClass();
                break;
            default:
                target2.getClass();
                break;
        }
    }
}
