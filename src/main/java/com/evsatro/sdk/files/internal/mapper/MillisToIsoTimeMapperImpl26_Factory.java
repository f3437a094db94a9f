/*
 * Dagger factory that builds MillisToIsoTimeMapperImpl26, supplying its one LoggerWrapper
 * dependency through a provider.
 */
package com.evsatro.sdk.files.internal.mapper;

import com.evsatro.sdk.core.logger.LoggerWrapper;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class MillisToIsoTimeMapperImpl26_Factory implements Factory {
    private final Provider<LoggerWrapper> loggerProvider;

    /**
     * The provider is stored and only resolved when get runs.
     */
    public MillisToIsoTimeMapperImpl26_Factory(Provider<LoggerWrapper> provider) {
        this.loggerProvider = provider;
    }

    public static MillisToIsoTimeMapperImpl26_Factory create(Provider<LoggerWrapper> provider) {
        return new MillisToIsoTimeMapperImpl26_Factory(provider);
    }

    public static MillisToIsoTimeMapperImpl26 newInstance(LoggerWrapper loggerWrapper) {
        return new MillisToIsoTimeMapperImpl26(loggerWrapper);
    }

    @Override
    public MillisToIsoTimeMapperImpl26 get() {
        // Each call resolves the logger provider and builds a new mapper instance.
        return newInstance(this.loggerProvider.get());
    }
}
