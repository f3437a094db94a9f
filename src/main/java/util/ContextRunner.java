// Forwards to kotlin.math.MathKt.roundToInt.
package util;

import kotlin.math.MathKt;

public final class ContextRunner {
    private ContextRunner() {
    }

    public static int roundToInt(double value) {
        return MathKt.roundToInt(value);
    }
}
