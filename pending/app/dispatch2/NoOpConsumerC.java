/*
 * A listener event stores only its kind and drops the context and dispatchers given to the
 * constructor. In both branches, invoke casts to Target2 and calls getClass(), which throws
 * NullPointerException on null.
 */
package app.dispatch2;

import app.media.Dispatchers;
import app.util.ListenerEvent;

public final class NoOpConsumerC implements ListenerEvent {
    public final int kind;

    public NoOpConsumerC(final ListenerContext listenerContext, final Dispatchers dispatchers, final int kind) {
        this.kind = kind;
    }

    @Override // app.util.ListenerEvent
    public final void invoke(Object obj) {
        int kind = this.kind;
        Target2 target2 = (Target2) obj;
        switch (kind) {
            case 0:
                target2.getClass();
                break;
            default:
                target2.getClass();
                break;
        }
    }
}
