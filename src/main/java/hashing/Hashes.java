// Forwards to java.lang.Long.hashCode (data-class hash step: (hash + h(value)) * multiplier).
package hashing;

public final class Hashes {
    private Hashes() {
    }

    public static int combine(long value, int hash, int multiplier) {
        return (hash + Long.hashCode(value)) * multiplier;
    }
}
