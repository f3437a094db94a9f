// Forwards to kotlinx.coroutines.ExecutorsKt.from (an Executor as a CoroutineDispatcher).
package app.util;

import java.util.concurrent.Executor;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.ExecutorsKt;

public final class ViewFinder {
    private ViewFinder() {
    }

    public static CoroutineDispatcher createScope(Executor executor) {
        return ExecutorsKt.from(executor);
    }
}
