/*
 * Supplies an IncrementalSync to the Dagger graph by holding a SyncModule and five providers: the
 * history reader, history sender, node saver repository, node list repository and logger. Each
 * get() call asks every provider for a value and hands them, with the module, to the static
 * provideIncrementalSynchronizer. That method calls SyncModule.provideIncrementalSynchronizer and
 * rejects a null result. The constructor and create take the same arguments in the same order. No
 * state is kept between calls apart from the stored module and providers.
 */
package com.evsatro.sdk.files.internal.di.module;

import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.files.internal.core.sync.HistoryReader;
import com.evsatro.sdk.files.internal.core.sync.HistorySender;
import com.evsatro.sdk.files.internal.core.sync.IncrementalSync;
import com.evsatro.sdk.files.internal.core.sync.repo.NodeSaverRepository;
import com.evsatro.sdk.files.internal.usecase.repo.NodeListRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SyncModule_ProvideIncrementalSynchronizerFactory implements Factory {
    /**
     * The module whose provideIncrementalSynchronizer builds the value; it is set once here and
     * reused by every get().
     */
    private final SyncModule module;

    private final Provider<HistoryReader> historyReaderProvider;

    private final Provider<HistorySender> historySenderProvider;

    private final Provider<NodeSaverRepository> nodeSaverRepositoryProvider;

    private final Provider<NodeListRepository> nodeListRepositoryProvider;

    private final Provider<LoggerWrapper> loggerProvider;

    /**
     * Only stores the references. No provider is called here, so no dependency is built until
     * get() runs.
     */
    public SyncModule_ProvideIncrementalSynchronizerFactory(SyncModule module,
            Provider<HistoryReader> historyReaderProvider,
            Provider<HistorySender> historySenderProvider,
            Provider<NodeSaverRepository> nodeSaverRepositoryProvider,
            Provider<NodeListRepository> nodeListRepositoryProvider,
            Provider<LoggerWrapper> loggerProvider) {
        this.module = module;
        this.historyReaderProvider = historyReaderProvider;
        this.historySenderProvider = historySenderProvider;
        this.nodeSaverRepositoryProvider = nodeSaverRepositoryProvider;
        this.nodeListRepositoryProvider = nodeListRepositoryProvider;
        this.loggerProvider = loggerProvider;
    }

    /**
     * Static equivalent of the constructor; the providers must be passed as reader, sender, saver
     * repository, list repository, logger, which is the order get() forwards them in.
     */
    public static SyncModule_ProvideIncrementalSynchronizerFactory create(SyncModule module,
            Provider<HistoryReader> historyReaderProvider,
            Provider<HistorySender> historySenderProvider,
            Provider<NodeSaverRepository> nodeSaverRepositoryProvider,
            Provider<NodeListRepository> nodeListRepositoryProvider,
            Provider<LoggerWrapper> loggerProvider) {
        return new SyncModule_ProvideIncrementalSynchronizerFactory(module, historyReaderProvider, historySenderProvider, nodeSaverRepositoryProvider, nodeListRepositoryProvider, loggerProvider);
    }

    /**
     * Both get() and callers that already hold the dependencies go through here. The module's
     * result is handed to Preconditions.checkNotNullFromProvides before it is returned, so anything added here applies to both
     * paths.
     */
    public static IncrementalSync provideIncrementalSynchronizer(SyncModule instance,
            HistoryReader historyReader, HistorySender historySender,
            NodeSaverRepository nodeSaverRepository, NodeListRepository nodeListRepository,
            LoggerWrapper logger) {
        IncrementalSync provideIncrementalSynchronizer = instance.provideIncrementalSynchronizer(historyReader, historySender, nodeSaverRepository, nodeListRepository, logger);
        // A null from the module becomes a NullPointerException here, so a null IncrementalSync
        // never reaches the code that asked for one.
        Preconditions.checkNotNullFromProvides(provideIncrementalSynchronizer);
        return provideIncrementalSynchronizer;
    }

    @Override
    public IncrementalSync get() {
        // Java evaluates these provider calls left to right before the module runs, so an
        // exception from, say, the history reader provider stops the later providers from being
        // asked; whether the values are new or shared is up to each provider.
        return provideIncrementalSynchronizer(this.module, this.historyReaderProvider.get(), this.historySenderProvider.get(), this.nodeSaverRepositoryProvider.get(), this.nodeListRepositoryProvider.get(), this.loggerProvider.get());
    }
}
