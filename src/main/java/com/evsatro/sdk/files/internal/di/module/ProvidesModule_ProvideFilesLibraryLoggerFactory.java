/*
 * Produces the library logger binding. get() resolves the parent LoggerWrapper and hands it, with
 * the stored ProvidesModule, to the static provideFilesLibraryLogger. That method asks the module
 * for a child logger and rejects a null result. Nothing is cached in this class, so each get()
 * call runs createChild again.
 */
package com.evsatro.sdk.files.internal.di.module;

import com.evsatro.sdk.core.logger.LoggerWrapper;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ProvidesModule_ProvideFilesLibraryLoggerFactory implements Factory {
    private final ProvidesModule module;
    private final Provider<LoggerWrapper> loggerWrapperProvider;

    public ProvidesModule_ProvideFilesLibraryLoggerFactory(ProvidesModule module, Provider<LoggerWrapper> loggerWrapperProvider) {
        this.module = module;
        this.loggerWrapperProvider = loggerWrapperProvider;
    }

    @Override
    public LoggerWrapper get() {
        return provideFilesLibraryLogger(module, loggerWrapperProvider.get());
    }

    public static ProvidesModule_ProvideFilesLibraryLoggerFactory create(ProvidesModule module, Provider<LoggerWrapper> loggerWrapperProvider) {
        // Only stores the module and provider; no logger is made until get().
        return new ProvidesModule_ProvideFilesLibraryLoggerFactory(module, loggerWrapperProvider);
    }

    /**
     * The module's child logger goes through Preconditions.checkNotNullFromProvides before it is returned.
     */
    public static LoggerWrapper provideFilesLibraryLogger(ProvidesModule instance, LoggerWrapper loggerWrapper) {
        LoggerWrapper childLogger = instance.provideFilesLibraryLogger(loggerWrapper);
        Preconditions.checkNotNullFromProvides(childLogger);
        return childLogger;
    }
}
