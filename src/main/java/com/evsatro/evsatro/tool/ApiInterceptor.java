package com.evsatro.evsatro.tool;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class ApiInterceptor implements Interceptor {
    public final int kind;
    public final String userAgent;

    public ApiInterceptor(String userAgent, int kind) {
        this.kind = kind;
        this.userAgent = userAgent;
    }

    /**
     * Rebuilds the request with User-Agent set, replacing any existing value, and keeps the
     * original method and body. Kind 0 is the app's client; kinds 1 and 2 stood for the contacts
     * and core modules' clients, which now add the same header through their own interceptors.
     */
    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Request withAgent = request.newBuilder()
                .header("User-Agent", this.userAgent)
                .method(request.method(), request.body())
                .build();
        return chain.proceed(withAgent);
    }
}
