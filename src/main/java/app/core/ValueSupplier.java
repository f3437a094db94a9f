/*
 * Supplies one untyped value through getValue.
 */
package app.core;

public interface ValueSupplier {
    Object getValue();
}
