/*
 * Produces an IncomingNodeRepository through RepositoryModule from the stored module and seven
 * providers. get() resolves six of them straight away. The sync service is passed as a DoubleCheck
 * Lazy, so it is not fetched until that Lazy is first read. The static
 * provideIncomingNodeRepository forwards the seven values to the module and throws
 * NullPointerException if the module returns null.
 */
package com.evsatro.sdk.files.internal.di.module;

import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.files.internal.core.sync.repo.IncomingNodeRepository;
import com.evsatro.sdk.files.internal.mapper.SharedWithMeRootToNodeListMapper;
import com.evsatro.sdk.files.internal.mapper.StrTimeToMillisMapper;
import com.evsatro.sdk.files.internal.repository.session.SessionRepository;
import com.evsatro.sdk.files.internal.rest.SyncService;
import com.evsatro.sdk.files.internal.usecase.repo.NodeListRepository;

import dagger.internal.Preconditions;

import dagger.Lazy;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;
import dagger.internal.DoubleCheck;

public final class RepositoryModule_ProvideIncomingNodeRepositoryFactory implements Factory {
    private final Provider<CoroutineDispatcher> ioDispatcherProvider;
    private final Provider<LoggerWrapper> loggerProvider;
    private final RepositoryModule module;
    /**
     * Resolved on every get(), unlike the sync service, so a NodeListRepository must be obtainable
     * at the moment this repository is built.
     */
    private final Provider<NodeListRepository> nodeListRepoProvider;
    private final Provider<SessionRepository> sessionRepoProvider;
    private final Provider<SharedWithMeRootToNodeListMapper> sharedWithMeRootToNodeListMapperProvider;
    private final Provider<StrTimeToMillisMapper> strTimeToMillisMapperProvider;
    /**
     * Only wrapped by get(), never read here. The first fetch is left to whoever calls get() on
     * the resulting Lazy.
     */
    private final Provider<SyncService> syncServiceProvider;

    public RepositoryModule_ProvideIncomingNodeRepositoryFactory(RepositoryModule repositoryModule, Provider<SessionRepository> sessionRepoProvider, Provider<SyncService> syncServiceProvider, Provider<StrTimeToMillisMapper> strTimeToMillisMapperProvider, Provider<NodeListRepository> nodeListRepoProvider, Provider<SharedWithMeRootToNodeListMapper> sharedWithMeRootToNodeListMapperProvider, Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<LoggerWrapper> loggerProvider) {
        this.module = repositoryModule;
        this.sessionRepoProvider = sessionRepoProvider;
        this.syncServiceProvider = syncServiceProvider;
        this.strTimeToMillisMapperProvider = strTimeToMillisMapperProvider;
        this.nodeListRepoProvider = nodeListRepoProvider;
        this.sharedWithMeRootToNodeListMapperProvider = sharedWithMeRootToNodeListMapperProvider;
        this.ioDispatcherProvider = ioDispatcherProvider;
        this.loggerProvider = loggerProvider;
    }

    public static RepositoryModule_ProvideIncomingNodeRepositoryFactory create(RepositoryModule repositoryModule, Provider<SessionRepository> sessionRepoProvider, Provider<SyncService> syncServiceProvider, Provider<StrTimeToMillisMapper> strTimeToMillisMapperProvider, Provider<NodeListRepository> nodeListRepoProvider, Provider<SharedWithMeRootToNodeListMapper> sharedWithMeRootToNodeListMapperProvider, Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<LoggerWrapper> loggerProvider) {
        return new RepositoryModule_ProvideIncomingNodeRepositoryFactory(repositoryModule, sessionRepoProvider, syncServiceProvider, strTimeToMillisMapperProvider, nodeListRepoProvider, sharedWithMeRootToNodeListMapperProvider, ioDispatcherProvider, loggerProvider);
    }

    /**
     * Takes ready values plus the Lazy, here named lifecycleScope, and passes them on in the same
     * order. A null module result ends in NullPointerException from checkNotNull.
     */
    public static IncomingNodeRepository provideIncomingNodeRepository(RepositoryModule repositoryModule, SessionRepository sessionRepository, Lazy lifecycleScope, StrTimeToMillisMapper strTimeToMillisMapper, NodeListRepository nodeListRepository, SharedWithMeRootToNodeListMapper sharedWithMeRootToNodeListMapper, CoroutineDispatcher coroutineDispatcher, LoggerWrapper loggerWrapper) {
        IncomingNodeRepository provideIncomingNodeRepository = repositoryModule.provideIncomingNodeRepository(sessionRepository, lifecycleScope, strTimeToMillisMapper, nodeListRepository, sharedWithMeRootToNodeListMapper, coroutineDispatcher, loggerWrapper);
        Preconditions.checkNotNull(provideIncomingNodeRepository);
        return provideIncomingNodeRepository;
    }

    /**
     * Because each call builds its own DoubleCheck, the cached sync service belongs to one
     * returned repository's Lazy. A second get() produces a Lazy that fetches again on its first
     * read. Arguments are evaluated left to right, so the session repository is requested before
     * anything else.
     */
    @Override
    public IncomingNodeRepository get() {
        // Only syncServiceProvider goes through DoubleCheck.lazy instead of get(). Every
        // other provider is asked anew on each call, in the module method's parameter order.
        return provideIncomingNodeRepository(this.module, this.sessionRepoProvider.get(), DoubleCheck.lazy(this.syncServiceProvider), this.strTimeToMillisMapperProvider.get(), this.nodeListRepoProvider.get(), this.sharedWithMeRootToNodeListMapperProvider.get(), this.ioDispatcherProvider.get(), this.loggerProvider.get());
    }
}
