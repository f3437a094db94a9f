/*
 * Assembles ShareFilesManagerImpl for dependency injection from thirteen providers: the network
 * manager, the share and node-list repositories, the sync service, the logger, seven mappers and a
 * coroutine dispatcher. The static create stores the providers, and get() resolves them and passes
 * the values to newInstance, which calls the constructor with one fixed argument order. Twelve
 * dependencies are fetched eagerly on each get(). SyncService alone is handed over wrapped as a
 * Dagger Lazy, so its provider runs on the first Lazy.get() rather than here.
 */
package com.evsatro.sdk.files.internal.core.share;

import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.core.network.NetworkManager;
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

import dagger.Lazy;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

public final class ShareFilesManagerImpl_Factory implements Factory<ShareFilesManagerImpl> {
    /**
     * Fields are listed alphabetically by type, unlike the constructor parameters. The constructor
     * assignments, not the declaration order, tie each provider to its role.
     */
    private final Provider<CollaboratorEntityToCollaboratorItemMapper> collaboratorEntityToCollaboratorItemMapperProvider;
    private final Provider<CoroutineDispatcher> ioDispatcherProvider;
    private final Provider<LoggerWrapper> loggerProvider;
    private final Provider<LocalNodeKitToFileItemMapper> localNodeKitToFileItemMapperProvider;
    private final Provider<NetworkManager> networkManagerProvider;
    private final Provider<NodeDtoToLocalNodeEntityMapper> nodeDtoToLocalNodeEntityMapperProvider;
    private final Provider<NodeListRepository> nodeListRepositoryProvider;
    private final Provider<ShareRepository> shareRepositoryProvider;
    private final Provider<SharedLinkEntityToSharedLinkItemMapper> sharedLinkEntityToSharedLinkItemMapperProvider;
    private final Provider<SharedLinkMetaToEntityMapper> sharedLinkMetaToEntityMapperProvider;
    /**
     * Despite its shorter name, this provider supplies SharedLinkToSharedLinkItemMapper, the sixth
     * constructor argument. It is separate from the entity-based shared link mapper.
     */
    private final Provider<SharedLinkToSharedLinkItemMapper> sharedLinkItemMapperProvider;
    private final Provider<SharedWithMeDtoToNodeDtoMapper> sharedWithMeDtoToNodeDtoMapperProvider;
    /**
     * Kept as a raw Provider because get() wraps it in DoubleCheck.lazy instead of calling it.
     */
    private final Provider<SyncService> syncServiceProvider;

    /**
     * This parameter order is the one create() and newInstance() use as well. A new dependency
     * must be added at the same position in all three signatures and in get(), or arguments of
     * matching types could land in the wrong slot.
     */
    public ShareFilesManagerImpl_Factory(Provider<NetworkManager> networkManagerProvider, Provider<ShareRepository> shareRepositoryProvider, Provider<NodeListRepository> nodeListRepositoryProvider, Provider<SyncService> syncServiceProvider, Provider<LoggerWrapper> loggerProvider, Provider<SharedLinkToSharedLinkItemMapper> sharedLinkItemMapperProvider, Provider<SharedLinkEntityToSharedLinkItemMapper> sharedLinkEntityToSharedLinkItemMapperProvider, Provider<SharedLinkMetaToEntityMapper> sharedLinkMetaToEntityMapperProvider, Provider<CollaboratorEntityToCollaboratorItemMapper> collaboratorEntityToCollaboratorItemMapperProvider, Provider<NodeDtoToLocalNodeEntityMapper> nodeDtoToLocalNodeEntityMapperProvider, Provider<LocalNodeKitToFileItemMapper> localNodeKitToFileItemMapperProvider, Provider<SharedWithMeDtoToNodeDtoMapper> sharedWithMeDtoToNodeDtoMapperProvider, Provider<CoroutineDispatcher> ioDispatcherProvider) {
        this.networkManagerProvider = networkManagerProvider;
        this.shareRepositoryProvider = shareRepositoryProvider;
        this.nodeListRepositoryProvider = nodeListRepositoryProvider;
        this.syncServiceProvider = syncServiceProvider;
        this.loggerProvider = loggerProvider;
        this.sharedLinkItemMapperProvider = sharedLinkItemMapperProvider;
        this.sharedLinkEntityToSharedLinkItemMapperProvider = sharedLinkEntityToSharedLinkItemMapperProvider;
        this.sharedLinkMetaToEntityMapperProvider = sharedLinkMetaToEntityMapperProvider;
        this.collaboratorEntityToCollaboratorItemMapperProvider = collaboratorEntityToCollaboratorItemMapperProvider;
        this.nodeDtoToLocalNodeEntityMapperProvider = nodeDtoToLocalNodeEntityMapperProvider;
        this.localNodeKitToFileItemMapperProvider = localNodeKitToFileItemMapperProvider;
        this.sharedWithMeDtoToNodeDtoMapperProvider = sharedWithMeDtoToNodeDtoMapperProvider;
        this.ioDispatcherProvider = ioDispatcherProvider;
    }

