// Forwards to io.reactivex.CompletableEmitter: a = onComplete, e = isDisposed, g = setCancellable.
package nb;

import io.reactivex.CompletableEmitter;
import io.reactivex.functions.Cancellable;

public interface b_2 extends CompletableEmitter {
    default void a() {
        onComplete();
    }

    default boolean e() {
        return isDisposed();
    }

    default void g(Cancellable cancellable) {
        setCancellable(cancellable);
    }
}
