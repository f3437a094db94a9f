package app.auth.listeners;

import callbacks.ResultListener;
import functions.Callback;
import results.Result;
import results.ValueListener;

public final class CallbackAdapter implements ResultListener, ValueListener {

    public final Callback callback;

    public CallbackAdapter(Callback callback) {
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
