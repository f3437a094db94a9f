/*
 * A listener event keeps only its kind; the context and animation spec given to the constructor
 * are not stored. Invoking it casts the argument to Target2 and null-checks it, and neither branch
 * makes a callback.
 */
package app.dispatch2;

import app.animation.AnimationSpec;
import app.util.ListenerEvent;

public final class NoOpConsumer implements ListenerEvent {
    public final int kind;

    public NoOpConsumer(final ListenerContext listenerContext, final AnimationSpec spec, final int kind) {
        this.kind = kind;
    }

    @Override // app.util.ListenerEvent
    public final void invoke(Object o) {
        int n = this.kind;
        Target2 target2 = (Target2) o;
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
