// Forwards to java.lang.Integer/Boolean/String.hashCode (data-class hash step: (hash + h(value)) * multiplier).
package hashing;

public final class BundleHelper {
    private BundleHelper() {
    }

    public static int mixHash(int value, int hash, int multiplier) {
        return (hash + Integer.hashCode(value)) * multiplier;
    }
}
