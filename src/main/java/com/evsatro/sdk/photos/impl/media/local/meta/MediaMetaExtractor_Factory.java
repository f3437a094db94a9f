/*
 * Dagger factory that builds a MediaMetaExtractor from a Context and a LoggerWrapper. The factory
 * keeps no extractor itself: each get() call asks both providers for a value and passes them to
 * newInstance. create is the static way to obtain the factory, while newInstance lets callers
 * build the extractor straight from ready values without providers.
 */
package com.evsatro.sdk.photos.impl.media.local.meta;

import android.content.Context;

import com.evsatro.sdk.core.logger.LoggerWrapper;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class MediaMetaExtractor_Factory implements Factory {
    private final Provider<Context> contextProvider;
    private final Provider<LoggerWrapper> loggerProvider;

    public MediaMetaExtractor_Factory(Provider<Context> contextProvider,
                                      Provider<LoggerWrapper> loggerProvider) {
        this.contextProvider = contextProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public MediaMetaExtractor get() {
        // Provider order matches the constructor: context first, then logger.
        return newInstance(contextProvider.get(), loggerProvider.get());
    }

    public static MediaMetaExtractor_Factory create(Provider<Context> contextProvider,
                                                    Provider<LoggerWrapper> loggerProvider) {
        return new MediaMetaExtractor_Factory(contextProvider, loggerProvider);
    }

    public static MediaMetaExtractor newInstance(Context context, LoggerWrapper logger) {
        return new MediaMetaExtractor(context, logger);
    }
}
