/*
 * A dependency-injection factory assembles FileSyncUseCaseImpl from nine dependencies held as
 * providers: a Synchronizer, a NodeReader, the node list repository, the node entity mapper, the
 * network manager, an IncrementalSync, the coroutine scope manager, a CoroutineDispatcher and a
 * LoggerWrapper. get() resolves all nine eagerly and passes them to the constructor in that order.
 * The constructor and create() only keep the providers.
 */
package com.evsatro.sdk.files.internal.usecase;

import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.core.network.NetworkManager;
import com.evsatro.sdk.files.internal.core.coroutinescope.CoroutineScopeManager;
import com.evsatro.sdk.files.internal.core.sync.IncrementalSync;
import com.evsatro.sdk.files.internal.core.sync.NodeReader;
import com.evsatro.sdk.files.internal.core.sync.Synchronizer;
import com.evsatro.sdk.files.internal.mapper.NodeEntityToFileItemMapper;
import com.evsatro.sdk.files.internal.usecase.repo.NodeListRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class FileSyncUseCaseImpl_Factory implements Factory {
    /**
     * Holds the Synchronizer provider; its value becomes the constructor's first argument.
     */
    private final Provider<Synchronizer> freshSyncProvider;
    private final Provider<NodeReader> nodeReaderProvider;
    private final Provider<NodeListRepository> nodeListRepoProvider;
    private final Provider<NodeEntityToFileItemMapper> nodeToFileMapperProvider;
    private final Provider<NetworkManager> networkManagerProvider;
    private final Provider<IncrementalSync> incrementalSyncProvider;
    private final Provider<CoroutineScopeManager> scopeManagerProvider;
    /**
     * Typed only as CoroutineDispatcher, so which dispatcher arrives is decided by the binding
     * that supplies this provider, not by this class.
     */
    private final Provider<CoroutineDispatcher> fileSyncDispatcherProvider;
    private final Provider<LoggerWrapper> loggerProvider;

    /**
     * Positional arguments: provider through provider9 follow the constructor's parameter order;
     * each has a distinct type, so a mix-up is a compile error.
     */
    public FileSyncUseCaseImpl_Factory(Provider<Synchronizer> provider, Provider<NodeReader> provider2, Provider<NodeListRepository> provider3, Provider<NodeEntityToFileItemMapper> provider4, Provider<NetworkManager> provider5, Provider<IncrementalSync> provider6, Provider<CoroutineScopeManager> provider7, Provider<CoroutineDispatcher> provider8, Provider<LoggerWrapper> provider9) {
        this.freshSyncProvider = provider;
        this.nodeReaderProvider = provider2;
        this.nodeListRepoProvider = provider3;
        this.nodeToFileMapperProvider = provider4;
        this.networkManagerProvider = provider5;
        this.incrementalSyncProvider = provider6;
        this.scopeManagerProvider = provider7;
        this.fileSyncDispatcherProvider = provider8;
        this.loggerProvider = provider9;
    }

    public static FileSyncUseCaseImpl_Factory create(Provider<Synchronizer> provider, Provider<NodeReader> provider2, Provider<NodeListRepository> provider3, Provider<NodeEntityToFileItemMapper> provider4, Provider<NetworkManager> provider5, Provider<IncrementalSync> provider6, Provider<CoroutineScopeManager> provider7, Provider<CoroutineDispatcher> provider8, Provider<LoggerWrapper> provider9) {
        return new FileSyncUseCaseImpl_Factory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9);
    }

    /**
     * Static path for building the use case from already-resolved objects; fileSyncDispatcher is
     * the eighth argument.
     */
    public static FileSyncUseCaseImpl newInstance(Synchronizer synchronizer, NodeReader nodeReader, NodeListRepository nodeListRepository, NodeEntityToFileItemMapper nodeEntityToFileItemMapper, NetworkManager networkManager, IncrementalSync incrementalSync, CoroutineScopeManager coroutineScopeManager, CoroutineDispatcher fileSyncDispatcher, LoggerWrapper loggerWrapper) {
        return new FileSyncUseCaseImpl(synchronizer, nodeReader, nodeListRepository, nodeEntityToFileItemMapper, networkManager, incrementalSync, coroutineScopeManager, fileSyncDispatcher, loggerWrapper);
    }

    @Override
    public FileSyncUseCaseImpl get() {
        return newInstance(this.freshSyncProvider.get(), this.nodeReaderProvider.get(), this.nodeListRepoProvider.get(), this.nodeToFileMapperProvider.get(), this.networkManagerProvider.get(), this.incrementalSyncProvider.get(), this.scopeManagerProvider.get(), this.fileSyncDispatcherProvider.get(), this.loggerProvider.get());
    }
}
