/*
 * Builds a FileOperationUseCase for a Dagger graph from an operation repository, a reserved-id
 * provider, a network manager, a node list repository, a coroutine scope manager and a mapper. The
 * constructor or create() stores the module and the six providers. get() resolves every provider
 * once, in parameter order, and passes the values through the static provideOperationUseCase. That
 * method calls the module and throws NullPointerException if the module returns null. Code holding
 * the instances already can call the static method directly.
 */
package com.evsatro.sdk.files.internal.di.module;

import com.evsatro.sdk.core.network.NetworkManager;
import com.evsatro.sdk.files.internal.core.coroutinescope.CoroutineScopeManager;
import com.evsatro.sdk.files.internal.core.operation.ReservedIdProvider;
import com.evsatro.sdk.files.internal.mapper.NodeEntityToFileItemMapper;
import com.evsatro.sdk.files.internal.usecase.repo.NodeListRepository;
import com.evsatro.sdk.files.internal.usecase.repo.OperationRepository;
import com.evsatro.sdk.files.usecase.FileOperationUseCase;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class UseCaseModule_ProvideOperationUseCaseFactory implements Factory<FileOperationUseCase> {
    /**
     * Holds the construction logic; this factory only collects arguments for it.
     */
    private final UseCaseModule module;

    private final Provider<OperationRepository> operationRepoProvider;

    /**
     * A Provider of ReservedIdProvider: get() calls its get() to obtain the ReservedIdProvider
     * instance that the module receives.
     */
    private final Provider<ReservedIdProvider> reservedIdProvider;

    private final Provider<NetworkManager> networkManagerProvider;

    /**
     * Supplies the same NodeListRepository type that the list and sync factories use; whether they
     * share an instance depends on how the provider is bound.
     */
    private final Provider<NodeListRepository> nodeListRepositoryProvider;

    private final Provider<CoroutineScopeManager> scopeManagerProvider;

    private final Provider<NodeEntityToFileItemMapper> entityToFileItemMapperProvider;

    public UseCaseModule_ProvideOperationUseCaseFactory(UseCaseModule module,
            Provider<OperationRepository> operationRepoProvider,
            Provider<ReservedIdProvider> reservedIdProvider,
            Provider<NetworkManager> networkManagerProvider,
            Provider<NodeListRepository> nodeListRepositoryProvider,
            Provider<CoroutineScopeManager> scopeManagerProvider,
            Provider<NodeEntityToFileItemMapper> entityToFileItemMapperProvider) {
        this.module = module;
        this.operationRepoProvider = operationRepoProvider;
        this.reservedIdProvider = reservedIdProvider;
        this.networkManagerProvider = networkManagerProvider;
        this.nodeListRepositoryProvider = nodeListRepositoryProvider;
        this.scopeManagerProvider = scopeManagerProvider;
        this.entityToFileItemMapperProvider = entityToFileItemMapperProvider;
    }

    /**
     * Equivalent to the constructor, with the same seven arguments in the same order.
     */
    public static UseCaseModule_ProvideOperationUseCaseFactory create(UseCaseModule module,
            Provider<OperationRepository> operationRepoProvider,
            Provider<ReservedIdProvider> reservedIdProvider,
            Provider<NetworkManager> networkManagerProvider,
            Provider<NodeListRepository> nodeListRepositoryProvider,
            Provider<CoroutineScopeManager> scopeManagerProvider,
            Provider<NodeEntityToFileItemMapper> entityToFileItemMapperProvider) {
        return new UseCaseModule_ProvideOperationUseCaseFactory(module, operationRepoProvider, reservedIdProvider, networkManagerProvider, nodeListRepositoryProvider, scopeManagerProvider, entityToFileItemMapperProvider);
    }

    /**
     * Parameters arrive already resolved, and the module receives them unchanged and in this
     * order.
     */
    public static FileOperationUseCase provideOperationUseCase(UseCaseModule instance,
            OperationRepository opRepo, ReservedIdProvider reservedIdProvider,
            NetworkManager networkManager, NodeListRepository nodeListRepository,
            CoroutineScopeManager scopeManager, NodeEntityToFileItemMapper entityToFileItemMapper) {
        FileOperationUseCase fileOperationUseCase = instance.provideOperationUseCase(opRepo, reservedIdProvider, networkManager, nodeListRepository, scopeManager, entityToFileItemMapper);
        // Throws NullPointerException when the module returns null, so injection never hands out a
        // null use case.
        Preconditions.checkNotNull(fileOperationUseCase);
        return fileOperationUseCase;
    }

    @Override
    public FileOperationUseCase get() {
        // Each of the six providers is called once per call, left to right. This factory keeps no
        // instance, so every call runs the module method again.
        return provideOperationUseCase(module, operationRepoProvider.get(), reservedIdProvider.get(), networkManagerProvider.get(), nodeListRepositoryProvider.get(), scopeManagerProvider.get(), entityToFileItemMapperProvider.get());
    }
}
