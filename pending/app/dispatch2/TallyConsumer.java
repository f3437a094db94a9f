/*
 * A listener event that, for any kind other than 0, adds a sample's amount and delta to per-key
 * running totals in a MetricsAccumulator. The key comes from the owner context's timeline and
 * period id.
 */
package app.dispatch2;

import java.util.HashMap;

import app.media.MediaTimeline;
import app.source.MediaSourceId;
import app.util.ListenerEvent;

public final class TallyConsumer implements ListenerEvent {
    public final int kind;
    public final ListenerContext owner;
    public final int delta;
    public final long amount;

    /**
     * otherAmount is accepted but not stored.
     */
    public TallyConsumer(ListenerContext listenerContext, int delta, long amount, long otherAmount, int kind) {
        this.kind = kind;
        this.owner = listenerContext;
        this.delta = delta;
        this.amount = amount;
    }

    @Override // app.util.ListenerEvent
    public final void invoke(Object o) {
        int target = this.kind;
        ListenerContext listenerContext = this.owner;
        int delta = this.delta;
        long amount = this.amount;
        Target2 target2 = (Target2) o;
        // Kind 0 only casts and null-checks the listener.
        switch (target) {
            case 0:
                target2.getClass();
                break;
            default:
                MetricsAccumulator acc = (MetricsAccumulator) target2;
                acc.getClass();
                // A sample whose context has no period id is dropped, and both totals stay
                // unchanged.
                if (listenerContext.mediaPeriodId != null) {
                    MediaTimeline timeline = listenerContext.timeline;
                    MediaSourceId id = listenerContext.mediaPeriodId;
                    String key = acc.keyResolver.keyFor(timeline, id);
                    Long val = (Long) acc.amountTotals.get(key);
                    HashMap amounts = acc.amountTotals;
                    // A missing entry counts as 0. For example, a first sample with amount 500 and
                    // delta 2 stores 500 and 2, and a second with 300 and 1 brings them to 800 and
                    // 3.
                    Long previousDelta = (Long) acc.deltaTotals.get(key);
                    // Add this sample to the running totals kept per key.
                    amounts.put(key, (val == null ? 0L : val.longValue()) + amount);
                    acc.deltaTotals.put(key, (previousDelta != null ? previousDelta.longValue() : 0L) + delta);
                }
                break;
        }
    }
}
