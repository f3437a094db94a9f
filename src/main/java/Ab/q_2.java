// Forwards to io.reactivex.internal.operators.observable.ObservableMap (Observable.map()); the int argument is unused.
package Ab;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.observable.ObservableMap;

public final class q_2<T, U> extends Observable<U> {
    private final ObservableSource<T> source;
    private final Function<? super T, ? extends U> function;

    public q_2(ObservableSource<T> source, Function<? super T, ? extends U> function, int unused) {
        this.source = source;
        this.function = function;
    }

    @Override
    protected void subscribeActual(Observer<? super U> observer) {
        new ObservableMap<T, U>(source, function).subscribe(observer);
    }
}
