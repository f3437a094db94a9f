package app.auth.listeners;

import com.google.android.gms.common.api.Releasable;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

/**
 * Hands a Play services result (a task's success value, or a pending result, released after use)
 * to a Kotlin callback.
 */
public final class CallbackAdapter implements OnSuccessListener<Object>, ResultCallback<Result> {

    public final Function1 callback;

    public CallbackAdapter(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(Result result) {
        this.callback.invoke(result);
        if (result instanceof Releasable) ((Releasable) result).release();
    }

    @Override
    public void onSuccess(Object value) {
        this.callback.invoke(value);
    }
}
