// Forwards to io.reactivex.internal.operators.observable.ObservableReduceMaybe (Observable.reduce()); a = blockingGet.
package Ab;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;
import io.reactivex.ObservableSource;
import io.reactivex.functions.BiFunction;
import io.reactivex.internal.operators.observable.ObservableReduceMaybe;

public final class s_2<T> extends Maybe<T> {
    private final ObservableSource<T> source;
    private final BiFunction<T, T, T> reducer;

    public s_2(ObservableSource<T> source, BiFunction<T, T, T> reducer) {
        this.source = source;
        this.reducer = reducer;
    }

    public T a() {
        return blockingGet();
    }

    @Override
    protected void subscribeActual(MaybeObserver<? super T> observer) {
        new ObservableReduceMaybe<T>(source, reducer).subscribe(observer);
    }
}
