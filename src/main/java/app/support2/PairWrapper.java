/*
 * Holds a second value next to the one kept by ValueWrapper.
 */
package app.support2;

public final class PairWrapper extends ValueWrapper {

    public final Object second;

    public PairWrapper(Object obj, Object second) {
        super(obj);
        this.second = second;
    }
}
