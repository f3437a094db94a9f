/*
 * A listener event built from a context, a string and a kind keeps only the kind. invoke casts the
 * argument to Target2 and null-checks it in either branch.
 */
package app.dispatch2;

import app.util.ListenerEvent;

public final class NoOpConsumerE implements ListenerEvent {
    public final int kind;

    public NoOpConsumerE(final ListenerContext listenerContext, final String s, final int kind) {
        this.kind = kind;
    }

    @Override // app.util.ListenerEvent
    public final void invoke(Object obj) {
        int n = this.kind;
        Target2 target2 = (Target2) obj;
        switch (n) {
            case 0:
                target2.getClass();
                break;
            default:
                target2.getClass();
                break;
        }
    }
}
