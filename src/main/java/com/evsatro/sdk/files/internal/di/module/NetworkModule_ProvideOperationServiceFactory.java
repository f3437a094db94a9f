/*
 * Supplies the Retrofit OperationService to Dagger. On each get(), the session repository, base
 * client and Interceptor are fetched from their providers. They are passed to
 * NetworkModule.provideOperationService through the static method, whose null check covers both
 * entry points. The module derives a new client that keeps the base client's timeouts and appends
 * the Interceptor. It then binds a Retrofit instance to the base URL the repository holds at that
 * moment.
 */
package com.evsatro.sdk.files.internal.di.module;

import com.evsatro.sdk.files.internal.repository.session.SessionRepository;
import com.evsatro.sdk.files.internal.rest.OperationService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

import okhttp3.OkHttpClient;
import okhttp3.Interceptor;

public final class NetworkModule_ProvideOperationServiceFactory implements Factory {
    private final NetworkModule module;
    private final Provider<SessionRepository> sessionRepoProvider;
    /**
     * Source of the base client; the derived operation client copies its interceptors and shares
     * its connection pool.
     */
    private final Provider<OkHttpClient> okHttpClientProvider;
    /**
     * The Interceptor the module appends after those copied from the base client.
     */
    private final Provider<Interceptor> loggerInterceptorProvider;

    public NetworkModule_ProvideOperationServiceFactory(NetworkModule module, Provider<SessionRepository> sessionRepoProvider, Provider<OkHttpClient> okHttpClientProvider, Provider<Interceptor> loggerInterceptorProvider) {
        this.module = module;
        this.sessionRepoProvider = sessionRepoProvider;
        this.okHttpClientProvider = okHttpClientProvider;
        this.loggerInterceptorProvider = loggerInterceptorProvider;
    }

    public static NetworkModule_ProvideOperationServiceFactory create(NetworkModule module, Provider<SessionRepository> sessionRepoProvider, Provider<OkHttpClient> okHttpClientProvider, Provider<Interceptor> loggerInterceptorProvider) {
        return new NetworkModule_ProvideOperationServiceFactory(module, sessionRepoProvider, okHttpClientProvider, loggerInterceptorProvider);
    }

    /**
     * Static form for callers that already hold the dependencies. The module result is passed to
     * Preconditions.checkNotNullFromProvides before it is returned.
     */
    public static OperationService provideOperationService(NetworkModule module, SessionRepository sessionRepo, OkHttpClient okHttpClient, Interceptor loggerInterceptor) {
        OperationService service = module.provideOperationService(sessionRepo, okHttpClient, loggerInterceptor);
        Preconditions.checkNotNullFromProvides(service);
        return service;
    }

    @Override
    public OperationService get() {
        // Argument order follows the module method: repository, client, interceptor. A null from
        // any provider fails the module's parameter checks before Retrofit is touched.
        return provideOperationService(this.module, this.sessionRepoProvider.get(), this.okHttpClientProvider.get(), this.loggerInterceptorProvider.get());
    }
}
