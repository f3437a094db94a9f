// Forwards to java.lang.StringBuilder.append/toString; java.lang.Integer/Boolean/String.hashCode (data-class hash step: (hash + h(value)) * multiplier).
package app.helpers;

public final class BooleanHashing {
    private BooleanHashing() {
    }

    public static String buildString(StringBuilder builder, Object value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static int hashWithBoolean(boolean value, int hash, int multiplier) {
        return (hash + Boolean.hashCode(value)) * multiplier;
    }
}
