package app.ui.list;

import app.support2.Event;

import P7.d_2;

/**
 * Runs d_2.l on the throwable before the Event constructor receives it.
 */
public final class WrappedException extends Event {
    public WrappedException(Throwable throwable) {
        d_2.l("throwable", throwable);
        super(throwable);
    }
}
