// Forwards to kotlin.math.MathKt.roundToInt; formatDecimal = a Double in a Kotlin string template (Double.toString).
package util;

import kotlin.math.MathKt;

public final class ContextRunner {
    private ContextRunner() {
    }

    public static int roundToInt(double value) {
        return MathKt.roundToInt(value);
    }

    public static String formatDecimal(double value) {
        return String.valueOf(value);
    }
}
