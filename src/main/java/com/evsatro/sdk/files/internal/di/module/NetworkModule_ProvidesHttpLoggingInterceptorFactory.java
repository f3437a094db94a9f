/*
 * Supplies the HTTP logging Interceptor to Dagger. get() takes an HttpLoggingInterceptor.Logger
 * from its provider and passes it through the static method to
 * NetworkModule.providesHttpLoggingInterceptor. The module sets the interceptor to header level
 * with one header masked. The null check rejects an empty result, and a new interceptor is built
 * on each get().
 */
package com.evsatro.sdk.files.internal.di.module;

import okhttp3.logging.HttpLoggingInterceptor;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

import okhttp3.Interceptor;

public final class NetworkModule_ProvidesHttpLoggingInterceptorFactory implements Factory {
    private final NetworkModule module;
    /**
     * The sink that receives every log line; in the module its parameter is selected by the
     * NetBaseLogger annotation.
     */
    private final Provider<HttpLoggingInterceptor.Logger> okHttpLoggerProvider;

    public NetworkModule_ProvidesHttpLoggingInterceptorFactory(NetworkModule module, Provider<HttpLoggingInterceptor.Logger> okHttpLoggerProvider) {
        this.module = module;
        this.okHttpLoggerProvider = okHttpLoggerProvider;
    }

    public static NetworkModule_ProvidesHttpLoggingInterceptorFactory create(NetworkModule module, Provider<HttpLoggingInterceptor.Logger> okHttpLoggerProvider) {
        return new NetworkModule_ProvidesHttpLoggingInterceptorFactory(module, okHttpLoggerProvider);
    }

    /**
     * The module result passes through Preconditions.checkNotNullFromProvides before it is returned.
     */
    public static Interceptor providesHttpLoggingInterceptor(NetworkModule module, HttpLoggingInterceptor.Logger okHttpLogger) {
        Interceptor interceptor = module.providesHttpLoggingInterceptor(okHttpLogger);
        Preconditions.checkNotNullFromProvides(interceptor);
        return interceptor;
    }

    @Override
    public Interceptor get() {
        // No instance is kept here, so each call yields a separately configured interceptor.
        return providesHttpLoggingInterceptor(this.module, this.okHttpLoggerProvider.get());
    }
}
