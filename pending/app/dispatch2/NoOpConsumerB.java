/*
 * A listener event keeps only its kind and discards the context, load event and load data it is
 * built with.
 */
package app.dispatch2;

import app.source.LoadEvent;
import app.source.MediaLoadData;
import app.util.ListenerEvent;

public final class NoOpConsumerB implements ListenerEvent {
    public final int kind;

    public NoOpConsumerB(final ListenerContext listenerContext, LoadEvent loadEventInfo, MediaLoadData mediaLoadData, int kind) {
        this.kind = kind;
    }

    @Override // app.util.ListenerEvent
    public final void invoke(Object obj) {
        int i = kind;
        // The cast runs before the switch, so a non-Target2 argument throws ClassCastException for
        // any kind. Each branch then only null-checks with getClass().
        Target2 listener = (Target2) obj;
        switch (i) {
            case 0:
                listener.getClass();
                break;
            case 1:
                listener.getClass();
                break;
            default:
                listener.getClass();
                break;
        }
    }
}
