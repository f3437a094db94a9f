package com.evsatro.sdk.files.internal.rest.interceptor;

import okhttp3.internal.http.RealInterceptorChain;

import P7.d_2;

import com.evsatro.sdk.files.internal.repository.session.SessionRepository;

import javax.inject.Inject;

import okhttp3.Interceptor;
import okhttp3.Response;

import u.c_2;

public final class AuthInterceptorImpl implements Interceptor {
    private final SessionRepository sessionRepo;

    @Inject
    public AuthInterceptorImpl(SessionRepository sessionRepo) {
        d_2.l("sessionRepo", sessionRepo);
        this.sessionRepo = sessionRepo;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) {
        d_2.l("chain", chain);
        RealInterceptorChain realChain = (RealInterceptorChain) chain;
        com.facebook.d_2 builder = realChain.e.a();
        String accessToken = this.sessionRepo.getAccessToken();
        d_2.i(accessToken);
        // Adds the session token to every outgoing request
        ((c_2) builder.c).f("Mountbit-Auth", accessToken);
        return realChain.a(builder.d());
    }
}
