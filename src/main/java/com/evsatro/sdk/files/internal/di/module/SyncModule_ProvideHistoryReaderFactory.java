/*
 * Builds a HistoryReader on demand: get() takes the incoming history repository, the history
 * applicator repository and the logger from their providers and passes them to
 * SyncModule.provideHistoryReader. The constructor and create only keep references. The static
 * provideHistoryReader serves callers that already hold the three instances.
 */
package com.evsatro.sdk.files.internal.di.module;

import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.files.internal.core.sync.HistoryReader;
import com.evsatro.sdk.files.internal.core.sync.repo.HistoryApplicatorRepository;
import com.evsatro.sdk.files.internal.core.sync.repo.IncomingHistoryRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * All state is final and set once, so the only requirement before get() is that the factory has
 * been constructed.
 */
public final class SyncModule_ProvideHistoryReaderFactory implements Factory {
    private final SyncModule module;

    private final Provider<IncomingHistoryRepository> incomingHistoryRepoProvider;

    /**
     * Keeps the module's interim naming for the applicator repository and supplies the module's
     * second argument.
     */
    private final Provider<HistoryApplicatorRepository> interimHistoryApplicatorRepoProvider;

    private final Provider<LoggerWrapper> loggerProvider;

    public SyncModule_ProvideHistoryReaderFactory(SyncModule syncModule,
            Provider<IncomingHistoryRepository> provider,
            Provider<HistoryApplicatorRepository> provider2, Provider<LoggerWrapper> provider3) {
        this.module = syncModule;
        this.incomingHistoryRepoProvider = provider;
        this.interimHistoryApplicatorRepoProvider = provider2;
        this.loggerProvider = provider3;
    }

    /**
     * Static shorthand for the constructor, with the same argument order.
     */
    public static SyncModule_ProvideHistoryReaderFactory create(SyncModule syncModule,
            Provider<IncomingHistoryRepository> provider,
            Provider<HistoryApplicatorRepository> provider2, Provider<LoggerWrapper> provider3) {
        return new SyncModule_ProvideHistoryReaderFactory(syncModule, provider, provider2, provider3);
    }

    /**
     * Argument order is incoming repository, applicator repository, logger, the same as
     * SyncModule.provideHistoryReader. The result goes through Preconditions.checkNotNull.
     */
    public static HistoryReader provideHistoryReader(SyncModule syncModule,
            IncomingHistoryRepository incomingHistoryRepository,
            HistoryApplicatorRepository historyApplicatorRepository,
            LoggerWrapper loggerWrapper) {
        HistoryReader historyReader = syncModule.provideHistoryReader(incomingHistoryRepository, historyApplicatorRepository, loggerWrapper);
        Preconditions.checkNotNull(historyReader);
        return historyReader;
    }

    /**
     * Each call resolves all three providers again and calls the module again; nothing is cached
     * in this factory.
     */
    @Override
    public HistoryReader get() {
        return provideHistoryReader(this.module, this.incomingHistoryRepoProvider.get(), this.interimHistoryApplicatorRepoProvider.get(), this.loggerProvider.get());
    }
}
