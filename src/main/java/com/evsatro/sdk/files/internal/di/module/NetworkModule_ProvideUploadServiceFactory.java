/*
 * Supplies the Retrofit UploadService to Dagger. get() resolves the session repository, base
 * OkHttpClient and Interceptor from their providers and hands them through the static
 * provideUploadService to NetworkModule. The result is null-checked before it is returned. The
 * module derives a client with 30-second connect, read and write timeouts that does not retry
 * after a connection failure. It appends the Interceptor and binds Retrofit to the base URL read
 * at that call.
 */
package com.evsatro.sdk.files.internal.di.module;

import com.evsatro.sdk.files.internal.repository.session.SessionRepository;
import com.evsatro.sdk.files.internal.rest.UploadService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

import okhttp3.OkHttpClient;
import okhttp3.Interceptor;

public final class NetworkModule_ProvideUploadServiceFactory implements Factory {
    private final NetworkModule module;
    private final Provider<SessionRepository> sessionRepoProvider;
    /**
     * Base client for the upload client; the module copies its interceptors and connection pool
     * but overrides timeouts and retry.
     */
    private final Provider<OkHttpClient> okHttpClientProvider;
    /**
     * Appended by the module after the interceptors copied from the base client.
     */
    private final Provider<Interceptor> loggerInterceptorProvider;

    public NetworkModule_ProvideUploadServiceFactory(NetworkModule module, Provider<SessionRepository> sessionRepoProvider, Provider<OkHttpClient> okHttpClientProvider, Provider<Interceptor> loggerInterceptorProvider) {
        this.module = module;
        this.sessionRepoProvider = sessionRepoProvider;
        this.okHttpClientProvider = okHttpClientProvider;
        this.loggerInterceptorProvider = loggerInterceptorProvider;
    }

    public static NetworkModule_ProvideUploadServiceFactory create(NetworkModule module, Provider<SessionRepository> sessionRepoProvider, Provider<OkHttpClient> okHttpClientProvider, Provider<Interceptor> loggerInterceptorProvider) {
        return new NetworkModule_ProvideUploadServiceFactory(module, sessionRepoProvider, okHttpClientProvider, loggerInterceptorProvider);
    }

    /**
     * Static form for callers that already hold the dependencies. The module result passes Preconditions.checkNotNullFromProvides
     * before it reaches the caller.
     */
    public static UploadService provideUploadService(NetworkModule module, SessionRepository sessionRepo, OkHttpClient okHttpClient, Interceptor loggerInterceptor) {
        UploadService service = module.provideUploadService(sessionRepo, okHttpClient, loggerInterceptor);
        Preconditions.checkNotNullFromProvides(service);
        return service;
    }

    @Override
    public UploadService get() {
        // Each call builds a new client and Retrofit instance in the module, since neither this
        // factory nor the module keeps a service.
        return provideUploadService(this.module, this.sessionRepoProvider.get(), this.okHttpClientProvider.get(), this.loggerInterceptorProvider.get());
    }
}
