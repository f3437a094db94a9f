// Forwards to java.lang.Integer/Boolean/String.hashCode (data-class hash step: (hash + h(value)) * multiplier).
package hashing;

public final class BooleanHashing {
    private BooleanHashing() {
    }

    public static int combine(boolean value, int hash, int multiplier) {
        return (hash + Boolean.hashCode(value)) * multiplier;
    }

    public static int hashBoolean(boolean value, int hash, int multiplier) {
        return (hash + Boolean.hashCode(value)) * multiplier;
    }
}
