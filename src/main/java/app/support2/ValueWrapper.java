package app.support2;

/**
 * Holds one value fixed at construction; the value may be null.
 */
public abstract class ValueWrapper<T> {

    public final T value;

    public ValueWrapper(T value) {
        this.value = value;
    }

    /** The wrapped value (the operation of a Success, Failure or Loading event). */
    public T getFirst() {
        return value;
    }
}
