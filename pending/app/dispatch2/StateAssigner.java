/*
 * A listener event copies the type of its stored MediaLoadData into a listener's lastErrorType.
 * The IOException and flag given to the constructor are not kept, and first and second are stored
 * but not read in invoke.
 */
package app.dispatch2;

import java.io.IOException;

import app.player.listener.PlaybackListener;
import app.player.listener.PlaybackMetrics;
import app.player.util.PlayerEvent;
import app.source.MediaLoadData;
import app.util.ListenerEvent;

public final class StateAssigner implements ListenerEvent, PlayerEvent {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object holder;

    public StateAssigner(Object first, Object second, Object holder, IOException descriptor, boolean flag, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.holder = holder;
    }

    @Override // app.util.ListenerEvent
    public final void invoke(Object o) {
        int n = this.kind;
        MediaLoadData data = (MediaLoadData) this.holder;
        // Kind 0 expects a MetricsAccumulator and any other kind a PlaybackMetrics. Either way, a
        // holder that is not a MediaLoadData throws ClassCastException before the switch.
        switch (n) {
            case 0:
                MetricsAccumulator listener = (MetricsAccumulator) (Target2) o;
                listener.getClass();
                listener.lastErrorType = data.type;
                break;
            default:
                PlaybackMetrics player = (PlaybackMetrics) (PlaybackListener) o;
                player.getClass();
                player.lastErrorType = data.type;
                break;
        }
    }
}