    /**
     * Stores the providers only; nothing is resolved until get() runs.
     */
    public static ShareFilesManagerImpl_Factory create(Provider<NetworkManager> networkManagerProvider, Provider<ShareRepository> shareRepositoryProvider, Provider<NodeListRepository> nodeListRepositoryProvider, Provider<SyncService> syncServiceProvider, Provider<LoggerWrapper> loggerProvider, Provider<SharedLinkToSharedLinkItemMapper> sharedLinkItemMapperProvider, Provider<SharedLinkEntityToSharedLinkItemMapper> sharedLinkEntityToSharedLinkItemMapperProvider, Provider<SharedLinkMetaToEntityMapper> sharedLinkMetaToEntityMapperProvider, Provider<CollaboratorEntityToCollaboratorItemMapper> collaboratorEntityToCollaboratorItemMapperProvider, Provider<NodeDtoToLocalNodeEntityMapper> nodeDtoToLocalNodeEntityMapperProvider, Provider<LocalNodeKitToFileItemMapper> localNodeKitToFileItemMapperProvider, Provider<SharedWithMeDtoToNodeDtoMapper> sharedWithMeDtoToNodeDtoMapperProvider, Provider<CoroutineDispatcher> ioDispatcherProvider) {
        return new ShareFilesManagerImpl_Factory(networkManagerProvider, shareRepositoryProvider, nodeListRepositoryProvider, syncServiceProvider, loggerProvider, sharedLinkItemMapperProvider, sharedLinkEntityToSharedLinkItemMapperProvider, sharedLinkMetaToEntityMapperProvider, collaboratorEntityToCollaboratorItemMapperProvider, nodeDtoToLocalNodeEntityMapperProvider, localNodeKitToFileItemMapperProvider, sharedWithMeDtoToNodeDtoMapperProvider, ioDispatcherProvider);
    }

    /**
     * Takes SyncService as Lazy<SyncService>, so direct callers must supply a Lazy, while every
     * other argument is a ready instance. Neighbouring mapper parameters have distinct types, so
     * the compiler rejects a swapped pair.
     */
    public static ShareFilesManagerImpl newInstance(NetworkManager networkManager, ShareRepository shareRepository, NodeListRepository nodeListRepository, Lazy<SyncService> syncService, LoggerWrapper loggerWrapper, SharedLinkToSharedLinkItemMapper sharedLinkToSharedLinkItemMapper, SharedLinkEntityToSharedLinkItemMapper sharedLinkEntityToSharedLinkItemMapper, SharedLinkMetaToEntityMapper sharedLinkMetaToEntityMapper, CollaboratorEntityToCollaboratorItemMapper collaboratorEntityToCollaboratorItemMapper, NodeDtoToLocalNodeEntityMapper nodeDtoToLocalNodeEntityMapper, LocalNodeKitToFileItemMapper localNodeKitToFileItemMapper, SharedWithMeDtoToNodeDtoMapper sharedWithMeDtoToNodeDtoMapper, CoroutineDispatcher coroutineDispatcher) {
        return new ShareFilesManagerImpl(networkManager, shareRepository, nodeListRepository, syncService, loggerWrapper, sharedLinkToSharedLinkItemMapper, sharedLinkEntityToSharedLinkItemMapper, sharedLinkMetaToEntityMapper, collaboratorEntityToCollaboratorItemMapper, nodeDtoToLocalNodeEntityMapper, localNodeKitToFileItemMapper, sharedWithMeDtoToNodeDtoMapper, coroutineDispatcher);
    }

    @Override // javax.inject.Provider
    public ShareFilesManagerImpl get() {
        // Each call builds a new DoubleCheck wrapper, so the cached SyncService belongs to that
        // manager's Lazy. Whether managers share one SyncService depends on the provider's scope.
        // The other twelve providers are invoked right here, in constructor order, so any failure
        // in resolving them surfaces from this call.
        return newInstance(this.networkManagerProvider.get(), this.shareRepositoryProvider.get(), this.nodeListRepositoryProvider.get(), DoubleCheck.lazy(this.syncServiceProvider), this.loggerProvider.get(), this.sharedLinkItemMapperProvider.get(), this.sharedLinkEntityToSharedLinkItemMapperProvider.get(), this.sharedLinkMetaToEntityMapperProvider.get(), this.collaboratorEntityToCollaboratorItemMapperProvider.get(), this.nodeDtoToLocalNodeEntityMapperProvider.get(), this.localNodeKitToFileItemMapperProvider.get(), this.sharedWithMeDtoToNodeDtoMapperProvider.get(), this.ioDispatcherProvider.get());
    }
}
