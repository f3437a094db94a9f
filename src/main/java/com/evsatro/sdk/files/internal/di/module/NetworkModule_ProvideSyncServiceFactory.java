/*
 * Supplies the Retrofit SyncService to Dagger. get() resolves the session repository, base
 * OkHttpClient and Interceptor from their providers on each call. It passes them through the
 * static provideSyncService to NetworkModule, and a null result throws before returning. The
 * module derives a fresh client with the base client's timeouts plus the appended Interceptor. It
 * binds a new Retrofit instance to the base URL read from the repository at that call.
 */
package com.evsatro.sdk.files.internal.di.module;

import com.evsatro.sdk.files.internal.repository.session.SessionRepository;
import com.evsatro.sdk.files.internal.rest.SyncService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

import okhttp3.OkHttpClient;
import okhttp3.Interceptor;

public final class NetworkModule_ProvideSyncServiceFactory implements Factory {
    private final NetworkModule module;
    private final Provider<SessionRepository> sessionRepoProvider;
    /**
     * The client the sync client is derived from through newBuilder(), so both share one
     * connection pool.
     */
    private final Provider<OkHttpClient> okHttpClientProvider;
    /**
     * Appended by the module to the derived sync client, after the interceptors inherited from the
     * base client.
     */
    private final Provider<Interceptor> loggerInterceptorProvider;

    public NetworkModule_ProvideSyncServiceFactory(NetworkModule module, Provider<SessionRepository> sessionRepoProvider, Provider<OkHttpClient> okHttpClientProvider, Provider<Interceptor> loggerInterceptorProvider) {
        this.module = module;
        this.sessionRepoProvider = sessionRepoProvider;
        this.okHttpClientProvider = okHttpClientProvider;
        this.loggerInterceptorProvider = loggerInterceptorProvider;
    }

    public static NetworkModule_ProvideSyncServiceFactory create(NetworkModule module, Provider<SessionRepository> sessionRepoProvider, Provider<OkHttpClient> okHttpClientProvider, Provider<Interceptor> loggerInterceptorProvider) {
        return new NetworkModule_ProvideSyncServiceFactory(module, sessionRepoProvider, okHttpClientProvider, loggerInterceptorProvider);
    }

    /**
     * Static form used with ready dependencies. The module result goes through Preconditions.checkNotNullFromProvides before it is
     * returned.
     */
    public static SyncService provideSyncService(NetworkModule module, SessionRepository sessionRepo, OkHttpClient okHttpClient, Interceptor loggerInterceptor) {
        SyncService service = module.provideSyncService(sessionRepo, okHttpClient, loggerInterceptor);
        Preconditions.checkNotNullFromProvides(service);
        return service;
    }

    @Override
    public SyncService get() {
        // Providers are resolved before the module runs; if the session has no base URL yet, the
        // module throws while building the service.
        return provideSyncService(this.module, this.sessionRepoProvider.get(), this.okHttpClientProvider.get(), this.loggerInterceptorProvider.get());
    }
}
