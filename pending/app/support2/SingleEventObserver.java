package app.support2;

import androidx.lifecycle.O_2;

/**
 * Forwards an event only while delivered is true and the event is unhandled. Clearing delivered
 * drops all later events until delivered is set to true again.
 */
public final class SingleEventObserver implements O_2 {
    public boolean delivered;
    public final O_2 wrappedObserver;

    public SingleEventObserver(O_2 observer) {
        P7.d_2.l("wrappedObserver", observer);
        this.wrappedObserver = observer;
    }

    @Override // androidx.lifecycle.O_2
    public final void b(Object obj) {
        Event event = (Event) obj;
        P7.d_2.l("event", event);
        // Forwards one unhandled event, then clears the flag
        if (this.delivered && !event.handled) {
            this.delivered = false;
            this.wrappedObserver.b(event);
        }
    }
}
