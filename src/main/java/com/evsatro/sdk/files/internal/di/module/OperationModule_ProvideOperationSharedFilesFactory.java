/*
 * Adapts OperationModule's share files provider to Dagger's Factory contract. The module and
 * thirteen providers are stored once at construction. get() resolves twelve of them in argument
 * order, wraps the sync service provider with DoubleCheck.lazy, and passes the module plus all
 * values to the static provideOperationSharedFiles. That method calls the module and, through
 * Preconditions.checkNotNullFromProvides, rejects a null result. Nothing is cached, so each get()
 * yields a new ShareFilesManager.
 */
package com.evsatro.sdk.files.internal.di.module;

import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.core.network.NetworkManager;
import com.evsatro.sdk.files.internal.core.share.ShareFilesManager;
import com.evsatro.sdk.files.internal.mapper.CollaboratorEntityToCollaboratorItemMapper;
import com.evsatro.sdk.files.internal.mapper.LocalNodeKitToFileItemMapper;
import com.evsatro.sdk.files.internal.mapper.NodeDtoToLocalNodeEntityMapper;
import com.evsatro.sdk.files.internal.mapper.SharedLinkEntityToSharedLinkItemMapper;
import com.evsatro.sdk.files.internal.mapper.SharedLinkMetaToEntityMapper;
import com.evsatro.sdk.files.internal.mapper.SharedLinkToSharedLinkItemMapper;
import com.evsatro.sdk.files.internal.mapper.SharedWithMeDtoToNodeDtoMapper;
import com.evsatro.sdk.files.internal.rest.SyncService;
import com.evsatro.sdk.files.internal.usecase.repo.NodeListRepository;
import com.evsatro.sdk.files.internal.usecase.repo.ShareRepository;

import dagger.internal.Preconditions;

import dagger.Lazy;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

public final class OperationModule_ProvideOperationSharedFilesFactory implements Factory {
    /**
     * The same module object serves every get(). OperationModule has no fields, so repeated calls
     * do not influence each other through it.
     */
    private final OperationModule module;
    private final Provider<NetworkManager> networkManagerProvider;
    private final Provider<ShareRepository> shareRepositoryProvider;
    private final Provider<NodeListRepository> nodeListRepositoryProvider;
    /**
     * This class never resolves it directly. DoubleCheck.lazy turns it into a Lazy that calls
     * get() on first use and returns that same SyncService on later uses of that Lazy. Each get()
     * of this factory makes a new Lazy, so memoization is per manager, and any sharing across
     * managers has to come from the provider itself.
     */
    private final Provider<SyncService> syncServiceProvider;
    private final Provider<LoggerWrapper> loggerProvider;
    private final Provider<CoroutineDispatcher> ioDispatcherProvider;
    private final Provider<SharedLinkToSharedLinkItemMapper> sharedLinkToSharedLinkItemProvider;
    private final Provider<SharedLinkEntityToSharedLinkItemMapper> sharedLinkEntityToSharedLinkItemMapperProvider;
    private final Provider<SharedLinkMetaToEntityMapper> sharedLinkMetaToEntityMapperProvider;
    private final Provider<CollaboratorEntityToCollaboratorItemMapper> collaboratorEntityToCollaboratorItemMapperProvider;
    private final Provider<NodeDtoToLocalNodeEntityMapper> nodeDtoToLocalNodeEntityMapperProvider;
    private final Provider<LocalNodeKitToFileItemMapper> localNodeKitToFileItemMapperProvider;
    /**
     * This is the last provider. Its mapper is the module's final argument and also the last
     * mapper given to the impl constructor, just before the dispatcher.
     */
    private final Provider<SharedWithMeDtoToNodeDtoMapper> sharedWithMeDtoToNodeDtoMapperProvider;

    /**
     * Each providerN is assigned to the field for the module's Nth argument. The generic types are
     * all distinct, so a misordered typed call does not compile. No provider is null-checked here;
     * a null one fails only when get() uses it.
     */
    public OperationModule_ProvideOperationSharedFilesFactory(OperationModule operationModule, Provider<NetworkManager> provider, Provider<ShareRepository> provider2, Provider<NodeListRepository> provider3, Provider<SyncService> provider4, Provider<LoggerWrapper> provider5, Provider<CoroutineDispatcher> provider6, Provider<SharedLinkToSharedLinkItemMapper> provider7, Provider<SharedLinkEntityToSharedLinkItemMapper> provider8, Provider<SharedLinkMetaToEntityMapper> provider9, Provider<CollaboratorEntityToCollaboratorItemMapper> provider10, Provider<NodeDtoToLocalNodeEntityMapper> provider11, Provider<LocalNodeKitToFileItemMapper> provider12, Provider<SharedWithMeDtoToNodeDtoMapper> provider13) {
        this.module = operationModule;
        this.networkManagerProvider = provider;
        this.shareRepositoryProvider = provider2;
        this.nodeListRepositoryProvider = provider3;
        this.syncServiceProvider = provider4;
        this.loggerProvider = provider5;
        this.ioDispatcherProvider = provider6;
        this.sharedLinkToSharedLinkItemProvider = provider7;
        this.sharedLinkEntityToSharedLinkItemMapperProvider = provider8;
        this.sharedLinkMetaToEntityMapperProvider = provider9;
        this.collaboratorEntityToCollaboratorItemMapperProvider = provider10;
        this.nodeDtoToLocalNodeEntityMapperProvider = provider11;
        this.localNodeKitToFileItemMapperProvider = provider12;
        this.sharedWithMeDtoToNodeDtoMapperProvider = provider13;
    }

