/*
 * An OkHttp interceptor rebuilds each outgoing request with a "Mountbit-Auth" header. The header
 * holds the access token the session repository returns at that moment, and the rebuilt request is
 * then handed on down the chain.
 */
package com.evsatro.sdk.files.internal.rest.interceptor;


import kotlin.jvm.internal.Intrinsics;

import com.evsatro.sdk.files.internal.repository.session.SessionRepository;

import javax.inject.Inject;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;


public final class AuthInterceptorImpl implements Interceptor {
    private final SessionRepository sessionRepo;

    @Inject
    public AuthInterceptorImpl(SessionRepository sessionRepo) {
        Intrinsics.checkNotNullParameter(sessionRepo, "sessionRepo");
        this.sessionRepo = sessionRepo;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        Request.Builder builder = chain.request().newBuilder();
        String accessToken = this.sessionRepo.getAccessToken();
        // A null token throws here, before proceed runs, so no request leaves without the header.
        Intrinsics.checkNotNull(accessToken);
        // Adds the session token to every outgoing request
        builder.addHeader("Mountbit-Auth", accessToken);
        return chain.proceed(builder.build());
    }
}
