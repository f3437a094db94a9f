package app.ui.list;

import app.support2.Event;

import P7.d_2;

/**
 * An error event; the throwable must not be null (checked once the event holds it).
 */
public final class WrappedException extends Event<Throwable> {
    public WrappedException(Throwable throwable) {
        super(throwable);
        d_2.l("throwable", throwable);
    }
}
