/*
 * Builds the LinksProvider through RepositoryModule.provideLinksProvider from three repositories,
 * a dispatcher, a logger and a Lazy over the sync service. get() resolves the repositories,
 * dispatcher and logger immediately. It wraps syncServiceProvider with DoubleCheck.lazy, so the
 * sync service is first fetched only when that Lazy is read. All six values go to the static
 * provideLinksProvider, which forwards them to the module in order and throws NullPointerException
 * on a null result.
 */
package com.evsatro.sdk.files.internal.di.module;

import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.files.internal.core.links.LinksProvider;
import com.evsatro.sdk.files.internal.rest.SyncService;
import com.evsatro.sdk.files.internal.usecase.repo.NodeListRepository;
import com.evsatro.sdk.files.internal.usecase.repo.RootLinksRepository;
import com.evsatro.sdk.files.internal.usecase.repo.ShareRepository;

import dagger.internal.Preconditions;

import dagger.Lazy;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;
import dagger.internal.DoubleCheck;

public final class RepositoryModule_ProvideLinksProviderFactory implements Factory {
    private final Provider<CoroutineDispatcher> ioDispatcherProvider;
    private final Provider<LoggerWrapper> loggerProvider;
    private final RepositoryModule module;
    private final Provider<NodeListRepository> nodeListRepositoryProvider;
    private final Provider<RootLinksRepository> rootLinksRepositoryProvider;
    private final Provider<ShareRepository> shareRepositoryProvider;
    /**
     * Held only so it can be wrapped lazily; this factory never calls get() on it directly.
     */
    private final Provider<SyncService> syncServiceProvider;

    public RepositoryModule_ProvideLinksProviderFactory(RepositoryModule repositoryModule, Provider<RootLinksRepository> rootLinksRepositoryProvider, Provider<NodeListRepository> nodeListRepositoryProvider, Provider<ShareRepository> shareRepositoryProvider, Provider<SyncService> syncServiceProvider, Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<LoggerWrapper> loggerProvider) {
        this.module = repositoryModule;
        this.rootLinksRepositoryProvider = rootLinksRepositoryProvider;
        this.nodeListRepositoryProvider = nodeListRepositoryProvider;
        this.shareRepositoryProvider = shareRepositoryProvider;
        this.syncServiceProvider = syncServiceProvider;
        this.ioDispatcherProvider = ioDispatcherProvider;
        this.loggerProvider = loggerProvider;
    }

    public static RepositoryModule_ProvideLinksProviderFactory create(RepositoryModule repositoryModule, Provider<RootLinksRepository> rootLinksRepositoryProvider, Provider<NodeListRepository> nodeListRepositoryProvider, Provider<ShareRepository> shareRepositoryProvider, Provider<SyncService> syncServiceProvider, Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<LoggerWrapper> loggerProvider) {
        return new RepositoryModule_ProvideLinksProviderFactory(repositoryModule, rootLinksRepositoryProvider, nodeListRepositoryProvider, shareRepositoryProvider, syncServiceProvider, ioDispatcherProvider, loggerProvider);
    }

    /**
     * The Lazy sits fourth, after the three repositories, under the name lifecycleScope, and is
     * passed to the module in the same position.
     */
    public static LinksProvider provideLinksProvider(RepositoryModule repositoryModule, RootLinksRepository rootLinksRepository, NodeListRepository nodeListRepository, ShareRepository shareRepository, Lazy lifecycleScope, CoroutineDispatcher coroutineDispatcher, LoggerWrapper loggerWrapper) {
        LinksProvider provideLinksProvider = repositoryModule.provideLinksProvider(rootLinksRepository, nodeListRepository, shareRepository, lifecycleScope, coroutineDispatcher, loggerWrapper);
        Preconditions.checkNotNull(provideLinksProvider);
        return provideLinksProvider;
    }

    /**
     * Each call creates a new DoubleCheck, so each LinksProvider gets its own cache. The sync
     * service is fetched at most once per returned Lazy, on its first get(), and later reads reuse
     * that value.
     */
    @Override
    public LinksProvider get() {
        // syncServiceProvider goes through DoubleCheck.lazy rather than get(). The other
        // five providers are read on each call, in parameter order.
        return provideLinksProvider(this.module, this.rootLinksRepositoryProvider.get(), this.nodeListRepositoryProvider.get(), this.shareRepositoryProvider.get(), DoubleCheck.lazy(this.syncServiceProvider), this.ioDispatcherProvider.get(), this.loggerProvider.get());
    }
}
