// Forwards to java.lang.Integer/Boolean/String.hashCode (data-class hash step: (hash + h(value)) * multiplier); java.lang.StringBuilder.append/toString.
package app.util;

public final class DataClassHelpers {
    private DataClassHelpers() {
    }

    public static int addBooleanHash(boolean value, int hash, int multiplier) {
        return (hash + Boolean.hashCode(value)) * multiplier;
    }

    public static String appendAndClose(StringBuilder builder, Object value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}
