// Forwards to java.lang.StringBuilder.append(String) twice, then StringBuilder.toString() (Room's SQL text building).
package dbutil;

public final class QueryText {
    private QueryText() {
    }

    public static String appendTwoToString(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }
}
