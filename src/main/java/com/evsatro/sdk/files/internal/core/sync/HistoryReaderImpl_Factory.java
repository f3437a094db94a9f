/*
 * Dagger factory for HistoryReaderImpl, which needs an incoming history repository, a history
 * applicator repository and a logger. Construction and create only keep the providers. Each get
 * pulls one instance from each provider and hands them to newInstance, which calls the
 * HistoryReaderImpl constructor, so repeated calls give separate readers even when the
 * repositories they receive are shared.
 */
package com.evsatro.sdk.files.internal.core.sync;

import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.files.internal.core.sync.repo.HistoryApplicatorRepository;
import com.evsatro.sdk.files.internal.core.sync.repo.IncomingHistoryRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class HistoryReaderImpl_Factory implements Factory<HistoryReaderImpl> {
    private final Provider<IncomingHistoryRepository> incomingHistoryRepoProvider;
    private final Provider<HistoryApplicatorRepository> historyApplicatorRepoProvider;
    private final Provider<LoggerWrapper> loggerProvider;

    public HistoryReaderImpl_Factory(Provider<IncomingHistoryRepository> incomingHistoryRepoProvider, Provider<HistoryApplicatorRepository> historyApplicatorRepoProvider, Provider<LoggerWrapper> loggerProvider) {
        this.incomingHistoryRepoProvider = incomingHistoryRepoProvider;
        this.historyApplicatorRepoProvider = historyApplicatorRepoProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public HistoryReaderImpl get() {
        // The providers are called once per get, in constructor order: incoming repository,
        // applicator repository, logger.
        return newInstance(incomingHistoryRepoProvider.get(), historyApplicatorRepoProvider.get(), loggerProvider.get());
    }

    public static HistoryReaderImpl_Factory create(Provider<IncomingHistoryRepository> incomingHistoryRepoProvider, Provider<HistoryApplicatorRepository> historyApplicatorRepoProvider, Provider<LoggerWrapper> loggerProvider) {
        return new HistoryReaderImpl_Factory(incomingHistoryRepoProvider, historyApplicatorRepoProvider, loggerProvider);
    }

    /**
     * Static path for callers that already hold the dependencies.
     */
    public static HistoryReaderImpl newInstance(IncomingHistoryRepository incomingHistoryRepo, HistoryApplicatorRepository historyApplicatorRepo, LoggerWrapper logger) {
        return new HistoryReaderImpl(incomingHistoryRepo, historyApplicatorRepo, logger);
    }
}
