// Forwards to io.reactivex.internal.operators.observable.ObservableElementAtSingle (Observable.firstOrError()).
package Ab;

import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.internal.operators.observable.ObservableElementAtSingle;

public final class h_2<T> extends Single<T> {
    private final ObservableSource<T> source;

    public h_2(ObservableSource<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super T> observer) {
        new ObservableElementAtSingle<T>(source, 0L, null).subscribe(observer);
    }
}
