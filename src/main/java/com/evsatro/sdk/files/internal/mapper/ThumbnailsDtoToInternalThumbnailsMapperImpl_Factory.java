/*
 * Dagger factory that builds a new thumbnails mapper on each get(). Its only dependency is a
 * LoggerWrapper, taken from the stored provider at call time.
 */
package com.evsatro.sdk.files.internal.mapper;

import com.evsatro.sdk.core.logger.LoggerWrapper;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ThumbnailsDtoToInternalThumbnailsMapperImpl_Factory implements Factory {
    /**
     * The provider is kept unresolved until get(), so each mapper receives whatever logger the
     * binding supplies at that moment.
     */
    private final Provider<LoggerWrapper> loggerProvider;

    public ThumbnailsDtoToInternalThumbnailsMapperImpl_Factory(Provider<LoggerWrapper> provider) {
        this.loggerProvider = provider;
    }

    public static ThumbnailsDtoToInternalThumbnailsMapperImpl_Factory create(Provider<LoggerWrapper> provider) {
        return new ThumbnailsDtoToInternalThumbnailsMapperImpl_Factory(provider);
    }

    /**
     * This builds the mapper directly from a logger that is already in hand.
     */
    public static ThumbnailsDtoToInternalThumbnailsMapperImpl newInstance(LoggerWrapper loggerWrapper) {
        return new ThumbnailsDtoToInternalThumbnailsMapperImpl(loggerWrapper);
    }

    @Override
    public ThumbnailsDtoToInternalThumbnailsMapperImpl get() {
        return newInstance(this.loggerProvider.get());
    }
}
