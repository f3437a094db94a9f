// Forwards to java.lang.StringBuilder.append/toString.
package strings;

public final class BooleanHashing {
    private BooleanHashing() {
    }

    public static String appendAndBuild(StringBuilder builder, Object value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}
