// Forwards to io.reactivex.SingleEmitter: b = onSuccess, e = isDisposed.
package nb;

import io.reactivex.SingleEmitter;

public interface v_2<T> extends SingleEmitter<T> {
    default void b(T value) {
        onSuccess(value);
    }

    default boolean e() {
        return isDisposed();
    }
}
