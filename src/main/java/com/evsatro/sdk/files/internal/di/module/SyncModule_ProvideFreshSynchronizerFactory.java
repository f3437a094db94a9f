/*
 * Supplies the fresh Synchronizer by resolving a node reader, a history sender, a history reader
 * and a logger from their providers and calling SyncModule.provideFreshSynchronizer. Resolution
 * happens in get() rather than at construction, so the readers and the sender are obtained only
 * when a synchronizer is requested.
 */
package com.evsatro.sdk.files.internal.di.module;

import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.files.internal.core.sync.HistoryReader;
import com.evsatro.sdk.files.internal.core.sync.HistorySender;
import com.evsatro.sdk.files.internal.core.sync.NodeReader;
import com.evsatro.sdk.files.internal.core.sync.Synchronizer;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Holds only the module and four final providers, all set in the constructor.
 */
public final class SyncModule_ProvideFreshSynchronizerFactory implements Factory {
    private final SyncModule module;

    private final Provider<NodeReader> nodeReaderProvider;

    private final Provider<HistorySender> historySenderProvider;

    private final Provider<HistoryReader> historyReaderProvider;

    private final Provider<LoggerWrapper> logProvider;

    public SyncModule_ProvideFreshSynchronizerFactory(SyncModule syncModule,
            Provider<NodeReader> provider, Provider<HistorySender> provider2,
            Provider<HistoryReader> provider3, Provider<LoggerWrapper> provider4) {
        this.module = syncModule;
        this.nodeReaderProvider = provider;
        this.historySenderProvider = provider2;
        this.historyReaderProvider = provider3;
        this.logProvider = provider4;
    }

    /**
     * A thin wrapper over the constructor. Providers must follow the constructor's order, because
     * position, not name, decides which field each one is stored in.
     */
    public static SyncModule_ProvideFreshSynchronizerFactory create(SyncModule syncModule,
            Provider<NodeReader> provider, Provider<HistorySender> provider2,
            Provider<HistoryReader> provider3, Provider<LoggerWrapper> provider4) {
        return new SyncModule_ProvideFreshSynchronizerFactory(syncModule, provider, provider2, provider3, provider4);
    }

    /**
     * The parameter order (node reader, sender, reader) mirrors
     * SyncModule.provideFreshSynchronizer. The reader/sender reordering happens only inside the
     * module. The result goes through Preconditions.checkNotNull.
     */
    public static Synchronizer provideFreshSynchronizer(SyncModule syncModule,
            NodeReader nodeReader,
            HistorySender historySender,
            HistoryReader historyReader,
            LoggerWrapper loggerWrapper) {
        Synchronizer synchronizer = syncModule.provideFreshSynchronizer(nodeReader, historySender, historyReader, loggerWrapper);
        Preconditions.checkNotNull(synchronizer);
        return synchronizer;
    }

    /**
     * Resolves the providers in the module's parameter order, sender before reader, and does so
     * again on every call with no caching. An exception from any provider stops the build before
     * the module runs.
     */
    @Override
    public Synchronizer get() {
        return provideFreshSynchronizer(this.module, this.nodeReaderProvider.get(), this.historySenderProvider.get(), this.historyReaderProvider.get(), this.logProvider.get());
    }
}
