/*
 * Derives a LoggerWrapper by giving the LoggerWrapper from its provider to
 * ProvideModule.providePhotoLibraryLogger and returning the module's result.
 */
package com.evsatro.sdk.documentwallet.impl.dagger.modules;

import com.evsatro.sdk.core.logger.LoggerWrapper;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ProvideModule_ProvidePhotoLibraryLoggerFactory implements Factory {
    private final ProvideModule module;
    private final Provider<LoggerWrapper> loggerWrapperProvider;

    public ProvideModule_ProvidePhotoLibraryLoggerFactory(ProvideModule module, Provider<LoggerWrapper> loggerWrapperProvider) {
        this.module = module;
        this.loggerWrapperProvider = loggerWrapperProvider;
    }

    public static ProvideModule_ProvidePhotoLibraryLoggerFactory create(ProvideModule module, Provider<LoggerWrapper> loggerWrapperProvider) {
        return new ProvideModule_ProvidePhotoLibraryLoggerFactory(module, loggerWrapperProvider);
    }

    /**
     * Input and output share the type LoggerWrapper. The module decides whether the result is the
     * input itself or a new wrapper, and a null result fails Preconditions.checkNotNull.
     */
    public static LoggerWrapper providePhotoLibraryLogger(ProvideModule module, LoggerWrapper loggerWrapper) {
        LoggerWrapper logger = module.providePhotoLibraryLogger(loggerWrapper);
        Preconditions.checkNotNull(logger);
        return logger;
    }

    /**
     * Resolves the incoming logger on each call, so nothing is cached here.
     */
    @Override
    public LoggerWrapper get() {
        return providePhotoLibraryLogger(this.module, this.loggerWrapperProvider.get());
    }
}
