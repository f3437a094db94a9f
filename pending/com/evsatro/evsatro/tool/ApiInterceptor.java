package com.evsatro.evsatro.tool;

import com.evsatro.cloudikecontacts.core.ContactManager;
import com.evsatro.sdk.core.impl.network.components.NetworkComponentProvider;

import okhttp3.internal.http.RealInterceptorChain;

import okhttp3.Headers;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Interceptor;

import com.facebook.RequestBuilder;

public final class ApiInterceptor implements Interceptor {
    public final int kind;
    public final String userAgent;

    public ApiInterceptor(String userAgent, int kind) {
        this.kind = kind;
        this.userAgent = userAgent;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) {
        int mode = this.kind;
        String agent = this.userAgent;
        switch (mode) {
            // Kind 0 rebuilds the request with User-Agent set, replacing any existing value. It
            // keeps the original method and body.
            case 0:
                RealInterceptorChain realChain = (RealInterceptorChain) chain;
                Request request = realChain.request;
                RequestBuilder requestBuilder = request.newBuilder();
                ((Headers.Builder) requestBuilder.headers).set("User-Agent", agent);
                requestBuilder.setMethod(request.method, request.body);
                return realChain.proceed(requestBuilder.build());
            // Kind 1 and every other value hand off to other modules' addUserAgent helpers. The
            // chain must be a RealChain or the cast throws.
            case 1:
                return ContactManager.addUserAgent(agent, (RealInterceptorChain) chain);
            default:
                return NetworkComponentProvider.addUserAgent(agent, (RealInterceptorChain) chain);
        }
    }
}
