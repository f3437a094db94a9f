/*
 * A listener event stores only its kind, which is the first constructor argument here; the context
 * and flag are ignored.
 */
package app.dispatch2;

import app.util.ListenerEvent;

public final class NoOpConsumerD implements ListenerEvent {
    public final int kind;

    public NoOpConsumerD(int kind, ListenerContext listenerContext, boolean flag) {
        this.kind = kind;
    }

    @Override
    public final void invoke(Object obj) {
        int kind = this.kind;
        // Because the cast runs before the switch, every kind (0, 1, 2 or any other) does the same
        // thing: a Target2 cast and a getClass() null check.
        Target2 target2 = (Target2) obj;
        switch (kind) {
            case 0:
                target2.getClass();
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
