// Forwards to io.reactivex.ObservableEmitter: a = onComplete, e = isDisposed, f = onNext, g = setCancellable.
package nb;

import io.reactivex.ObservableEmitter;
import io.reactivex.functions.Cancellable;

public interface l_2<T> extends ObservableEmitter<T> {
    default void a() {
        onComplete();
    }

    default boolean e() {
        return isDisposed();
    }

    default void f(T value) {
        onNext(value);
    }

    default void g(Cancellable cancellable) {
        setCancellable(cancellable);
    }
}
