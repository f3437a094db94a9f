// Forwards to io.reactivex.ObservableOnSubscribe: subscribe(ObservableEmitter) hands the emitter on as an l_2.
package nb;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Cancellable;

public interface m_2<T> extends ObservableOnSubscribe<T> {
    void subscribe(l_2<T> emitter) throws Exception;

    @Override
    @SuppressWarnings("unchecked")
    default void subscribe(ObservableEmitter<T> emitter) throws Exception {
        subscribe(emitter instanceof l_2 ? (l_2<T>) emitter : wrap(emitter));
    }

    private static <T> l_2<T> wrap(ObservableEmitter<T> emitter) {
        return new l_2<T>() {
            @Override
            public void onNext(T value) {
                emitter.onNext(value);
            }

            @Override
            public void onError(Throwable t) {
                emitter.onError(t);
            }

            @Override
            public void onComplete() {
                emitter.onComplete();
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
            public ObservableEmitter<T> serialize() {
                return emitter.serialize();
            }

            @Override
            public boolean tryOnError(Throwable t) {
                return emitter.tryOnError(t);
            }
        };
    }
}
