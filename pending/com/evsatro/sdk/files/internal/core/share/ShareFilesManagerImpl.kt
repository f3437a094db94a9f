package com.evsatro.sdk.files.internal.core.share

import com.evsatro.sdk.core.exceptions.share.CollaboratorNotFoundException
import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.core.network.NetworkManager
import com.evsatro.sdk.core.network.services.files.data.Collaborator
import com.evsatro.sdk.core.network.services.files.data.EditCollaboratorMeta
import com.evsatro.sdk.files.data.EditCollaborator
import com.evsatro.sdk.files.data.FileItem
import com.evsatro.sdk.files.data.SharedLinkItem
import com.evsatro.sdk.files.data.share.CollaboratorItem
import com.evsatro.sdk.files.data.share.ShareOperationResult
import com.evsatro.sdk.files.data.share.SharedLinkCommonState
import com.evsatro.sdk.files.internal.core.share.data.SharedLinkMeta
import com.evsatro.sdk.files.internal.data.entity.share.CollaboratorEntity
import com.evsatro.sdk.files.internal.data.entity.share.SharedLinkEntity
import com.evsatro.sdk.files.internal.di.FilesScope
import com.evsatro.sdk.files.internal.mapper.CollaboratorEntityToCollaboratorItemMapper
import com.evsatro.sdk.files.internal.mapper.LocalNodeKitToFileItemMapper
import com.evsatro.sdk.files.internal.mapper.NodeDtoToLocalNodeEntityMapper
import com.evsatro.sdk.files.internal.mapper.SharedLinkEntityToSharedLinkItemMapper
import com.evsatro.sdk.files.internal.mapper.SharedLinkMetaToEntityMapper
import com.evsatro.sdk.files.internal.mapper.SharedLinkToSharedLinkItemMapper
import com.evsatro.sdk.files.internal.mapper.SharedWithMeDtoToNodeDtoMapper
import com.evsatro.sdk.files.internal.usecase.repo.NodeListRepository
import com.evsatro.sdk.files.internal.usecase.repo.ShareRepository
import sync.SyncStrategy
import java.net.UnknownHostException
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

