// Forwards to androidx.media3.common.util.Assertions.checkState.
package common;

import androidx.media3.common.util.Assertions;

public final class DisposableUtilsKt {
    private DisposableUtilsKt() {
    }

    public static void require(boolean expression) {
        Assertions.checkState(expression);
    }
}
