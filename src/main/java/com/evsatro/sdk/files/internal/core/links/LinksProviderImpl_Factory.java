/*
 * Builds LinksProviderImpl instances by resolving six providers in get() and passing the results
 * to newInstance. Only SyncService is wrapped with DoubleCheck.lazy, so it is fetched on the first
 * Lazy.get() call inside the links provider and reused afterwards. The three repositories, the
 * dispatcher and the logger are resolved at construction. create and the constructor only store
 * providers, so building the factory has no side effects.
 */
package com.evsatro.sdk.files.internal.core.links;

import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.files.internal.rest.SyncService;
import com.evsatro.sdk.files.internal.usecase.repo.NodeListRepository;
import com.evsatro.sdk.files.internal.usecase.repo.RootLinksRepository;
import com.evsatro.sdk.files.internal.usecase.repo.ShareRepository;

import dagger.Lazy;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

/**
 * Fields are declared in name order, unlike the constructor and newInstance, which share one
 * argument order.
 */
public final class LinksProviderImpl_Factory implements Factory<LinksProviderImpl> {
    private final Provider<CoroutineDispatcher> ioDispatcherProvider;
    private final Provider<LoggerWrapper> loggerProvider;
    private final Provider<NodeListRepository> nodeListRepositoryProvider;
    private final Provider<RootLinksRepository> rootLinksRepositoryProvider;
    private final Provider<ShareRepository> shareRepositoryProvider;
    private final Provider<SyncService> syncServiceProvider;

    /**
     * Stores providers without calling any of them.
     */
    public LinksProviderImpl_Factory(Provider<RootLinksRepository> rootLinksRepositoryProvider, Provider<NodeListRepository> nodeListRepositoryProvider, Provider<ShareRepository> shareRepositoryProvider, Provider<SyncService> syncServiceProvider, Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<LoggerWrapper> loggerProvider) {
        this.rootLinksRepositoryProvider = rootLinksRepositoryProvider;
        this.nodeListRepositoryProvider = nodeListRepositoryProvider;
        this.shareRepositoryProvider = shareRepositoryProvider;
        this.syncServiceProvider = syncServiceProvider;
        this.ioDispatcherProvider = ioDispatcherProvider;
        this.loggerProvider = loggerProvider;
    }

    /**
     * The CoroutineDispatcher is resolved here as a plain instance, so whatever the provider
     * returns at this moment is the dispatcher passed to the new LinksProviderImpl.
     */
    @Override
    public LinksProviderImpl get() {
        return newInstance(this.rootLinksRepositoryProvider.get(), this.nodeListRepositoryProvider.get(), this.shareRepositoryProvider.get(), DoubleCheck.lazy(this.syncServiceProvider), this.ioDispatcherProvider.get(), this.loggerProvider.get());
    }

    public static LinksProviderImpl_Factory create(Provider<RootLinksRepository> rootLinksRepositoryProvider, Provider<NodeListRepository> nodeListRepositoryProvider, Provider<ShareRepository> shareRepositoryProvider, Provider<SyncService> syncServiceProvider, Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<LoggerWrapper> loggerProvider) {
        return new LinksProviderImpl_Factory(rootLinksRepositoryProvider, nodeListRepositoryProvider, shareRepositoryProvider, syncServiceProvider, ioDispatcherProvider, loggerProvider);
    }

    /**
     * Takes Lazy<SyncService> rather than SyncService, so manual callers must wrap it. Every call
     * constructs a fresh LinksProviderImpl.
     */
    public static LinksProviderImpl newInstance(RootLinksRepository rootLinksRepository, NodeListRepository nodeListRepository, ShareRepository shareRepository, Lazy<SyncService> syncService, CoroutineDispatcher ioDispatcher, LoggerWrapper logger) {
        return new LinksProviderImpl(rootLinksRepository, nodeListRepository, shareRepository, syncService, ioDispatcher, logger);
    }
}
