// Forwards to java.lang.StringBuilder.append/toString.
package text;

public final class BooleanHashing {
    private BooleanHashing() {
    }

    public static String appendLast(StringBuilder builder, Object value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}
