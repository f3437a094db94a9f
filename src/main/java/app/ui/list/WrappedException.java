package app.ui.list;

import app.support2.Event;

import kotlin.jvm.internal.Intrinsics;

/**
 * An error event; the throwable must not be null (checked once the event holds it).
 */
public final class WrappedException extends Event<Throwable> {
    public WrappedException(Throwable throwable) {
        super(throwable);
        Intrinsics.checkNotNullParameter(throwable, "throwable");
    }
}