@FilesScope
class ShareFilesManagerImpl @Inject constructor(
    private val networkManager: NetworkManager,
    private val shareRepository: ShareRepository,
    private val nodeListRepository: NodeListRepository,
    private val syncService: SyncStrategy,
    private val logger: LoggerWrapper,
    private val sharedLinkItemMapper: SharedLinkToSharedLinkItemMapper,
    private val sharedLinkEntityToSharedLinkItemMapper: SharedLinkEntityToSharedLinkItemMapper,
    private val sharedLinkMetaToEntityMapper: SharedLinkMetaToEntityMapper,
    private val collaboratorEntityToCollaboratorItemMapper: CollaboratorEntityToCollaboratorItemMapper,
    private val nodeDtoToLocalNodeEntityMapper: NodeDtoToLocalNodeEntityMapper,
    private val localNodeKitToFileItemMapper: LocalNodeKitToFileItemMapper,
    private val sharedWithMeDtoToNodeDtoMapper: SharedWithMeDtoToNodeDtoMapper,
    private val ioDispatcher: CoroutineDispatcher,
) : ShareFilesManager {

    /**
     * One lock serializes every share operation that calls the server or writes to the repository,
     * so their calls and writes never interleave. Mutex is not reentrant, so a method that holds
     * it must not call another locked method here.
     */
    private val mutex = Mutex()

    private val _deleteSharedLinksStateFlow =
        MutableStateFlow<SharedLinkCommonState>(SharedLinkCommonState.Default)

    private val _fetchCollaboratorsStateFlow =
        MutableStateFlow<SharedLinkCommonState>(SharedLinkCommonState.Default)

    private val _editCollaboratorsStateFlow =
        MutableStateFlow<SharedLinkCommonState>(SharedLinkCommonState.Default)

    private val _deleteCollaboratorsStateFlow =
        MutableStateFlow<SharedLinkCommonState>(SharedLinkCommonState.Default)

    // Loads the node's shared link from the server, replaces its first property with the token and stores it.
    private suspend fun fetchAndSaveSharedLink(
        remoteNodeId: String?,
        localNodeId: String,
        token: String? = null,
    ): SharedLinkEntity {
        // A null id fails with IllegalArgumentException before any request is sent.
        val dto = networkManager.serviceFiles.getSharedLink(
            requireNotNull(remoteNodeId) { "The file node was not shared" }
        )
        val sharedLinkMeta = SharedLinkMeta(
            localNodeId,
            dto.copy(token),
            emptyList()
        )
        val entity = sharedLinkMetaToEntityMapper.map(sharedLinkMeta)
        // Only this one link is written; its collaborator list is stored empty.
        shareRepository.updateSharedLinks(listOf(entity))
        return entity
    }

    /**
     * parentLink is whatever id the caller passes in; fetchCollaborators passes the node id it
     * queried.
     */
    private fun toCollaboratorEntity(
        serverDto: Collaborator,
        parentLink: String
    ): CollaboratorEntity {
        return CollaboratorEntity(
            serverDto.id,
            parentLink,
            serverDto.createdAt,
            serverDto.updatedAt,
            serverDto.phoneOrEmail,
            serverDto.permission,
            serverDto.firstOpened,
            serverDto.selfLink,
        )
    }

    /**
     * first throws NoSuchElementException if the server sends a permission value that matches no
     * Permission entry.
     */
    private fun toCollaboratorItem(serverDto: Collaborator): CollaboratorItem {
        return CollaboratorItem(
            serverDto.id,
            serverDto.createdAt,
            serverDto.updatedAt,
            serverDto.phoneOrEmail,
            SharedLinkItem.Permission.entries.first { it.value == serverDto.permission },
            serverDto.firstOpened,
        )
    }

    /**
     * The permission is sent as its raw value, not as the enum.
     */
    private fun toEditCollaboratorMeta(editCollaborator: EditCollaborator): EditCollaboratorMeta {
        return EditCollaboratorMeta(
            editCollaborator.selfLink,
            editCollaborator.permission.value
        )
    }

    override suspend fun openSharedLink(
        remoteNodeId: String,
        linkToken: String,
    ): FileItem = mutex.withLock {
        // The server is always queried first, even when the node is already stored, so a failed
        // request aborts the call either way. A stored node is returned as it is and is not
        // refreshed from the response.
        withContext(ioDispatcher) {
            val response =
                networkManager.serviceFiles.getSharedWithMeNode(remoteNodeId, linkToken)

            val entity = nodeListRepository.getLocalNode(remoteNodeId)
            if (entity != null) {
                localNodeKitToFileItemMapper.map(nodeListRepository.getLocalNodeKit(entity))
            } else {
                val localNode = nodeDtoToLocalNodeEntityMapper.map(
                    sharedWithMeDtoToNodeDtoMapper.map(response)
                )
                nodeListRepository.saveLocalNode(localNode)

                localNodeKitToFileItemMapper.map(nodeListRepository.getLocalNodeKit(localNode))
            }
        }
    }

    override suspend fun fetchSharedLink(remoteNodeId: String): SharedLinkItem = mutex.withLock {
        withContext(ioDispatcher) {
            // The remote id is also used as the local node id, so the stored link is keyed by the
            // remote id. The throw only runs if the mapper returns null.
            fetchAndSaveSharedLink(remoteNodeId, remoteNodeId).let {
                sharedLinkEntityToSharedLinkItemMapper.map(it)
            } ?: throw NoSuchElementException(
                "Shared link with id - '$remoteNodeId' " +
                        "was not found in the database."
            )
        }
    }

    override val sharedLinksItemsFlow: Flow<List<SharedLinkItem>>
        get() = shareRepository.createSharedLinkEntityListFlow().map { list ->
            list.mapNotNull { sharedLinkEntityToSharedLinkItemMapper.map(it) }
        }

    override suspend fun deleteSharedLinks(remoteNodeIds: List<String>) = mutex.withLock {
        // This reads the last known network state and throws before any request when it reports
        // disconnected.
        networkManager.networkMonitor.networkState.value
            .takeIf { it.connected }
            ?: throw UnknownHostException("No internet connection")
        withContext(ioDispatcher) {
            // Delete by ids
            networkManager.serviceFiles.deleteSharedLinks(remoteNodeIds)
            // The remote sync runs before the local rows are marked, so the rows are read after it
            // finishes.
            syncService.remoteSyncSharedLinks()

            // Rows are matched on localNodeId, not remoteNodeId. They are flagged in place and
            // kept, not removed.
            val entities = shareRepository.getSharedLinksNotDeleted().filter { entity ->
                remoteNodeIds.contains(entity.localNodeId)
            }.onEach { it.isDeleted = true }

            shareRepository.updateSharedLinks(entities)

            // Rows without a remoteNodeId are skipped. Collaborator syncs are started without
            // waiting, and their results are ignored.
            entities.mapNotNull { entity -> entity.remoteNodeId }
                .forEach { syncService.remoteSyncCollaboratorListAsync(it, collectResult = {}) }
        }
        Unit
    }

    override val fetchCollaboratorsStateFlow: StateFlow<SharedLinkCommonState>
        get() = _fetchCollaboratorsStateFlow.asStateFlow()

    override suspend fun shareFile(
        remoteNodeId: String,
        configuration: SharedLinkItem.Configuration,
    ): ShareOperationResult = mutex.withLock {
        withContext(ioDispatcher) {
            val sharedLink = networkManager.serviceFiles.createSharedLink(remoteNodeId, configuration)
            ShareOperationResult(sharedLinkItemMapper.map(sharedLink))
        }
    }

    override suspend fun editShare(
        remoteNodeId: String,
        configuration: SharedLinkItem.Configuration,
    ): ShareOperationResult = mutex.withLock {
        withContext(ioDispatcher) {
            val sharedLink = networkManager.serviceFiles.editSharedLink(remoteNodeId, configuration)
            ShareOperationResult(sharedLinkItemMapper.map(sharedLink))
        }
    }

    override val deleteSharedLinksStateFlow: StateFlow<SharedLinkCommonState>
        get() = _deleteSharedLinksStateFlow.asStateFlow()

    override val editCollaboratorsStateFlow: StateFlow<SharedLinkCommonState>
        get() = _editCollaboratorsStateFlow.asStateFlow()

    override val deleteCollaboratorsStateFlow: StateFlow<SharedLinkCommonState>
        get() = _deleteCollaboratorsStateFlow.asStateFlow()

    override suspend fun fetchCollaborators(remoteNodeId: String) {
        mutex.withLock {
            withContext(ioDispatcher) {
                val collaborators = networkManager.serviceFiles.getCollaborators(remoteNodeId)
                // The list returned by the server is written for the node; an empty response
                // writes an empty list.
                shareRepository.updateCollaborators(
                    collaborators.map { toCollaboratorEntity(it, remoteNodeId) }
                )
            }
        }
    }

    override suspend fun deleteCollaborators(remoteNodeIds: List<String>) {
        mutex.withLock {
            withContext(ioDispatcher) {
                // Ids with no stored collaborator are skipped. Deletes run one at a time, so a
                // failure stops the remaining ones. Stored rows are left as they are.
                remoteNodeIds.mapNotNull { shareRepository.getCollaboratorById(it) }
                    .forEach { networkManager.serviceFiles.deleteCollaborator(it.selfLink) }
            }
        }
    }

    override suspend fun editCollaborators(
        remoteNodeId: String,
        permission: SharedLinkItem.Permission,
    ): Unit = mutex.withLock {
        withContext(ioDispatcher) {
            // The parameter is a collaborator id. The collaborator must already be stored, because
            // its selfLink is what addresses the edit. The stored row is not updated afterwards.
            val collaborator = shareRepository.getCollaboratorById(remoteNodeId)
                ?: throw CollaboratorNotFoundException(
                    "Collaborator with id - '$remoteNodeId' " +
                            "was not found in the database.",
                    remoteNodeId,
                )
            networkManager.serviceFiles.editCollaborator(
                toEditCollaboratorMeta(EditCollaborator(collaborator.selfLink, permission))
            )
            Unit
        }
    }

    @Throws(CollaboratorNotFoundException::class)
    override suspend fun getCollaborator(uid: String): CollaboratorItem {
        return shareRepository.getCollaboratorById(uid)?.let {
            collaboratorEntityToCollaboratorItemMapper.map(it)
        } ?: throw CollaboratorNotFoundException(
            "Collaborator with id - '$uid' " +
                    "was not found in the database.",
            uid,
        )
    }

    override fun createCollaboratorListFlow(nodeId: String): Flow<List<CollaboratorItem>> {
        return shareRepository.createCollaboratorEntityListFlow(nodeId).map { list ->
            list.map { entity ->
                CollaboratorItem(
                    entity.id,
                    entity.createdAt,
                    entity.updatedAt,
                    entity.phoneOrEmail,
                    SharedLinkItem.Permission.entries.first { it.value == entity.permission },
                    entity.firstOpened,
                )
            }
        }
    }

    /**
     * This runs without the lock and can reset a state while an operation is in progress.
     */
    override fun resetAllStates() {
        _deleteSharedLinksStateFlow.value = SharedLinkCommonState.Default
        _fetchCollaboratorsStateFlow.value = SharedLinkCommonState.Default
        _editCollaboratorsStateFlow.value = SharedLinkCommonState.Default
        _deleteCollaboratorsStateFlow.value = SharedLinkCommonState.Default
    }

    companion object {
        private const val TAG = "FileSharingManager"
    }
}
