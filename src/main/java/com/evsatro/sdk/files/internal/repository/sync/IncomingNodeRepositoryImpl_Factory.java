/*
 * Dagger factory for IncomingNodeRepositoryImpl, combining a session repository, a sync service, a
 * node list repository, a string-time mapper, a shared-with-me root to node list mapper, a
 * coroutine dispatcher and a logger. get resolves six of these right away on every call and passes
 * the sync service as a Lazy, which leaves the service unresolved until the repository first calls
 * that Lazy. newInstance is the one place that calls the repository constructor, and it takes the
 * same Lazy form.
 */
package com.evsatro.sdk.files.internal.repository.sync;

import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.files.internal.mapper.SharedWithMeRootToNodeListMapper;
import com.evsatro.sdk.files.internal.mapper.StrTimeToMillisMapper;
import com.evsatro.sdk.files.internal.repository.session.SessionRepository;
import com.evsatro.sdk.files.internal.rest.SyncService;
import com.evsatro.sdk.files.internal.usecase.repo.NodeListRepository;

import dagger.Lazy;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

public final class IncomingNodeRepositoryImpl_Factory implements Factory {
    private final javax.inject.Provider<CoroutineDispatcher> ioDispatcherProvider;
    private final javax.inject.Provider<LoggerWrapper> loggerProvider;
    private final javax.inject.Provider<NodeListRepository> nodeListRepoProvider;
    private final javax.inject.Provider<SessionRepository> sessionRepoProvider;
    private final javax.inject.Provider<SharedWithMeRootToNodeListMapper> sharedWithMeRootToNodeListMapperProvider;
    private final javax.inject.Provider<StrTimeToMillisMapper> strTimeToMillisMapperProvider;
    /**
     * Never read directly in get; it is only wrapped by DoubleCheck.lazy.
     */
    private final javax.inject.Provider<SyncService> syncServiceProvider;

    /**
     * Parameter order: session repository, sync service, node list repository, time mapper,
     * shared-with-me mapper, dispatcher, logger; get passes values in this same order.
     */
    public IncomingNodeRepositoryImpl_Factory(javax.inject.Provider<SessionRepository> provider, javax.inject.Provider<SyncService> provider2, javax.inject.Provider<NodeListRepository> provider3, javax.inject.Provider<StrTimeToMillisMapper> provider4, javax.inject.Provider<SharedWithMeRootToNodeListMapper> provider5, javax.inject.Provider<CoroutineDispatcher> provider6, javax.inject.Provider<LoggerWrapper> provider7) {
        this.sessionRepoProvider = provider;
        this.syncServiceProvider = provider2;
        this.nodeListRepoProvider = provider3;
        this.strTimeToMillisMapperProvider = provider4;
        this.sharedWithMeRootToNodeListMapperProvider = provider5;
        this.ioDispatcherProvider = provider6;
        this.loggerProvider = provider7;
    }

    public static IncomingNodeRepositoryImpl_Factory create(javax.inject.Provider<SessionRepository> provider, javax.inject.Provider<SyncService> provider2, javax.inject.Provider<NodeListRepository> provider3, javax.inject.Provider<StrTimeToMillisMapper> provider4, javax.inject.Provider<SharedWithMeRootToNodeListMapper> provider5, javax.inject.Provider<CoroutineDispatcher> provider6, javax.inject.Provider<LoggerWrapper> provider7) {
        return new IncomingNodeRepositoryImpl_Factory(provider, provider2, provider3, provider4, provider5, provider6, provider7);
    }

    /**
     * Takes a raw Lazy, so a Lazy for another type still compiles; the caller must make sure it
     * yields a SyncService.
     */
    public static IncomingNodeRepositoryImpl newInstance(SessionRepository sessionRepository, Lazy syncServiceLazy, NodeListRepository nodeListRepository, StrTimeToMillisMapper strTimeToMillisMapper, SharedWithMeRootToNodeListMapper sharedWithMeRootToNodeListMapper, CoroutineDispatcher coroutineDispatcher, LoggerWrapper loggerWrapper) {
        return new IncomingNodeRepositoryImpl(sessionRepository, syncServiceLazy, nodeListRepository, strTimeToMillisMapper, sharedWithMeRootToNodeListMapper, coroutineDispatcher, loggerWrapper);
    }

    @Override
    public IncomingNodeRepositoryImpl get() {
        // Each call makes a new Lazy around the provider, so any cached sync service is held per
        // repository, while the other six values are resolved now.
        return newInstance(this.sessionRepoProvider.get(), DoubleCheck.lazy(this.syncServiceProvider), this.nodeListRepoProvider.get(), this.strTimeToMillisMapperProvider.get(), this.sharedWithMeRootToNodeListMapperProvider.get(), this.ioDispatcherProvider.get(), this.loggerProvider.get());
    }
}
