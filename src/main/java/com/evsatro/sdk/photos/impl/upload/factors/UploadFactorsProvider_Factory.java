/*
 * Builds UploadFactorsProvider instances for dependency injection from a set of Analyzer objects
 * and a LoggerWrapper. create only wraps the two providers, while get reads both providers on
 * every call and passes their values to newInstance, which calls the constructor directly, so each
 * get yields a new UploadFactorsProvider.
 */
package com.evsatro.sdk.photos.impl.upload.factors;

import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.photos.impl.upload.factors.analyzers.Analyzer;

import java.util.Set;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class UploadFactorsProvider_Factory implements Factory {
    private final Provider<Set<Analyzer>> analyzersProvider;
    private final Provider<LoggerWrapper> loggerProvider;

    public UploadFactorsProvider_Factory(Provider<Set<Analyzer>> analyzersProvider,
            Provider<LoggerWrapper> loggerProvider) {
        this.analyzersProvider = analyzersProvider;
        this.loggerProvider = loggerProvider;
    }

    public static UploadFactorsProvider_Factory create(Provider<Set<Analyzer>> analyzersProvider,
            Provider<LoggerWrapper> loggerProvider) {
        return new UploadFactorsProvider_Factory(analyzersProvider, loggerProvider);
    }

    /**
     * Argument order here must match the UploadFactorsProvider constructor: the analyzer set
     * first, the logger second.
     */
    public static UploadFactorsProvider newInstance(Set<Analyzer> set, LoggerWrapper loggerWrapper) {
        return new UploadFactorsProvider(set, loggerWrapper);
    }

    @Override
    public UploadFactorsProvider get() {
        return newInstance(this.analyzersProvider.get(), this.loggerProvider.get());
    }
}
