// Forwards to androidx.compose.runtime.internal.ComposableLambdaKt: c(composer, key, block) = composableLambda(composer, key, true, block).
package lc;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class B_2 {
    private B_2() {
    }

    public static ComposableLambda c(Composer composer, int key, Object block) {
        return ComposableLambdaKt.composableLambda(composer, key, true, block);
    }
}
