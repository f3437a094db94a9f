/*
 * Each of the three marker headers is optional and independent, so a request can override one
 * timeout and keep the chain's current values for the rest. The request that goes on carries none
 * of the markers that were found.
 */
package app.rest;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

// Reads per-request timeouts from pseudo-headers, strips them and proceeds with a chain using those timeouts.
public final class TimeoutInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        int connectTimeout;
        int readTimeout;
        int writeTimeout;
        Request request = chain.request();
        // Lookups use the original request's headers, while removals go to this builder, so
        // stripping one marker never hides another from the checks below.
        Request.Builder requestBuilder = request.newBuilder();
        Headers headers = request.headers();
        // OkHttp matches header names case-insensitively and returns the last value if the header
        // repeats.
        String connectValue = headers.get("CONNECT_TIMEOUT");
        if (connectValue != null) {
            // A non-numeric value such as 1s makes parseInt throw NumberFormatException, which
            // propagates out of intercept and ends the call.
            connectTimeout = Integer.parseInt(connectValue);
            // Removing the marker keeps it from reaching the server as a real header.
            requestBuilder.removeHeader("CONNECT_TIMEOUT");
        } else {
            // Without a marker, the timeout the chain already carries is passed on unchanged.
            connectTimeout = chain.connectTimeoutMillis();
        }
        String readValue = headers.get("READ_TIMEOUT");
        if (readValue != null) {
            readTimeout = Integer.parseInt(readValue);
            requestBuilder.removeHeader("READ_TIMEOUT");
        } else {
            readTimeout = chain.readTimeoutMillis();
        }
        String writeValue = headers.get("WRITE_TIMEOUT");
        if (writeValue != null) {
            writeTimeout = Integer.parseInt(writeValue);
            requestBuilder.removeHeader("WRITE_TIMEOUT");
        } else {
            writeTimeout = chain.writeTimeoutMillis();
        }
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        // The same chain goes on with the next interceptor under the new timeouts. Values are
        // milliseconds, so "CONNECT_TIMEOUT:1000" gives one second.
        return chain
                .withConnectTimeout(connectTimeout, timeUnit)
                .withReadTimeout(readTimeout, timeUnit)
                .withWriteTimeout(writeTimeout, timeUnit)
                .proceed(requestBuilder.build());
    }
}
