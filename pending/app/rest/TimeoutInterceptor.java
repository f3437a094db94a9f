package app.rest;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;

import time.DurationUtil;

// Reads per-request timeouts from pseudo-headers, strips them and proceeds with a chain using those timeouts.
public final class TimeoutInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain interceptorChain) throws IOException {
        int connectTimeout;
        int readTimeout;
        int writeTimeout;
        // Reading and replacing timeouts needs OkHttp's RealInterceptorChain. Any other chain type
        // throws ClassCastException.
        RealInterceptorChain realInterceptorChain = (RealInterceptorChain) interceptorChain;
        Request request = realInterceptorChain.request;
        Request.Builder requestBuilder = request.newBuilder();
        Headers headers = request.headers;
        // Values are read from the original headers but removed only from the builder, so the
        // pseudo-headers never reach the server. A non-integer value throws NumberFormatException.
        // A missing header keeps the chain's current timeout.
        String connectValue = headers.get("CONNECT_TIMEOUT");
        if (connectValue != null) {
            connectTimeout = Integer.parseInt(connectValue);
            requestBuilder.removeHeader("CONNECT_TIMEOUT");
        } else {
            connectTimeout = realInterceptorChain.connectTimeout;
        }
        String readValue = headers.get("READ_TIMEOUT");
        if (readValue != null) {
            readTimeout = Integer.parseInt(readValue);
            requestBuilder.removeHeader("READ_TIMEOUT");
        } else {
            readTimeout = realInterceptorChain.readTimeout;
        }
        String writeValue = headers.get("WRITE_TIMEOUT");
        if (writeValue != null) {
            writeTimeout = Integer.parseInt(writeValue);
            requestBuilder.removeHeader("WRITE_TIMEOUT");
        } else {
            writeTimeout = realInterceptorChain.writeTimeout;
        }
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        // Keeping the same index makes proceed continue with the next interceptor. Values are
        // milliseconds, so "CONNECT_TIMEOUT:1000" gives one second.
        return new RealInterceptorChain(realInterceptorChain.interceptors, realInterceptorChain.transmitter, realInterceptorChain.exchange, realInterceptorChain.index, realInterceptorChain.request, realInterceptorChain.call, DurationUtil.toMillis(connectTimeout, timeUnit), DurationUtil.toMillis(readTimeout, timeUnit), DurationUtil.toMillis(writeTimeout, timeUnit)).proceed(requestBuilder.build());
    }
}