    /**
     * Equivalent to the constructor called with identical arguments.
     */
    public static OperationModule_ProvideOperationSharedFilesFactory create(OperationModule operationModule, Provider<NetworkManager> provider, Provider<ShareRepository> provider2, Provider<NodeListRepository> provider3, Provider<SyncService> provider4, Provider<LoggerWrapper> provider5, Provider<CoroutineDispatcher> provider6, Provider<SharedLinkToSharedLinkItemMapper> provider7, Provider<SharedLinkEntityToSharedLinkItemMapper> provider8, Provider<SharedLinkMetaToEntityMapper> provider9, Provider<CollaboratorEntityToCollaboratorItemMapper> provider10, Provider<NodeDtoToLocalNodeEntityMapper> provider11, Provider<LocalNodeKitToFileItemMapper> provider12, Provider<SharedWithMeDtoToNodeDtoMapper> provider13) {
        return new OperationModule_ProvideOperationSharedFilesFactory(operationModule, provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11, provider12, provider13);
    }

    /**
     * Entry point for callers that already hold resolved values. The Lazy syncService and the
     * dispatcher reach the module unchanged, and the module's own per-parameter null checks run
     * before Preconditions sees the result.
     */
    public static ShareFilesManager provideOperationSharedFiles(OperationModule operationModule, NetworkManager networkManager, ShareRepository shareRepository, NodeListRepository nodeListRepository, Lazy syncService, LoggerWrapper loggerWrapper, CoroutineDispatcher coroutineDispatcher, SharedLinkToSharedLinkItemMapper sharedLinkToSharedLinkItemMapper, SharedLinkEntityToSharedLinkItemMapper sharedLinkEntityToSharedLinkItemMapper, SharedLinkMetaToEntityMapper sharedLinkMetaToEntityMapper, CollaboratorEntityToCollaboratorItemMapper collaboratorEntityToCollaboratorItemMapper, NodeDtoToLocalNodeEntityMapper nodeDtoToLocalNodeEntityMapper, LocalNodeKitToFileItemMapper localNodeKitToFileItemMapper, SharedWithMeDtoToNodeDtoMapper sharedWithMeDtoToNodeDtoMapper) {
        ShareFilesManager provideOperationSharedFiles = operationModule.provideOperationSharedFiles(networkManager, shareRepository, nodeListRepository, syncService, loggerWrapper, coroutineDispatcher, sharedLinkToSharedLinkItemMapper, sharedLinkEntityToSharedLinkItemMapper, sharedLinkMetaToEntityMapper, collaboratorEntityToCollaboratorItemMapper, nodeDtoToLocalNodeEntityMapper, localNodeKitToFileItemMapper, sharedWithMeDtoToNodeDtoMapper);
        // Preconditions.checkNotNullFromProvides receives the built manager before it is returned.
        Preconditions.checkNotNullFromProvides(provideOperationSharedFiles);
        return provideOperationSharedFiles;
    }

    /**
     * A null value returned by any provider is caught inside the module by
     * Intrinsics.checkNotNullParameter, which throws an exception naming that parameter. For
     * example, a null from loggerProvider is reported as logger.
     */
    @Override
    public ShareFilesManager get() {
        // Each call resolves all providers in argument order and asks the module for a new
        // manager. syncService alone is not fetched with get(): its Provider goes to DoubleCheck.lazy, and
        // the result fills the a_2 parameter. A provider that throws stops resolution of every
        // provider after it, and no manager is built.
        return provideOperationSharedFiles(this.module, this.networkManagerProvider.get(), this.shareRepositoryProvider.get(), this.nodeListRepositoryProvider.get(), DoubleCheck.lazy(this.syncServiceProvider), this.loggerProvider.get(), this.ioDispatcherProvider.get(), this.sharedLinkToSharedLinkItemProvider.get(), this.sharedLinkEntityToSharedLinkItemMapperProvider.get(), this.sharedLinkMetaToEntityMapperProvider.get(), this.collaboratorEntityToCollaboratorItemMapperProvider.get(), this.nodeDtoToLocalNodeEntityMapperProvider.get(), this.localNodeKitToFileItemMapperProvider.get(), this.sharedWithMeDtoToNodeDtoMapperProvider.get());
    }
}
