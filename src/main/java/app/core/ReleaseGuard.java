/*
 * Tracks release in a volatile flag that is visible across threads; checkNotReleased throws
 * IllegalStateException once it is set.
 */
package app.core;

public final class ReleaseGuard {
    public volatile boolean released;

    public final void checkNotReleased() {
        if (released) throw new IllegalStateException("Already released");
    }
}
