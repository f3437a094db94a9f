/*
 * Supplies the OkHttp log sink to Dagger. get() takes a LoggerWrapper from its provider and has
 * NetworkModule wrap it in a BaseOkHttpLoggerImpl, with a null check on the way out. A new wrapper
 * is built on each get(), since neither this factory nor the module keeps one.
 */
package com.evsatro.sdk.files.internal.di.module;

import okhttp3.logging.HttpLoggingInterceptor;

import com.evsatro.sdk.core.logger.LoggerWrapper;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class NetworkModule_ProvideBaseOkHttpLoggerFactory implements Factory {
    private final NetworkModule module;
    /**
     * The LoggerWrapper to be wrapped; the matching module parameter carries the LibraryLogger
     * annotation.
     */
    private final Provider<LoggerWrapper> logProvider;

    public NetworkModule_ProvideBaseOkHttpLoggerFactory(NetworkModule module, Provider<LoggerWrapper> logProvider) {
        this.module = module;
        this.logProvider = logProvider;
    }

    public static NetworkModule_ProvideBaseOkHttpLoggerFactory create(NetworkModule module, Provider<LoggerWrapper> logProvider) {
        return new NetworkModule_ProvideBaseOkHttpLoggerFactory(module, logProvider);
    }

    /**
     * Delegates to the module and runs the result through Preconditions.checkNotNullFromProvides.
     */
    public static HttpLoggingInterceptor.Logger provideBaseOkHttpLogger(NetworkModule module, LoggerWrapper log) {
        HttpLoggingInterceptor.Logger logger = module.provideBaseOkHttpLogger(log);
        Preconditions.checkNotNullFromProvides(logger);
        return logger;
    }

    @Override
    public HttpLoggingInterceptor.Logger get() {
        // The provider is resolved before the module runs, so a null LoggerWrapper fails the
        // module's parameter check.
        return provideBaseOkHttpLogger(this.module, this.logProvider.get());
    }
}
