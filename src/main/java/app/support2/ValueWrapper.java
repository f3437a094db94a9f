package app.support2;

/**
 * Holds one value fixed at construction; the value may be null.
 */
public abstract class ValueWrapper {

    public final Object value;

    public ValueWrapper(Object value) {
        this.value = value;
    }
}
