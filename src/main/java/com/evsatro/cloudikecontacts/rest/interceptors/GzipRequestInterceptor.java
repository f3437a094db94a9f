/*
 * Compresses outgoing request bodies with gzip. intercept swaps the body for the wrapper built by
 * gzip and marks the request with Content-Encoding gzip. Requests without a body, or with any
 * non-empty Content-Encoding, pass through unchanged. The wrapper keeps the original media type
 * and compresses the original body each time OkHttp writes it.
 */
package com.evsatro.cloudikecontacts.rest.interceptors;


import kotlin.jvm.internal.Intrinsics;

import okio.BufferedSink;
import okio.GzipSink;
import okio.Okio;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.Interceptor;
import okhttp3.MediaType;

public final class GzipRequestInterceptor implements Interceptor {
    private final RequestBody gzip(final RequestBody requestBody) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return requestBody.contentType();
            }

            @Override
            public long contentLength() {
                // The compressed size is unknown until the body is written, so -1 reports an
                // unknown length and no Content-Length can be taken from it.
                return -1L;
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                Intrinsics.checkNotNullParameter(sink, "sink");
                GzipSink gzipSink = new GzipSink(sink);
                BufferedSink bufferedSink = Okio.buffer(gzipSink);
                requestBody.writeTo(bufferedSink);
                // Closing finishes the deflate stream and writes the gzip trailer; without it the
                // sent body would be incomplete.
                bufferedSink.close();
            }
        };
    }

    @Override
    public Response intercept(Interceptor.Chain interceptorChain) throws IOException {
        Intrinsics.checkNotNullParameter(interceptorChain, "chain");
        Interceptor.Chain chain = interceptorChain;
        Request request = chain.request();
        Intrinsics.checkNotNullExpressionValue(request, "chain.request()");
        RequestBody requestBody = request.body();
        if (requestBody == null) {
            return chain.proceed(request);
        }
        // Only bodies without an existing Content-Encoding are compressed.
        String contentEncoding = request.header("Content-Encoding");
        if (contentEncoding == null || contentEncoding.length() == 0) {
            Request.Builder builder = request.newBuilder();
            builder.header("Content-Encoding", "gzip");
            builder.method(request.method(), gzip(requestBody));
            return chain.proceed(builder.build());
        }
        return chain.proceed(request);
    }
}
