/*
 * Dagger factory that builds a FreshSyncImpl from a node reader, a history reader, a history
 * sender and a logger. The constructor and create only store the four providers without calling
 * them. Each get asks every provider for an instance at that moment and passes them to
 * newInstance, so every get yields a new FreshSyncImpl, even if the providers return shared
 * dependencies.
 */
package com.evsatro.sdk.files.internal.core.sync;

import com.evsatro.sdk.core.logger.LoggerWrapper;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class FreshSyncImpl_Factory implements Factory<FreshSyncImpl> {
    private final Provider<NodeReader> nodeReaderProvider;
    private final Provider<HistoryReader> historyReaderProvider;
    private final Provider<HistorySender> historySenderProvider;
    private final Provider<LoggerWrapper> loggerProvider;

    public FreshSyncImpl_Factory(Provider<NodeReader> nodeReaderProvider, Provider<HistoryReader> historyReaderProvider, Provider<HistorySender> historySenderProvider, Provider<LoggerWrapper> loggerProvider) {
        this.nodeReaderProvider = nodeReaderProvider;
        this.historyReaderProvider = historyReaderProvider;
        this.historySenderProvider = historySenderProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public FreshSyncImpl get() {
        // Providers are read here rather than when the factory is built, so dependencies are
        // resolved only when an instance is requested; argument order follows the FreshSyncImpl
        // constructor.
        return newInstance(nodeReaderProvider.get(), historyReaderProvider.get(), historySenderProvider.get(), loggerProvider.get());
    }

    public static FreshSyncImpl_Factory create(Provider<NodeReader> nodeReaderProvider, Provider<HistoryReader> historyReaderProvider, Provider<HistorySender> historySenderProvider, Provider<LoggerWrapper> loggerProvider) {
        return new FreshSyncImpl_Factory(nodeReaderProvider, historyReaderProvider, historySenderProvider, loggerProvider);
    }

    /**
     * Takes ready instances instead of providers, letting callers build a FreshSyncImpl directly;
     * get delegates here so both paths use one constructor call.
     */
    public static FreshSyncImpl newInstance(NodeReader nodeReader, HistoryReader historyReader, HistorySender historySender, LoggerWrapper logger) {
        return new FreshSyncImpl(nodeReader, historyReader, historySender, logger);
    }
}
