/*
 * Dagger factory for IncrementalSyncImpl, which combines a history reader, a history sender, a
 * node saver repository, a node list repository and a logger. The constructor and create only
 * store the five providers. Each get calls every provider once and passes the results through
 * newInstance to the IncrementalSyncImpl constructor, so each call yields a new instance. The
 * history reader and sender come from their own providers, so whether they are shared with other
 * synchronizers depends on how those providers are bound.
 */
package com.evsatro.sdk.files.internal.core.sync;

import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.files.internal.core.sync.repo.NodeSaverRepository;
import com.evsatro.sdk.files.internal.usecase.repo.NodeListRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class IncrementalSyncImpl_Factory implements Factory<IncrementalSyncImpl> {
    private final Provider<HistoryReader> historyReaderProvider;
    private final Provider<HistorySender> historySenderProvider;
    /**
     * Supplies a NodeSaverRepository; get passes it as the third constructor argument.
     */
    private final Provider<NodeSaverRepository> interimSaverRepoProvider;
    private final Provider<NodeListRepository> nodeListRepositoryProvider;
    private final Provider<LoggerWrapper> loggerProvider;

    public IncrementalSyncImpl_Factory(Provider<HistoryReader> historyReaderProvider, Provider<HistorySender> historySenderProvider, Provider<NodeSaverRepository> interimSaverRepoProvider, Provider<NodeListRepository> nodeListRepositoryProvider, Provider<LoggerWrapper> loggerProvider) {
        this.historyReaderProvider = historyReaderProvider;
        this.historySenderProvider = historySenderProvider;
        this.interimSaverRepoProvider = interimSaverRepoProvider;
        this.nodeListRepositoryProvider = nodeListRepositoryProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public IncrementalSyncImpl get() {
        // Argument order must match the IncrementalSyncImpl constructor exactly: reader, sender,
        // saver repository, list repository, logger.
        return newInstance(historyReaderProvider.get(), historySenderProvider.get(), interimSaverRepoProvider.get(), nodeListRepositoryProvider.get(), loggerProvider.get());
    }

    public static IncrementalSyncImpl_Factory create(Provider<HistoryReader> historyReaderProvider, Provider<HistorySender> historySenderProvider, Provider<NodeSaverRepository> interimSaverRepoProvider, Provider<NodeListRepository> nodeListRepositoryProvider, Provider<LoggerWrapper> loggerProvider) {
        return new IncrementalSyncImpl_Factory(historyReaderProvider, historySenderProvider, interimSaverRepoProvider, nodeListRepositoryProvider, loggerProvider);
    }

    /**
     * Static path that builds the instance from ready dependencies; get funnels through it.
     */
    public static IncrementalSyncImpl newInstance(HistoryReader historyReader, HistorySender historySender, NodeSaverRepository interimSaverRepo, NodeListRepository nodeListRepository, LoggerWrapper logger) {
        return new IncrementalSyncImpl(historyReader, historySender, interimSaverRepo, nodeListRepository, logger);
    }
}
