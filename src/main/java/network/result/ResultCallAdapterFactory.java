/*
 * Retrofit factory that accepts only return types whose raw type is Call with exactly one type
 * argument, such as Call<User>. For those it gets the next adapter after itself and wraps it in
 * ResultCallAdapter. For any other return type it returns null, which lets Retrofit try its other
 * factories.
 */
package network.result;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Retrofit;
import retrofit2.Call;
import retrofit2.CallAdapter;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public final class ResultCallAdapterFactory extends CallAdapter.Factory {
    @Override
    public CallAdapter get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        CallAdapter cachedAdapter;
        Intrinsics.checkNotNullParameter(returnType, "returnType");
        Intrinsics.checkNotNullParameter(annotations, "annotations");
        Intrinsics.checkNotNullParameter(retrofit, "retrofit");
        if (Intrinsics.areEqual(CallAdapter.Factory.getRawType(returnType), Call.class) &&
                (returnType instanceof ParameterizedType) &&
                ((ParameterizedType) returnType).getActualTypeArguments().length == 1) {
            // nextCallAdapter skips this factory in the chain, so the lookup does not return to
            // this method.
            cachedAdapter = retrofit.nextCallAdapter(this, returnType, annotations);
            return new ResultCallAdapter(cachedAdapter);
        }
        return null;
    }
}
