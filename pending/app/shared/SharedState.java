package app.shared;

import handlers.ClickHandler;

import session.Session;

/**
 * Process-wide shared state holder.
 */
public abstract class SharedState {

    /**
     * Built once when the class is first loaded and shared across the whole process.
     */
    public static final ClickHandler cache = new ClickHandler(9);

    /** Null until set. */
    public static Session session = null;
}
