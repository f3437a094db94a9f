/*
 * Implements the file-sharing interface: every suspend operation that changes or fetches shares,
 * links or collaborators takes one shared mutex and then moves to the I/O dispatcher, so these
 * calls run one after another. The actual work is delegated to operation functions and to action
 * or work objects that are handed this instance. Four state flows, each starting at Default, are
 * exposed read-only and reset together by resetAllStates. Database reads and list flows skip the
 * lock and go straight to the repository.
 */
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
import com.evsatro.sdk.core.network.services.files.data.SharedLink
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
import com.evsatro.sdk.files.internal.rest.SyncService
import dagger.Lazy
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

/**
 * Dependencies are internal rather than private, so any code in the same module that is handed
 * this instance, such as OpenSharedLinkAction and DeleteCollaboratorsWork, can use them.
 */
@FilesScope
class ShareFilesManagerImpl @Inject constructor(
    internal val networkManager: NetworkManager,
    internal val shareRepository: ShareRepository,
    internal val nodeListRepository: NodeListRepository,
    internal val syncService: Lazy<SyncService>,
    internal val logger: LoggerWrapper,
    internal val sharedLinkItemMapper: SharedLinkToSharedLinkItemMapper,
    internal val sharedLinkEntityToSharedLinkItemMapper: SharedLinkEntityToSharedLinkItemMapper,
    internal val sharedLinkMetaToEntityMapper: SharedLinkMetaToEntityMapper,
    internal val collaboratorEntityToCollaboratorItemMapper: CollaboratorEntityToCollaboratorItemMapper,
    internal val nodeDtoToLocalNodeEntityMapper: NodeDtoToLocalNodeEntityMapper,
    internal val localNodeKitToFileItemMapper: LocalNodeKitToFileItemMapper,
    internal val sharedWithMeDtoToNodeDtoMapper: SharedWithMeDtoToNodeDtoMapper,
    private val ioDispatcher: CoroutineDispatcher,
) : ShareFilesManager {

    /**
     * One Mutex guards all locked operations, and kotlinx Mutex is not reentrant. If a locked
     * operation called another locked public method of this class, it would suspend forever
     * waiting for itself.
     */
    private val mutex = Mutex()

    /**
     * Within this class these flows are written only by resetAllStates, which puts them back to
     * Default. Their internal visibility lets other code in the module that is handed this
     * instance set them.
     */
    internal val _deleteSharedLinksStateFlow =
        MutableStateFlow<SharedLinkCommonState<Unit>>(SharedLinkCommonState.Default)

    internal val _fetchCollaboratorsStateFlow =
        MutableStateFlow<SharedLinkCommonState<List<CollaboratorItem>>>(SharedLinkCommonState.Default)

    internal val _editCollaboratorsStateFlow =
        MutableStateFlow<SharedLinkCommonState<CollaboratorItem>>(SharedLinkCommonState.Default)

    internal val _deleteCollaboratorsStateFlow =
        MutableStateFlow<SharedLinkCommonState<Unit>>(SharedLinkCommonState.Default)

    // Loads the node's shared link from the server by its link, keys it by the share id when one
    // is given, and stores it.
    internal suspend fun fetchAndSaveSharedLink(
        sharedLinkUrl: String?,
        localNodeId: String,
        shareId: String? = null,
    ): SharedLinkEntity {
        // A null link fails with IllegalArgumentException before any request is sent.
        val dto: SharedLink = networkManager.serviceFiles.getSharedLink(
            requireNotNull(sharedLinkUrl) { "The file node was not shared" }
        )
        // When a share id is given it replaces the server's id: shareId "s1" stores the link under
        // "s1", while null keeps dto.id. The meta always starts with an empty third list.
        val sharedLinkMeta = SharedLinkMeta(
            localNodeId,
            dto.copy(id = shareId ?: dto.id),
            emptyList()
        )
        val entity = sharedLinkMetaToEntityMapper.map(sharedLinkMeta)
        // A one-element list is written, and the returned entity is the same object that was
        // stored.
        shareRepository.updateSharedLinks(listOf(entity))
        return entity
    }

    /**
     * fileId is whatever id the caller passes in; fetchCollaborators passes the node id it
     * queried.
     */
    internal fun Collaborator.toCollaboratorEntity(fileId: String): CollaboratorEntity {
        // The arguments are positional, so their order must match the CollaboratorEntity
        // constructor exactly.
        return CollaboratorEntity(
            id,
            fileId,
            createdAt,
            updatedAt,
            phoneOrEmail,
            permission,
            firstOpened,
            selfLink,
        )
    }

    internal fun Collaborator.toCollaboratorItem(): CollaboratorItem {
        // The permission is matched by its raw value. If no Permission entry has that value, first
        // throws NoSuchElementException.
        return CollaboratorItem(
            id,
            createdAt,
            updatedAt,
            phoneOrEmail,
            SharedLinkItem.Permission.entries.first { it.value == permission },
            firstOpened,
        )
    }

    /**
     * Reverses the lookup in toCollaboratorItem by sending the enum's raw value rather than the
     * enum itself.
     */
    internal fun EditCollaborator.toEditCollaboratorMeta(): EditCollaboratorMeta {
        return EditCollaboratorMeta(
            selfLink,
            permission.value
        )
    }

    override suspend fun openSharedLink(
        link: String,
        password: String?,
    ): FileItem? = mutex.withLock {
        // The action is built and invoked at once, and the lock stays held for the whole network
        // call, including the switch to ioDispatcher.
        withContext(ioDispatcher) { OpenSharedLinkAction(this@ShareFilesManagerImpl, link, password)() }
    }

    override suspend fun fetchSharedLink(id: String): SharedLinkItem = mutex.withLock {
        // Locking comes before the dispatcher switch, so a waiting caller suspends on its own
        // context and only moves to I/O once it owns the lock.
        withContext(ioDispatcher) { fetchSharedLinkOperation(id) }
    }

    /**
     * This flow is not locked. Each call wraps a fresh repository flow, so every collector gets
     * its own upstream.
     */
    override fun getSharedLinksItemsFlow(): Flow<List<SharedLinkItem>> =
        SharedLinkItemFlow(shareRepository.createSharedLinkEntityListFlow(), this)

    /**
     * Runs under the same lock as the sharing calls, so a deletion never overlaps a share or edit.
     */
    override suspend fun deleteSharedLinks(list: List<String>) = mutex.withLock {
        withContext(ioDispatcher) { deleteSharedLinksOperation(list) }
    }

    /**
     * asStateFlow gives callers a read-only view, so only code holding the mutable flow can change
     * the state.
     */
    override fun getFetchCollaboratorsStateFlow(): StateFlow<SharedLinkCommonState<List<CollaboratorItem>>> =
        _fetchCollaboratorsStateFlow.asStateFlow()

    override suspend fun shareFile(
        id: String,
        configuration: SharedLinkItem.Configuration,
    ): ShareOperationResult = mutex.withLock {
        withContext(ioDispatcher) { shareFileOperation(id, configuration) }
    }

    override suspend fun editShare(
        id: String,
        configuration: SharedLinkItem.Configuration,
    ): ShareOperationResult = mutex.withLock {
        // The arguments are passed in swapped order, because editShareOperation takes the
        // configuration before the id.
        withContext(ioDispatcher) { editShareOperation(configuration, id) }
    }

    override fun getDeleteSharedLinksStateFlow(): StateFlow<SharedLinkCommonState<Unit>> =
        _deleteSharedLinksStateFlow.asStateFlow()

    override fun getEditCollaboratorsStateFlow(): StateFlow<SharedLinkCommonState<CollaboratorItem>> =
        _editCollaboratorsStateFlow.asStateFlow()

    override fun getDeleteCollaboratorsStateFlow(): StateFlow<SharedLinkCommonState<Unit>> =
        _deleteCollaboratorsStateFlow.asStateFlow()

    override suspend fun fetchCollaborators(id: String) = mutex.withLock {
        // The fetch runs under the lock; its result is read through
        // getFetchCollaboratorsStateFlow.
        withContext(ioDispatcher) { fetchCollaboratorsOperation(id) }
    }

    override suspend fun deleteCollaborators(list: List<String>) = mutex.withLock {
        // A new work object is built on every call and run while the lock is held.
        withContext(ioDispatcher) { DeleteCollaboratorsWork(this@ShareFilesManagerImpl, list).run() }
    }

    override suspend fun editCollaborators(
        id: String,
        permission: SharedLinkItem.Permission,
    ): Unit = mutex.withLock {
        // The declared Unit return type keeps the locked block's result from changing this
        // function's signature.
        withContext(ioDispatcher) { editCollaboratorsOperation(id, permission) }
    }

    @Throws(CollaboratorNotFoundException::class)
    override suspend fun getCollaborator(id: String): CollaboratorItem {
        // Reads only the local database and takes no lock. A collaborator that was never fetched
        // or stored causes the exception below, which carries the requested id.
        return shareRepository.getCollaboratorById(id)?.let {
            collaboratorEntityToCollaboratorItemMapper.map(it)
        } ?: throw CollaboratorNotFoundException(
            "Collaborator with id - '$id' " +
                    "was not found in the database.",
            id,
        )
    }

    override fun createCollaboratorListFlow(id: String): Flow<List<CollaboratorItem>> {
        // Every repository emission is mapped as a whole, so an empty list emits an empty list and
        // nothing is filtered.
        return shareRepository.createCollaboratorEntityListFlow(id).map { list ->
            list.map { collaboratorEntityToCollaboratorItemMapper.map(it) }
        }
    }

    /**
     * This is not locked, so it runs at once without waiting for any operation currently holding
     * the mutex.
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
