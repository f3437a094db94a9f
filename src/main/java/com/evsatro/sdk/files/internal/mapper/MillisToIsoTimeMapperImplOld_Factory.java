/*
 * Dagger factory that builds MillisToIsoTimeMapperImplOld, supplying its one LoggerWrapper
 * dependency through a provider.
 */
package com.evsatro.sdk.files.internal.mapper;

import com.evsatro.sdk.core.logger.LoggerWrapper;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class MillisToIsoTimeMapperImplOld_Factory implements Factory {
    private final Provider<LoggerWrapper> loggerProvider;

    /**
     * The provider is stored and only resolved when get runs.
     */
    public MillisToIsoTimeMapperImplOld_Factory(Provider<LoggerWrapper> provider) {
        this.loggerProvider = provider;
    }

    public static MillisToIsoTimeMapperImplOld_Factory create(Provider<LoggerWrapper> provider) {
        return new MillisToIsoTimeMapperImplOld_Factory(provider);
    }

    public static MillisToIsoTimeMapperImplOld newInstance(LoggerWrapper loggerWrapper) {
        return new MillisToIsoTimeMapperImplOld(loggerWrapper);
    }

    @Override
    public MillisToIsoTimeMapperImplOld get() {
        // Each call resolves the logger provider and builds a new mapper instance.
        return newInstance(this.loggerProvider.get());
    }
}
