/*
 * Builds a FileSyncUseCase for a Dagger graph from nine dependencies, among them a Synchronizer,
 * an IncrementalSync, a network manager, a coroutine dispatcher and a logger. The constructor or
 * create() stores the module and the providers. get() resolves every provider once, in parameter
 * order, and routes the values through the static provideFileSyncUseCase. That method calls the
 * module and throws NullPointerException if it returns null. The static method also serves callers
 * that already hold the instances.
 */
package com.evsatro.sdk.files.internal.di.module;

import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.core.network.NetworkManager;
import com.evsatro.sdk.files.internal.core.coroutinescope.CoroutineScopeManager;
import com.evsatro.sdk.files.internal.core.sync.IncrementalSync;
import com.evsatro.sdk.files.internal.core.sync.NodeReader;
import com.evsatro.sdk.files.internal.core.sync.Synchronizer;
import com.evsatro.sdk.files.internal.mapper.NodeEntityToFileItemMapper;
import com.evsatro.sdk.files.internal.usecase.repo.NodeListRepository;
import com.evsatro.sdk.files.usecase.FileSyncUseCase;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;

public final class UseCaseModule_ProvideFileSyncUseCaseFactory implements Factory<FileSyncUseCase> {
    /**
     * Holds the construction logic; this factory only collects and forwards arguments.
     */
    private final UseCaseModule module;

    /**
     * Provides the Synchronizer passed to the module as freshSync; it is separate from the
     * IncrementalSync provider below, and both reach the module.
     */
    private final Provider<Synchronizer> freshSyncProvider;

    private final Provider<NodeReader> nodeReaderProvider;

    private final Provider<NodeListRepository> nodeListRepoProvider;

    private final Provider<NodeEntityToFileItemMapper> nodeToFileMapperProvider;

    private final Provider<NetworkManager> networkManagerProvider;

    private final Provider<IncrementalSync> incrementalSyncProvider;

    private final Provider<CoroutineScopeManager> scopeManagerProvider;

    /**
     * Supplies the CoroutineDispatcher handed to the module; this factory neither picks nor
     * creates it.
     */
    private final Provider<CoroutineDispatcher> fileSyncDispatcherProvider;

    private final Provider<LoggerWrapper> loggerProvider;

    public UseCaseModule_ProvideFileSyncUseCaseFactory(UseCaseModule module,
            Provider<Synchronizer> freshSyncProvider, Provider<NodeReader> nodeReaderProvider,
            Provider<NodeListRepository> nodeListRepoProvider,
            Provider<NodeEntityToFileItemMapper> nodeToFileMapperProvider,
            Provider<NetworkManager> networkManagerProvider,
            Provider<IncrementalSync> incrementalSyncProvider,
            Provider<CoroutineScopeManager> scopeManagerProvider,
            Provider<CoroutineDispatcher> fileSyncDispatcherProvider,
            Provider<LoggerWrapper> loggerProvider) {
        this.module = module;
        this.freshSyncProvider = freshSyncProvider;
        this.nodeReaderProvider = nodeReaderProvider;
        this.nodeListRepoProvider = nodeListRepoProvider;
        this.nodeToFileMapperProvider = nodeToFileMapperProvider;
        this.networkManagerProvider = networkManagerProvider;
        this.incrementalSyncProvider = incrementalSyncProvider;
        this.scopeManagerProvider = scopeManagerProvider;
        this.fileSyncDispatcherProvider = fileSyncDispatcherProvider;
        this.loggerProvider = loggerProvider;
    }

    /**
     * Equivalent to the constructor, taking the same ten arguments in the same order.
     */
    public static UseCaseModule_ProvideFileSyncUseCaseFactory create(UseCaseModule module,
            Provider<Synchronizer> freshSyncProvider, Provider<NodeReader> nodeReaderProvider,
            Provider<NodeListRepository> nodeListRepoProvider,
            Provider<NodeEntityToFileItemMapper> nodeToFileMapperProvider,
            Provider<NetworkManager> networkManagerProvider,
            Provider<IncrementalSync> incrementalSyncProvider,
            Provider<CoroutineScopeManager> scopeManagerProvider,
            Provider<CoroutineDispatcher> fileSyncDispatcherProvider,
            Provider<LoggerWrapper> loggerProvider) {
        return new UseCaseModule_ProvideFileSyncUseCaseFactory(module, freshSyncProvider, nodeReaderProvider, nodeListRepoProvider, nodeToFileMapperProvider, networkManagerProvider, incrementalSyncProvider, scopeManagerProvider, fileSyncDispatcherProvider, loggerProvider);
    }

    /**
     * The last parameter keeps the name fileSyncDispatcherProvider, but it carries the dispatcher
     * value itself, already obtained by get().
     */
    public static FileSyncUseCase provideFileSyncUseCase(UseCaseModule instance,
            Synchronizer freshSync, NodeReader nodeReader, NodeListRepository nodeListRepo,
            NodeEntityToFileItemMapper nodeToFileMapper, NetworkManager networkManager,
            IncrementalSync incrementalSync, CoroutineScopeManager scopeManager,
            CoroutineDispatcher fileSyncDispatcherProvider, LoggerWrapper logger) {
        FileSyncUseCase fileSyncUseCase = instance.provideFileSyncUseCase(freshSync, nodeReader, nodeListRepo, nodeToFileMapper, networkManager, incrementalSync, scopeManager, fileSyncDispatcherProvider, logger);
        // Throws NullPointerException if the module returns null, so a null use case never leaves
        // this factory.
        Preconditions.checkNotNull(fileSyncUseCase);
        return fileSyncUseCase;
    }

    @Override
    public FileSyncUseCase get() {
        // All nine providers are called exactly once per call, left to right. No use case is
        // cached here, so repeated calls run the module method each time.
        return provideFileSyncUseCase(module, freshSyncProvider.get(), nodeReaderProvider.get(), nodeListRepoProvider.get(), nodeToFileMapperProvider.get(), networkManagerProvider.get(), incrementalSyncProvider.get(), scopeManagerProvider.get(), fileSyncDispatcherProvider.get(), loggerProvider.get());
    }
}
