/*
 * A dependency-injection factory builds AuthInterceptorImpl: it keeps a SessionRepository provider
 * and, on each get(), resolves the repository and passes it to the constructor.
 */
package com.evsatro.sdk.files.internal.rest.interceptor;

import com.evsatro.sdk.files.internal.repository.session.SessionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthInterceptorImpl_Factory implements Factory {
    private final Provider<SessionRepository> sessionRepoProvider;

    /**
     * The provider is only stored here; nothing is resolved until get() is called.
     */
    public AuthInterceptorImpl_Factory(Provider<SessionRepository> sessionRepoProvider) {
        this.sessionRepoProvider = sessionRepoProvider;
    }

    public static AuthInterceptorImpl_Factory create(Provider<SessionRepository> provider) {
        return new AuthInterceptorImpl_Factory(provider);
    }

    public static AuthInterceptorImpl newInstance(SessionRepository sessionRepository) {
        return new AuthInterceptorImpl(sessionRepository);
    }

    @Override
    public AuthInterceptorImpl get() {
        return newInstance(this.sessionRepoProvider.get());
    }
}
