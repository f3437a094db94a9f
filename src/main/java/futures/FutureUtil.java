// Forwards to androidx.camera.core.impl.utils.futures.Futures.nonCancellationPropagating.
package futures;

import androidx.camera.core.impl.utils.futures.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public final class FutureUtil {
    private FutureUtil() {
    }

    public static <V> ListenableFuture<V> nonCancellationPropagating(ListenableFuture<V> future) {
        return Futures.nonCancellationPropagating(future);
    }
}
