/*
 * Supplies the photo library logger that the module marks PhotosLogger: get() obtains a base
 * LoggerWrapper, and the module derives a child from it tagged "Ph".
 */
package com.evsatro.sdk.photos.impl.dagger.modules.utils;

import com.evsatro.sdk.core.logger.LoggerWrapper;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class UtilsProvideModule_ProvidePhotoLibraryLoggerFactory implements Factory {
    private final Provider<LoggerWrapper> loggerWrapperProvider;
    private final UtilsProvideModule module;

    public UtilsProvideModule_ProvidePhotoLibraryLoggerFactory(UtilsProvideModule utilsProvideModule, Provider<LoggerWrapper> provider) {
        this.module = utilsProvideModule;
        this.loggerWrapperProvider = provider;
    }

    public static UtilsProvideModule_ProvidePhotoLibraryLoggerFactory create(UtilsProvideModule utilsProvideModule, Provider<LoggerWrapper> provider) {
        return new UtilsProvideModule_ProvidePhotoLibraryLoggerFactory(utilsProvideModule, provider);
    }

    /**
     * A null base wrapper fails in the module's parameter check, and a null child fails in
     * checkNotNull with a NullPointerException.
     */
    public static LoggerWrapper providePhotoLibraryLogger(UtilsProvideModule utilsProvideModule, LoggerWrapper loggerWrapper) {
        LoggerWrapper providePhotoLibraryLogger = utilsProvideModule.providePhotoLibraryLogger(loggerWrapper);
        Preconditions.checkNotNull(providePhotoLibraryLogger);
        return providePhotoLibraryLogger;
    }

    @Override
    public LoggerWrapper get() {
        // A new child logger is requested from the base wrapper on every call.
        return providePhotoLibraryLogger(this.module, this.loggerWrapperProvider.get());
    }
}
