package com.evsatro.sdk.files.internal.di.module;

import Ic.a_2;

import ea.w0_2;

import javax.inject.Provider;

import dagger.internal.Factory;

import xc.w_2;

/**
 * Factory for the unqualified w_2 binding. The service providers receive this interceptor as their
 * loggerInterceptor.
 */
public final class NetworkModule_ProvidesHttpLoggingInterceptorFactory implements Factory {
    private final NetworkModule module;
    private final Provider<a_2> okHttpLoggerProvider;

    public NetworkModule_ProvidesHttpLoggingInterceptorFactory(NetworkModule module, Provider<a_2> okHttpLoggerProvider) {
        this.module = module;
        this.okHttpLoggerProvider = okHttpLoggerProvider;
    }

    public static NetworkModule_ProvidesHttpLoggingInterceptorFactory create(NetworkModule module, Provider<a_2> okHttpLoggerProvider) {
        return new NetworkModule_ProvidesHttpLoggingInterceptorFactory(module, okHttpLoggerProvider);
    }

    /**
     * The module result passes through w0_2.h before it is returned.
     */
    public static w_2 providesHttpLoggingInterceptor(NetworkModule module, a_2 okHttpLogger) {
        w_2 interceptor = module.providesHttpLoggingInterceptor(okHttpLogger);
        w0_2.h(interceptor);
        return interceptor;
    }

    @Override
    public w_2 get() {
        return providesHttpLoggingInterceptor(this.module, this.okHttpLoggerProvider.get());
    }
}
