/*
 * Wraps each call in ResultCall before handing it to the next adapter, so whatever that adapter
 * builds delivers mapped exceptions. The response type is taken from the delegate unchanged.
 */
package network.result;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.CallAdapter;

import java.lang.reflect.Type;

public final class ResultCallAdapter implements CallAdapter {
    public final CallAdapter delegate;

    public ResultCallAdapter(CallAdapter delegate) {
        this.delegate = delegate;
    }

    @Override
    public Object adapt(Call call) {
        Intrinsics.checkNotNullParameter(call, "call");
        Object adapt = this.delegate.adapt(new ResultCall(call));
        Intrinsics.checkNotNullExpressionValue(adapt, "adapt(...)");
        // Throws ClassCastException if the delegate adapter returns something that is not a Call.
        return (Call) adapt;
    }

    @Override
    public Type responseType() {
        return this.delegate.responseType();
    }
}
