/*
 * Retrofit call adapter that turns HTTP and TLS failures into SDK exceptions. get chooses a
 * CallAdapterWithExceptionMapping for Call-shaped return types, and its adapt wraps each Call in a
 * CallWithExceptionMapping. That wrapper forwards every operation to the wrapped call. Only
 * enqueue sends failures, and responses outside the 2xx range, through mapException. Synchronous
 * execute returns the wrapped call's result without mapping.
 */
package com.evsatro.sdk.core.impl.network.components.adapters;

import okio.Timeout;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;

import com.evsatro.sdk.core.network.exceptions.QuotaExceededException;
import com.evsatro.sdk.core.network.exceptions.SSLPinningException;
import com.evsatro.sdk.core.network.exceptions.UnauthorizedException;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.security.cert.CertificateException;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLPeerUnverifiedException;

import kotlin.Result;

import retrofit2.HttpException;

import okhttp3.Request;

/**
 * Claims return types shaped like Call<X>, which is also what Retrofit asks for a suspend method
 * returning X; for Call<Result<X>> the response type is X. For any other shape, including a raw
 * Call, get returns null.
 */
public final class ExceptionMappingCallAdapterFactory extends CallAdapter.Factory {
    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // getRawType reduces a parameterized type to its class, so Call<Result<User>> and a raw
        // Call both give Call.class.
        final Class<?> rawType = getRawType(returnType);

        if (
                rawType.equals(Call.class) &&
                        returnType instanceof ParameterizedType
        ) {
            // The instanceof check above makes this cast safe to perform. A raw Call without a type
            // argument falls through to null.
            final Type boundType = getParameterUpperBound(0, (ParameterizedType) returnType);

            if (
                    getRawType(boundType).equals(Result.class) &&
                            boundType instanceof ParameterizedType
            ) {
                // The adapter reports X, the type inside Result, as its response type. For
                // example, Call<Result<User>> yields User.
                final Type type = getParameterUpperBound(0, (ParameterizedType) boundType);

                return new CallAdapterWithExceptionMapping<>(type);
            }

            // Any type argument that is not a parameterized Result is reported as it is, so
            // Call<User> yields User. A raw Result also lands here because it fails the
            // ParameterizedType check.
            return new CallAdapterWithExceptionMapping<>(boundType);
        }

        return null;
    }

    /**
     * Holds only the response type that Retrofit deserializes into. It hands back a Call of the
     * same element type it receives, so callers see no change in signature, only the error
     * mapping.
     */
    public static final class CallAdapterWithExceptionMapping<T> implements CallAdapter<T, Call<T>> {
        private final Type type;

        public CallAdapterWithExceptionMapping(Type type) {
            super();

            this.type = type;
        }


        @Override
        public Call<T> adapt(final Call<T> call) {
            return new CallWithExceptionMapping<>(call);
        }

        @Override
        public Type responseType() {
            return this.type;
        }
    }

    public static final class CallWithExceptionMapping<T> implements Call<T> {
        private final Call<T> proxy;

        public CallWithExceptionMapping(final Call<T> proxy) {
            super();

            this.proxy = proxy;
        }


        /**
         * Maps status 401 to UnauthorizedException and 402 to QuotaExceededException, each
         * wrapping the original HttpException. Every other status, and every other throwable type,
         * is returned as the same object.
         */
        final Throwable mapException(final Throwable throwable) {
            final Throwable result;

            if (throwable instanceof HttpException) {
                final HttpException exception = (HttpException) throwable;
                final int statusCode = exception.code();

                switch (statusCode) {
                    case 401:
                        result = new UnauthorizedException(exception);
                        break;
                    case 402:
                        result = new QuotaExceededException(exception);
                        break;
                    default:
                        result = throwable;
                }
            } else if (throwable instanceof SSLPeerUnverifiedException) {
                result = new SSLPinningException((SSLException) throwable);
            } else
            if (throwable instanceof SSLHandshakeException &&
                    throwable.getCause() instanceof CertificateException) {
                result = new SSLPinningException((SSLException) throwable);
            } else {
                result = throwable;
            }

            return result;
        }


        @Override
        public void enqueue(final Callback<T> callback) {
            // Wraps the caller's callback so that errors reach it already mapped. The caller's
            // onResponse therefore only ever sees successful responses.
            final Callback<T> myCallback = new Callback<T>() {
                @Override
                public void onFailure(final Call<T> call, final Throwable throwable) {
                    callback.onFailure(call, mapException(throwable));
                }

                @Override
                public void onResponse(final Call<T> call, final Response<T> response) {
                    // When the response is not successful, it is wrapped in an HttpException and
                    // then mapped, so its status code picks the exception type.
                    if (response.raw().isSuccessful()) {
                        callback.onResponse(call, response);
                    } else {
                        callback.onFailure(call, mapException(new HttpException(response)));
                    }
                }
            };

            // The wrapped call performs the request and reports to the wrapping callback, not to
            // the caller's directly.
            this.proxy.enqueue(myCallback);
        }

        @Override
        public Response<T> execute() throws IOException {
            // Unlike enqueue, execute does no mapping here: a 401 comes back as an unsuccessful
            // Response, and IOExceptions propagate as thrown.
            return this.proxy.execute();
        }

        @Override
        public Request request() {
            return this.proxy.request();
        }

        @Override
        public Timeout timeout() {
            return this.proxy.timeout();
        }

        @Override
        public CallWithExceptionMapping<T> clone() {
            // The copy clones the wrapped call and wraps it again, so it keeps the exception
            // mapping and can run independently of this one.
            Call<T> call = this.proxy.clone();

            return new CallWithExceptionMapping<>(call);
        }

        @Override
        public void cancel() {
            this.proxy.cancel();
        }

        @Override
        public boolean isCanceled() {
            return this.proxy.isCanceled();
        }

        @Override
        public boolean isExecuted() {
            return this.proxy.isExecuted();
        }
    }
}
