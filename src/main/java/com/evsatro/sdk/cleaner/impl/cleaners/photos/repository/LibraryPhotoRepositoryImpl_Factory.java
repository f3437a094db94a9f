/*
 * Supplies LibraryPhotoRepositoryImpl instances to the dependency graph from three providers: a
 * Context, a PhotoManager and a LoggerWrapper. create only stores the providers. get resolves all
 * three at call time and passes the values to newInstance, which callers can also use directly
 * with objects they already have.
 */
package com.evsatro.sdk.cleaner.impl.cleaners.photos.repository;

import android.content.Context;

import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.photos.PhotoManager;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class LibraryPhotoRepositoryImpl_Factory implements Factory {
    private final Provider<Context> contextProvider;
    private final Provider<LoggerWrapper> loggerProvider;
    private final Provider<PhotoManager> photoManagerProvider;

    /**
     * Parameters arrive as context, photo manager, logger, the same order newInstance takes,
     * although the fields are declared in a different order.
     */
    public LibraryPhotoRepositoryImpl_Factory(Provider<Context> provider, Provider<PhotoManager> provider2, Provider<LoggerWrapper> provider3) {
        this.contextProvider = provider;
        this.photoManagerProvider = provider2;
        this.loggerProvider = provider3;
    }

    public static LibraryPhotoRepositoryImpl_Factory create(Provider<Context> provider, Provider<PhotoManager> provider2, Provider<LoggerWrapper> provider3) {
        return new LibraryPhotoRepositoryImpl_Factory(provider, provider2, provider3);
    }

    public static LibraryPhotoRepositoryImpl newInstance(Context context, PhotoManager photoManager, LoggerWrapper loggerWrapper) {
        return new LibraryPhotoRepositoryImpl(context, photoManager, loggerWrapper);
    }

    @Override // javax.inject.Provider
    public LibraryPhotoRepositoryImpl get() {
        return newInstance(this.contextProvider.get(), this.photoManagerProvider.get(), this.loggerProvider.get());
    }
}
