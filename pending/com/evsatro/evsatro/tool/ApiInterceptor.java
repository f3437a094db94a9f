package com.evsatro.evsatro.tool;

import com.evsatro.cloudikecontacts.core.ContactManager;
import com.evsatro.sdk.core.impl.network.components.NetworkComponentProvider;

import httpchain.RealChain;

import headers.HeadersBuilder;

import http.HttpRequest;
import http.HttpResponse;
import http.InterceptorChain;
import http.RequestInterceptor;

import com.facebook.RequestBuilder;

public final class ApiInterceptor implements RequestInterceptor {
    public final int kind;
    public final String userAgent;

    public ApiInterceptor(String userAgent, int kind) {
        this.kind = kind;
        this.userAgent = userAgent;
    }

    @Override
    public final HttpResponse intercept(InterceptorChain chain) {
        int mode = this.kind;
        String agent = this.userAgent;
        switch (mode) {
            // Kind 0 rebuilds the request with User-Agent set, replacing any existing value. It
            // keeps the original method and body.
            case 0:
                RealChain realChain = (RealChain) chain;
                HttpRequest request = realChain.request;
                RequestBuilder requestBuilder = request.newBuilder();
                ((HeadersBuilder) requestBuilder.headers).set("User-Agent", agent);
                requestBuilder.setMethod(request.method, request.body);
                return realChain.proceed(requestBuilder.build());
            // Kind 1 and every other value hand off to other modules' addUserAgent helpers. The
            // chain must be a RealChain or the cast throws.
            case 1:
                return ContactManager.addUserAgent(agent, (RealChain) chain);
            default:
                return NetworkComponentProvider.addUserAgent(agent, (RealChain) chain);
        }
    }
}
