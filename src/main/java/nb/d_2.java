// Forwards to io.reactivex.CompletableOnSubscribe: subscribe(CompletableEmitter) hands the emitter on as a b_2.
package nb;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Cancellable;

public interface d_2 extends CompletableOnSubscribe {
    void subscribe(b_2 emitter) throws Exception;

    @Override
    default void subscribe(CompletableEmitter emitter) throws Exception {
        subscribe(emitter instanceof b_2 ? (b_2) emitter : wrap(emitter));
    }

    private static b_2 wrap(CompletableEmitter emitter) {
        return new b_2() {
            @Override
            public void onComplete() {
                emitter.onComplete();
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
