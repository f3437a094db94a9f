/*
 * Dagger factory for HistorySenderImpl, wiring a local history fetch repository, an outgoing
 * history repository and a logger. Building the factory stores the providers without calling them.
 * On each get, every provider is asked for an instance and the results go through newInstance to
 * the HistorySenderImpl constructor, giving a new sender per call even if the repositories handed
 * out are shared.
 */
package com.evsatro.sdk.files.internal.core.sync;

import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.files.internal.core.sync.repo.LocalHistoryFetchRepository;
import com.evsatro.sdk.files.internal.core.sync.repo.OutgoingHistoryRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class HistorySenderImpl_Factory implements Factory<HistorySenderImpl> {
    private final Provider<LocalHistoryFetchRepository> localHistoryFetchRepoProvider;
    private final Provider<OutgoingHistoryRepository> outgoingHistoryRepoProvider;
    private final Provider<LoggerWrapper> loggerProvider;

    public HistorySenderImpl_Factory(Provider<LocalHistoryFetchRepository> localHistoryFetchRepoProvider, Provider<OutgoingHistoryRepository> outgoingHistoryRepoProvider, Provider<LoggerWrapper> loggerProvider) {
        this.localHistoryFetchRepoProvider = localHistoryFetchRepoProvider;
        this.outgoingHistoryRepoProvider = outgoingHistoryRepoProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public HistorySenderImpl get() {
        // Dependencies are resolved here, at request time, in constructor order: local fetch
        // repository, outgoing repository, logger.
        return newInstance(localHistoryFetchRepoProvider.get(), outgoingHistoryRepoProvider.get(), loggerProvider.get());
    }

    public static HistorySenderImpl_Factory create(Provider<LocalHistoryFetchRepository> localHistoryFetchRepoProvider, Provider<OutgoingHistoryRepository> outgoingHistoryRepoProvider, Provider<LoggerWrapper> loggerProvider) {
        return new HistorySenderImpl_Factory(localHistoryFetchRepoProvider, outgoingHistoryRepoProvider, loggerProvider);
    }

    /**
     * Static entry taking instances, used by get and usable directly when no providers are
     * involved.
     */
    public static HistorySenderImpl newInstance(LocalHistoryFetchRepository localHistoryFetchRepo, OutgoingHistoryRepository outgoingHistoryRepo, LoggerWrapper logger) {
        return new HistorySenderImpl(localHistoryFetchRepo, outgoingHistoryRepo, logger);
    }
}
