/*
 * A listener event keeps only its kind; the context and int value given to the constructor are not
 * stored.
 */
package app.dispatch2;

import app.util.ListenerEvent;

public final class NoOpConsumerF implements ListenerEvent {
    public final int kind;

    public NoOpConsumerF(final ListenerContext listenerContext, final int value, final int kind) {
        this.kind = kind;
    }

    @Override // app.util.ListenerEvent
    public final void invoke(Object obj) {
        int n = kind;
        // Kinds 0 to 3 and the default each cast inside their own branch and return after a
        // getClass() null check. So an argument that is not a Target2 throws ClassCastException
        // for any kind, and a null one throws NullPointerException.
        switch (n) {
            case 0:
                Target2 listener = (Target2) obj;
                listener.getClass();
                return;
            case 1:
                Target2 listener2 = (Target2) obj;
                listener2.getClass();
                return;
            case 2:
                Target2 listener3 = (Target2) obj;
                listener3.getClass();
                return;
            case 3:
                Target2 listener4 = (Target2) obj;
                listener4.getClass();
                return;
            default:
                Target2 listener5 = (Target2) obj;
                listener5.getClass();
                return;
        }
    }
}
