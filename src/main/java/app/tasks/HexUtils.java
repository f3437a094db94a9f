// Forwards to java.lang.StringBuilder.append (data-class toString's last step: value, closing text, result).
package app.tasks;

public final class HexUtils {
    private HexUtils() {
    }

    public static String appendAndClose(StringBuilder builder, int value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }
}
