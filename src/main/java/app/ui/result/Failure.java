/*
 * Result2 case that carries the throwable of a failed operation.
 */
package app.ui.result;

public final class Failure extends Result2 {
    public final Throwable cause;

    public Failure(Throwable cause) {
        this.cause = cause;
    }
}
