/*
 * Builds a HistorySender on demand from a local history fetch repository, an outgoing history
 * repository and a logger. get() resolves the three providers and hands the values to
 * SyncModule.provideHistorySender, then returns its checked, non-null result. Constructing the
 * factory resolves nothing, so the repositories are obtained only when a sender is requested.
 */
package com.evsatro.sdk.files.internal.di.module;

import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.files.internal.core.sync.HistorySender;
import com.evsatro.sdk.files.internal.core.sync.repo.LocalHistoryFetchRepository;
import com.evsatro.sdk.files.internal.core.sync.repo.OutgoingHistoryRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SyncModule_ProvideHistorySenderFactory implements Factory {
    private final SyncModule module;

    private final Provider<LocalHistoryFetchRepository> localHistoryFetchRepoProvider;

    private final Provider<OutgoingHistoryRepository> outgoingHistoryRepoProvider;

    private final Provider<LoggerWrapper> loggerProvider;

    /**
     * Provider positions matter: the first must supply the local fetch repository and the second
     * the outgoing repository, matching the fields they are stored in.
     */
    public SyncModule_ProvideHistorySenderFactory(SyncModule syncModule,
            Provider<LocalHistoryFetchRepository> provider,
            Provider<OutgoingHistoryRepository> provider2, Provider<LoggerWrapper> provider3) {
        this.module = syncModule;
        this.localHistoryFetchRepoProvider = provider;
        this.outgoingHistoryRepoProvider = provider2;
        this.loggerProvider = provider3;
    }

    /**
     * Forwards to the constructor unchanged.
     */
    public static SyncModule_ProvideHistorySenderFactory create(SyncModule syncModule,
            Provider<LocalHistoryFetchRepository> provider,
            Provider<OutgoingHistoryRepository> provider2, Provider<LoggerWrapper> provider3) {
        return new SyncModule_ProvideHistorySenderFactory(syncModule, provider, provider2, provider3);
    }

    /**
     * Argument order is local fetch repository, outgoing repository, logger, the same as
     * SyncModule.provideHistorySender. The result goes through Preconditions.checkNotNull.
     */
    public static HistorySender provideHistorySender(SyncModule syncModule,
            LocalHistoryFetchRepository localHistoryFetchRepository,
            OutgoingHistoryRepository outgoingHistoryRepository,
            LoggerWrapper loggerWrapper) {
        HistorySender historySender = syncModule.provideHistorySender(localHistoryFetchRepository, outgoingHistoryRepository, loggerWrapper);
        Preconditions.checkNotNull(historySender);
        return historySender;
    }

    /**
     * Resolves the providers in the module's parameter order. A null from the module surfaces as
     * an exception in the static method, not as a null sender.
     */
    @Override
    public HistorySender get() {
        return provideHistorySender(this.module, this.localHistoryFetchRepoProvider.get(), this.outgoingHistoryRepoProvider.get(), this.loggerProvider.get());
    }
}
