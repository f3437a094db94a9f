package network.result;

import P7.d_2;

import Uc.i_2;
import Uc.k_2;

import java.lang.reflect.Type;

public final class ResultCallAdapter implements k_2 {
    public final k_2 delegate;

    public ResultCallAdapter(k_2 delegate) {
        this.delegate = delegate;
    }

    @Override
    public Object adapt(i_2 call) {
        d_2.l("call", call);
        // Wrapping in ResultCall before the delegate adapts it makes enqueued failures pass
        // through mapException.
        Object adapt = this.delegate.adapt(new ResultCall(call));
        d_2.k("adapt(...)", adapt);
        // The delegate must return an i_2, or this cast throws ClassCastException.
        return (i_2) adapt;
    }

    @Override
    public Type responseType() {
        return this.delegate.responseType();
    }
}
