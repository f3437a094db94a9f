/*
 * A dependency-injection factory assembles FileOperationUseCaseImpl from six dependencies: the
 * operation repository, a reserved id provider, the network manager, the node list repository, the
 * coroutine scope manager and the node entity mapper. Each is held as a Provider and resolved only
 * when get() runs, which then calls the constructor through newInstance.
 */
package com.evsatro.sdk.files.internal.usecase;

import com.evsatro.sdk.core.network.NetworkManager;
import com.evsatro.sdk.files.internal.core.coroutinescope.CoroutineScopeManager;
import com.evsatro.sdk.files.internal.core.operation.ReservedIdProvider;
import com.evsatro.sdk.files.internal.mapper.NodeEntityToFileItemMapper;
import com.evsatro.sdk.files.internal.usecase.repo.NodeListRepository;
import com.evsatro.sdk.files.internal.usecase.repo.OperationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FileOperationUseCaseImpl_Factory implements Factory {
    /**
     * Fields mirror constructor parameters one to one; reservedIdProvider holds a Provider of
     * ReservedIdProvider, not the id provider itself.
     */
    private final Provider<OperationRepository> operationRepoProvider;
    private final Provider<ReservedIdProvider> reservedIdProvider;
    private final Provider<NetworkManager> networkManagerProvider;
    private final Provider<NodeListRepository> nodeListRepoProvider;
    private final Provider<CoroutineScopeManager> scopeManagerProvider;
    private final Provider<NodeEntityToFileItemMapper> entityToFileItemMapperProvider;

    /**
     * provider to provider6 must be given in the constructor's order; since all six types differ,
     * a swap fails to compile rather than wiring the wrong object.
     */
    public FileOperationUseCaseImpl_Factory(Provider<OperationRepository> provider, Provider<ReservedIdProvider> provider2, Provider<NetworkManager> provider3, Provider<NodeListRepository> provider4, Provider<CoroutineScopeManager> provider5, Provider<NodeEntityToFileItemMapper> provider6) {
        this.operationRepoProvider = provider;
        this.reservedIdProvider = provider2;
        this.networkManagerProvider = provider3;
        this.nodeListRepoProvider = provider4;
        this.scopeManagerProvider = provider5;
        this.entityToFileItemMapperProvider = provider6;
    }

    public static FileOperationUseCaseImpl_Factory create(Provider<OperationRepository> provider, Provider<ReservedIdProvider> provider2, Provider<NetworkManager> provider3, Provider<NodeListRepository> provider4, Provider<CoroutineScopeManager> provider5, Provider<NodeEntityToFileItemMapper> provider6) {
        return new FileOperationUseCaseImpl_Factory(provider, provider2, provider3, provider4, provider5, provider6);
    }

    /**
     * Static shortcut for building the use case from already-resolved dependencies without
     * providers.
     */
    public static FileOperationUseCaseImpl newInstance(OperationRepository operationRepository, ReservedIdProvider reservedIdProvider, NetworkManager networkManager, NodeListRepository nodeListRepository, CoroutineScopeManager coroutineScopeManager, NodeEntityToFileItemMapper nodeEntityToFileItemMapper) {
        return new FileOperationUseCaseImpl(operationRepository, reservedIdProvider, networkManager, nodeListRepository, coroutineScopeManager, nodeEntityToFileItemMapper);
    }

    @Override
    public FileOperationUseCaseImpl get() {
        return newInstance(this.operationRepoProvider.get(), this.reservedIdProvider.get(), this.networkManagerProvider.get(), this.nodeListRepoProvider.get(), this.scopeManagerProvider.get(), this.entityToFileItemMapperProvider.get());
    }
}
