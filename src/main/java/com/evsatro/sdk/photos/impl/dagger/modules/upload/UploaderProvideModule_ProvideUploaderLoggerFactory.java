/*
 * Supplies the uploader's LoggerWrapper by passing a base LoggerWrapper from its provider to the
 * module's provideUploaderLogger and returning the result after a null check.
 */
package com.evsatro.sdk.photos.impl.dagger.modules.upload;

import com.evsatro.sdk.core.logger.LoggerWrapper;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class UploaderProvideModule_ProvideUploaderLoggerFactory implements Factory {
    private final Provider<LoggerWrapper> loggerProvider;
    private final UploaderProvideModule module;

    public UploaderProvideModule_ProvideUploaderLoggerFactory(UploaderProvideModule uploaderProvideModule, Provider<LoggerWrapper> provider) {
        this.module = uploaderProvideModule;
        this.loggerProvider = provider;
    }

    public static UploaderProvideModule_ProvideUploaderLoggerFactory create(UploaderProvideModule uploaderProvideModule, Provider<LoggerWrapper> provider) {
        return new UploaderProvideModule_ProvideUploaderLoggerFactory(uploaderProvideModule, provider);
    }

    /**
     * Input and output are both LoggerWrapper; the module decides which wrapper is returned, and a
     * null one makes checkNotNull throw a NullPointerException.
     */
    public static LoggerWrapper provideUploaderLogger(UploaderProvideModule uploaderProvideModule, LoggerWrapper loggerWrapper) {
        LoggerWrapper provideUploaderLogger = uploaderProvideModule.provideUploaderLogger(loggerWrapper);
        Preconditions.checkNotNull(provideUploaderLogger);
        return provideUploaderLogger;
    }

    @Override
    public LoggerWrapper get() {
        // The base logger is fetched again and the module is called again on each get().
        return provideUploaderLogger(this.module, this.loggerProvider.get());
    }
}
