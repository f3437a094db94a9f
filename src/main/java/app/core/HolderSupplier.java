/*
 * Exposes a ReleaseGuard through getHolder so callers can check release state.
 */
package app.core;

public interface HolderSupplier {
    ReleaseGuard getHolder();
}
