// Forwards to androidx.media3.common.util.Assertions.checkArgument (callers pass the message first).
package checks;

public final class Assertions {
    private Assertions() {
    }

    public static void checkArgument(Object errorMessage, boolean expression) {
        androidx.media3.common.util.Assertions.checkArgument(expression, errorMessage);
    }
}
