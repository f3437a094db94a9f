// Forwards to io.reactivex.SingleOnSubscribe: subscribe(SingleEmitter) hands the emitter on as a v_2.
package nb;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Cancellable;

public interface x_2<T> extends SingleOnSubscribe<T> {
    void subscribe(v_2<T> emitter) throws Exception;

    @Override
    @SuppressWarnings("unchecked")
    default void subscribe(SingleEmitter<T> emitter) throws Exception {
        subscribe(emitter instanceof v_2 ? (v_2<T>) emitter : wrap(emitter));
    }

    private static <T> v_2<T> wrap(SingleEmitter<T> emitter) {
        return new v_2<T>() {
            @Override
            public void onSuccess(T value) {
                emitter.onSuccess(value);
            }

            @Override
            public void onError(Throwable t) {
                emitter.onError(t);
            }

            @Override
            public void setDisposable(Disposable d) {
                emitter.setDisposable(d);
            }

            @Override
            public void setCancellable(Cancellable c) {
                emitter.setCancellable(c);
            }

            @Override
            public boolean isDisposed() {
                return emitter.isDisposed();
            }

            @Override
            public boolean tryOnError(Throwable t) {
                return emitter.tryOnError(t);
            }
        };
    }
}
