/*
 * Supplies the Retrofit DownloadService to Dagger. get() pulls the session repository, the base
 * OkHttpClient and an Interceptor from their providers, in that order. It hands them to
 * NetworkModule.provideDownloadService through the static method, which rejects a null result.
 * Each get() makes the module build a new OkHttpClient and Retrofit instance and read the base URL
 * again. A service obtained after the session's base URL changes therefore points at the new URL.
 */
package com.evsatro.sdk.files.internal.di.module;

import com.evsatro.sdk.files.internal.repository.session.SessionRepository;
import com.evsatro.sdk.files.internal.rest.DownloadService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

import okhttp3.OkHttpClient;
import okhttp3.Interceptor;

public final class NetworkModule_ProvideDownloadServiceFactory implements Factory {
    private final NetworkModule module;
    private final Provider<SessionRepository> sessionRepoProvider;
    /**
     * The client that the module derives the download client from; the derived client shares its
     * connection pool.
     */
    private final Provider<OkHttpClient> okHttpClientProvider;
    private final Provider<Interceptor> loggerInterceptorProvider;

    public NetworkModule_ProvideDownloadServiceFactory(NetworkModule module, Provider<SessionRepository> sessionRepoProvider, Provider<OkHttpClient> okHttpClientProvider, Provider<Interceptor> loggerInterceptorProvider) {
        this.module = module;
        this.sessionRepoProvider = sessionRepoProvider;
        this.okHttpClientProvider = okHttpClientProvider;
        this.loggerInterceptorProvider = loggerInterceptorProvider;
    }

    public static NetworkModule_ProvideDownloadServiceFactory create(NetworkModule module, Provider<SessionRepository> sessionRepoProvider, Provider<OkHttpClient> okHttpClientProvider, Provider<Interceptor> loggerInterceptorProvider) {
        return new NetworkModule_ProvideDownloadServiceFactory(module, sessionRepoProvider, okHttpClientProvider, loggerInterceptorProvider);
    }

    /**
     * Static form for callers that already hold the dependencies. The module result passes Preconditions.checkNotNullFromProvides
     * before it is returned.
     */
    public static DownloadService provideDownloadService(NetworkModule module, SessionRepository sessionRepo, OkHttpClient okHttpClient, Interceptor loggerInterceptor) {
        DownloadService service = module.provideDownloadService(sessionRepo, okHttpClient, loggerInterceptor);
        Preconditions.checkNotNullFromProvides(service);
        return service;
    }

    @Override
    public DownloadService get() {
        // All three providers are resolved before the module runs, so a failure in any of them
        // surfaces here, before any client is built.
        return provideDownloadService(this.module, this.sessionRepoProvider.get(), this.okHttpClientProvider.get(), this.loggerInterceptorProvider.get());
    }
}
