/*
 * Runs file-list syncs one at a time and publishes their progress through a single state flow.
 * Each public fetch method checks that the scope is valid, then hops to the sync dispatcher and
 * calls refreshInternal. refreshInternal marks the state InProgress, picks a full or incremental
 * synchronizer, and runs it in the scope. It then stores Complete or Error and starts the most
 * recent request that arrived during the run. getFileAncestors works apart from this state: it
 * downloads a node's ancestry and returns it by reading local storage.
 */
package com.evsatro.sdk.files.internal.usecase

import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.core.network.NetworkManager
import com.evsatro.sdk.files.data.FileItem
import com.evsatro.sdk.files.data.FilesFetchState
import com.evsatro.sdk.files.internal.core.coroutinescope.CoroutineScopeManager
import com.evsatro.sdk.files.internal.core.sync.IncrementalSync
import com.evsatro.sdk.files.internal.core.sync.NodeReader
import com.evsatro.sdk.files.internal.core.sync.NodeSyncType
import com.evsatro.sdk.files.internal.core.sync.Synchronizer
import com.evsatro.sdk.files.internal.di.FilesScope
import com.evsatro.sdk.files.internal.mapper.NodeEntityToFileItemMapper
import com.evsatro.sdk.files.internal.usecase.repo.NodeListRepository
import com.evsatro.sdk.files.usecase.FileSyncUseCase
import java.net.UnknownHostException
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield

@FilesScope
class FileSyncUseCaseImpl @Inject constructor(
    private val freshSync: Synchronizer,
    private val nodeReader: NodeReader,
    private val nodeListRepo: NodeListRepository,
    private val nodeToFileMapper: NodeEntityToFileItemMapper,
    internal val networkManager: NetworkManager,
    private val incrementalSync: IncrementalSync,
    private val scopeManager: CoroutineScopeManager,
    private val fileSyncDispatcher: CoroutineDispatcher,
    internal val logger: LoggerWrapper,
) : FileSyncUseCase {

    companion object {
        private const val TAG = "SyncUC"
    }

    /**
     * InProgress is what turns new requests away, so every run must leave this flow as Complete or
     * Error, or queued requests never start.
     */
    internal val _syncStateFlow = MutableStateFlow<FilesFetchState>(FilesFetchState.Default)

    /** The newest request turned away while a sync ran; read and written on the sync thread only. */
    private var queuedRefresh: (suspend () -> Unit)? = null

    private suspend fun refreshInternal(
        isFresh: Boolean,
        parentId: String,
        type: NodeSyncType = NodeSyncType.DEFAULT,
    ) {
        // A request arriving while a sync runs waits for it: the newest such request runs once
        // that sync ends (the running sync may be of another list).
        if (_syncStateFlow.value == FilesFetchState.InProgress) {
            logger.logV(TAG, "Sync is already running")
            // There is one slot, so a newer request replaces an older one: if requests for A, B
            // and C arrive during one sync, only C runs afterwards.
            queuedRefresh = { refreshInternal(isFresh, parentId, type) }
            return
        }
        // This is set before the launch, so a request handled next on the sync thread already sees
        // InProgress.
        _syncStateFlow.value = FilesFetchState.InProgress
        // An incremental request uses the incremental synchronizer only when it reports it can;
        // otherwise it falls back to a full sync, as fresh requests always do.
        val synchronizer = when {
            isFresh -> freshSync
            incrementalSync.canSynchronize() -> incrementalSync
            else -> freshSync
        }
        scopeManager.scope.launch {
            logger.logI(TAG, "Starting sync")
            val state = try {
                // The offline check is inside the try, so having no network ends as an Error state
                // rather than an uncaught exception.
                if (!networkManager.networkMonitor.networkState.value.connected) {
                    throw UnknownHostException("No internet connection")
                }
                synchronizer.synchronizeNodes(parentId, type = type)
                FilesFetchState.Complete
            } catch (e: Throwable) {
                logger.logE(TAG, "Error refresh: $e")
                FilesFetchState.Error(e)
            }
            // The final state is written before the queued request is launched, so that request
            // passes the InProgress check and runs.
            _syncStateFlow.value = state
            logger.logI(TAG, "Sync is finished")
            // On the sync thread, after the check above has queued whatever it turned away
            launch(fileSyncDispatcher) { queuedRefresh?.also { queuedRefresh = null }?.invoke() }
        }
    }

    override fun fetchFiles(parentFileId: String) {
        // When the scope is invalid, the request is logged and dropped; it is neither queued nor
        // reported through the state flow.
        if (scopeManager.scopeIsValid()) {
            scopeManager.scope.launch(fileSyncDispatcher) {
                refreshInternal(true, parentFileId)
            }
        } else {
            logger.logE(TAG, "Scope is not valid. Skip fetch files")
        }
    }

    override fun fetchMyPublicLinksFiles(parentId: String) {
        if (scopeManager.scopeIsValid()) {
            scopeManager.scope.launch(fileSyncDispatcher) {
                refreshInternal(true, parentId, NodeSyncType.MY_SHARED)
            }
        } else {
            logger.logE(TAG, "Scope is not valid. Skip fetch files")
        }
    }

    override fun fetchSharedWithMeFiles(parentId: String) {
        if (scopeManager.scopeIsValid()) {
            scopeManager.scope.launch(fileSyncDispatcher) {
                refreshInternal(true, parentId, NodeSyncType.SHARED_WITH_ME)
            }
        } else {
            logger.logE(TAG, "Scope is not valid. Skip fetch files")
        }
    }

    override fun getFetchFilesStateFlow(): StateFlow<FilesFetchState> =
        _syncStateFlow.asStateFlow()

    /**
     * This leaves the sync state untouched and throws UnknownHostException when offline, while the
     * fetch methods report failures as an Error state.
     */
    override suspend fun getFileAncestors(parentId: String): List<FileItem> =
        withContext(scopeManager.scope.coroutineContext + fileSyncDispatcher) {
            logger.logV(TAG, "Try to fetch file ancestors by $parentId")
            if (!networkManager.networkMonitor.networkState.value.connected) {
                throw UnknownHostException("No internet connection")
            }

            val list = mutableListOf<FileItem>()
            // Both the node and its ancestors are stored locally first, because the walk below
            // reads only the local repository.
            nodeReader.readAndSaveSingleNode(parentId)
            freshSync.synchronizeNodes(parentId, type = NodeSyncType.ANCESTORS)

            // Walk up the parent chain using the locally stored nodes
            var parentFileId: String = parentId
            // The list starts with the given node and goes up. For example, C with parent B, B
            // with parent A, and A with an empty parentId gives [C, B, A].
            while (parentFileId.isNotEmpty()) {
                yield()
                // A node missing from storage ends the walk early, returning only the part of the
                // chain found so far.
                val parent = nodeListRepo.getNodeById(parentFileId) ?: break
                list.add(nodeToFileMapper.map(parent))
                parentFileId = parent.parentId
            }
            list.toList()
        }

    /**
     * Passing false lets refreshInternal pick the incremental synchronizer when it can.
     */
    override fun incrementalRefresh(parentFileId: String) {
        if (scopeManager.scopeIsValid()) {
            scopeManager.scope.launch(fileSyncDispatcher) {
                refreshInternal(false, parentFileId)
            }
        } else {
            logger.logE(TAG, "Scope is not valid. Skip incremental refresh")
        }
    }

    /**
     * This neither stops a running sync nor clears the queued request. A call made during a sync
     * lets the next request start at once instead of waiting in the queue.
     */
    override fun resetFetchState() {
        _syncStateFlow.value = FilesFetchState.Default
    }
}
