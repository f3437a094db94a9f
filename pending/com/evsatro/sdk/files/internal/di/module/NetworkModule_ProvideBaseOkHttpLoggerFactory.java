package com.evsatro.sdk.files.internal.di.module;

import Ic.a_2;

import com.evsatro.sdk.core.logger.LoggerWrapper;

import ea.w0_2;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Factory for the base logger that providesHttpLoggingInterceptor consumes. The log wrapper is
 * taken from its provider on every get().
 */
public final class NetworkModule_ProvideBaseOkHttpLoggerFactory implements Factory {
    private final NetworkModule module;
    private final Provider<LoggerWrapper> logProvider;

    public NetworkModule_ProvideBaseOkHttpLoggerFactory(NetworkModule module, Provider<LoggerWrapper> logProvider) {
        this.module = module;
        this.logProvider = logProvider;
    }

    public static NetworkModule_ProvideBaseOkHttpLoggerFactory create(NetworkModule module, Provider<LoggerWrapper> logProvider) {
        return new NetworkModule_ProvideBaseOkHttpLoggerFactory(module, logProvider);
    }

    /**
     * Delegates to the module and runs the result through w0_2.h.
     */
    public static a_2 provideBaseOkHttpLogger(NetworkModule module, LoggerWrapper log) {
        a_2 logger = module.provideBaseOkHttpLogger(log);
        w0_2.h(logger);
        return logger;
    }

    @Override
    public a_2 get() {
        return provideBaseOkHttpLogger(this.module, this.logProvider.get());
    }
}
