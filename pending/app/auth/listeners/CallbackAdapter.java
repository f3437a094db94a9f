package app.auth.listeners;

import callbacks.ResultListener;
import kotlin.jvm.functions.Function1;
import results.Result;
import results.ValueListener;

public final class CallbackAdapter implements ResultListener, ValueListener {

    public final Function1 callback;

    public CallbackAdapter(Function1 callback) {
        this.callback = callback;
    }

    @Override // results.ValueListener
    public void onResult(Result result) {
        this.callback.invoke(result);
        result.close();
    }

    @Override // callbacks.ResultListener
    public void onValue(Object value) {
        this.callback.invoke(value);
    }
}
