package com.evsatro.cloudikecontacts.rest.interceptors;

import okhttp3.internal.http.RealInterceptorChain;

import P7.d_2;

import Jc.f_2;
import Jc.j_2;
import Jc.m_2;
import Jc.o_2;

import java.io.IOException;
import java.util.logging.Logger;

import u.c_2;

import xc.E_2;
import xc.H_2;
import xc.J_2;
import xc.v_2;
import xc.w_2;
import xc.x_2;

public final class GzipRequestInterceptor implements w_2 {
    /**
     * Wraps a body so its bytes are gzip-compressed as they are written; the content type is kept.
     */
    private final H_2 gzip(final H_2 requestBody) {
        return new H_2() {
            @Override
            public x_2 contentType() {
                return requestBody.contentType();
            }

            @Override
            public long contentLength() {
                // The compressed size is unknown until the body is written, so -1 reports the
                // length as unknown.
                return -1L;
            }

            @Override
            public void writeTo(f_2 sink) throws IOException {
                d_2.l("sink", sink);
                j_2 gzipSink = new j_2(sink);
                Logger logger = m_2.a;
                o_2 bufferedSink = new o_2(gzipSink);
                requestBody.writeTo(bufferedSink);
                // Closing pushes the buffered bytes through the gzip sink.
                bufferedSink.close();
            }
        };
    }

    @Override
    public J_2 intercept(v_2 interceptorChain) throws IOException {
        d_2.l("chain", interceptorChain);
        RealInterceptorChain chain = (RealInterceptorChain) interceptorChain;
        E_2 request = chain.e;
        d_2.k("chain.request()", request);
        H_2 requestBody = request.d;
        // Requests without a body pass through unchanged.
        if (requestBody == null) {
            return chain.a(request);
        }
        // Only bodies without an existing Content-Encoding are compressed.
        String contentEncoding = request.c.c("Content-Encoding");
        if (contentEncoding == null || contentEncoding.length() == 0) {
            com.facebook.d_2 builder = request.a();
            ((c_2) builder.c).f("Content-Encoding", "gzip");
            // The method is kept; only the body is swapped for its compressed form.
            builder.k(request.b, gzip(requestBody));
            return chain.a(builder.d());
        }
        return chain.a(request);
    }
}
