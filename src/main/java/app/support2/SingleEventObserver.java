/*
 * Observer wrapper that casts each value to Event and forwards it to the wrapped observer only
 * while the public delivered flag is true and the event is unhandled.
 */
package app.support2;

import androidx.lifecycle.Observer;

public final class SingleEventObserver implements Observer {
    public boolean delivered;
    public final Observer wrappedObserver;

    public SingleEventObserver(Observer observer) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(observer, "wrappedObserver");
        this.wrappedObserver = observer;
    }

    @Override
    public final void onChanged(Object obj) {
        Event event = (Event) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(event, "event");
        // Forwards one unhandled event, then clears the flag
        if (this.delivered && !event.handled) {
            // Cleared before forwarding, so a nested change raised during the call is not
            // forwarded again.
            this.delivered = false;
            this.wrappedObserver.onChanged(event);
        }
    }
}
