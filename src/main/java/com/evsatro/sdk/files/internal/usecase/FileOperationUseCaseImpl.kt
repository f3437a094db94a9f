/*
 * Runs the SDK's file operations: create, rename, trash, restore, move and copy. Each suspend
 * operation switches to the scope manager's context and stops if the network monitor reports no
 * connection. It then calls the operation repository and maps the returned node entities to
 * FileItem. Copying splits the requested nodes into files and directories, and each group gets its
 * own slice of reserved IDs. Directory copy progress is written into one shared state flow:
 * getDirCopyProgressAsStateFlow starts filling it, and resetCopyState sets it back to Default.
 */
package com.evsatro.sdk.files.internal.usecase

import com.evsatro.sdk.core.network.NetworkManager
import com.evsatro.sdk.files.data.CopyProgress
import com.evsatro.sdk.files.data.FileItem
import com.evsatro.sdk.files.internal.core.coroutinescope.CoroutineScopeManager
import com.evsatro.sdk.files.internal.core.operation.ReservedIdProvider
import com.evsatro.sdk.files.internal.data.entity.LocalNodeEntity
import com.evsatro.sdk.files.internal.di.FilesScope
import com.evsatro.sdk.files.internal.mapper.NodeEntityToFileItemMapper
import com.evsatro.sdk.files.internal.usecase.repo.NodeListRepository
import com.evsatro.sdk.files.internal.usecase.repo.OperationRepository
import com.evsatro.sdk.files.usecase.FileOperationUseCase
import java.net.UnknownHostException
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@FilesScope
class FileOperationUseCaseImpl @Inject constructor(
    private val operationRepo: OperationRepository,
    private val reservedIdProvider: ReservedIdProvider,
    private val networkManager: NetworkManager,
    private val nodeListRepo: NodeListRepository,
    private val scopeManager: CoroutineScopeManager,
    private val entityToFileItemMapper: NodeEntityToFileItemMapper
) : FileOperationUseCase {

    /**
     * One flow is shared by every call to getDirCopyProgressAsStateFlow, so all its collectors see
     * the same latest state, whatever parentId they asked for.
     */
    internal val _copyStateFlow: MutableStateFlow<DirectoryCopyState> =
        MutableStateFlow(DirectoryCopyState.Default)

    override fun resetCopyState() {
        _copyStateFlow.value = DirectoryCopyState.Default
    }

    override suspend fun createDir(name: String, parentId: String): FileItem = withContext(
        scopeManager.context
    ) {
        // The check runs before an ID is reserved or the repository is called, so an offline call
        // throws without touching either.
        checkNetworkConnection()
        val reservedId = reservedIdProvider.provideId()
        operationRepo.createDirectoryAndSaveOperation(reservedId, name, parentId).toFileItem()
    }

    override suspend fun rename(
        fileId: String,
        newName: String
    ): FileItem = withContext(scopeManager.context) {
        checkNetworkConnection()
        val res = operationRepo.patchNodeAndSaveOperation(fileId, name = newName)

        // Only the first entity of the patch result is returned; an empty result makes first()
        // throw NoSuchElementException.
        res.first().toFileItem()
    }

    override suspend fun moveToTrashMulti(fileIds: List<String>): List<FileItem> =
        withContext(scopeManager.context) {
            checkNetworkConnection()
            operationRepo.patchMultiNodesAndSaveOperations(fileIds, isTrashed = true).toFileItem()
        }

    override suspend fun moveMulti(
        fileIds: List<String>,
        newParentId: String
    ): List<FileItem> = withContext(scopeManager.context) {
        checkNetworkConnection()

        operationRepo.patchMultiNodesAndSaveOperations(fileIds, parentId = newParentId).toFileItem()
    }

    override suspend fun copyMulti(fileIds: List<String>, parentId: String): List<FileItem> =
        withContext(scopeManager.context) {
            checkNetworkConnection()
            // One ID is reserved per requested ID. Files take the leading slice and directories
            // take the rest. For example, with 5 ids of which 2 are files, files get
            // reservedIds[0, 2) and directories get [2, 5).
            val reservedIds = reservedIdProvider.provideIds(fileIds.size)

            val nodes = nodeListRepo.getNodesByIds(fileIds)
            val filesId = mutableListOf<LocalNodeEntity>()
            val dirsId = mutableListOf<LocalNodeEntity>()

            nodes.forEach {
                // Any entry type other than FILE is handled as a directory.
                if (it.entryType == LocalNodeEntity.EntryType.FILE) {
                    filesId.add(it)
                } else {
                    dirsId.add(it)
                }
            }

            // If a group is empty, its repository call is skipped and it contributes an empty
            // list.
            val filesCopyList = if (filesId.isNotEmpty()) {
                operationRepo.copyMultiNodesAndSaveOperations(filesId.map { nodeId -> nodeId.id },
                    reservedIds.subList(0, filesId.size), parentId)
            } else {
                listOf()
            }
            // The combined result lists every copied file before any directory, whatever order the
            // input ids came in.
            val dirsCopyList = if (dirsId.isNotEmpty()) {
                operationRepo.copyDirsAndSaveOperations(dirsId.map { nodeId -> nodeId.id },
                    reservedIds.subList(filesId.size, reservedIds.size), parentId)
            } else {
                listOf()
            }

            (filesCopyList + dirsCopyList).toFileItem()

        }

    override suspend fun restoreFromTrashMulti(fileIds: List<String>): List<FileItem> =
        withContext(scopeManager.context) {
            checkNetworkConnection()
            operationRepo.patchMultiNodesAndSaveOperations(fileIds, isTrashed = false).toFileItem()
        }

    private fun checkNetworkConnection() {
        // Only the current snapshot of the network state is read, with no waiting; a disconnected
        // state is reported as UnknownHostException.
        if (!networkManager.networkMonitor.networkState.value.connected) {
            throw UnknownHostException("No internet connection")
        }
    }

    override fun getDirCopyProgressAsStateFlow(parentId: String): StateFlow<DirectoryCopyState> {
        // Each call launches another collector in the manager's scope and returns at once, so
        // repeated calls add collectors that all write the same flow.
        scopeManager.scope.launch {
            operationRepo.listenCopyProgress(parentId).collect {
                // An update with no tasks is reported as AllDone.
                if (it.embedded.tasks.isEmpty()) {
                    _copyStateFlow.value = DirectoryCopyState.AllDone
                } else {
                    // Tasks are applied in list order, so with several tasks the flow keeps the
                    // last matching task's state. A state other than the two constants leaves the
                    // flow unchanged.
                    it.embedded.tasks.forEach { taskDto ->
                        when (taskDto.state) {
                            COPY_IN_PROCESS -> _copyStateFlow.value =
                                DirectoryCopyState.InProgress(
                                    taskDto.destination.id, CopyProgress(
                                        taskDto.progress.copiedDirsCount,
                                        taskDto.progress.copiedFilesCount
                                    )
                                )
                            COPY_DONE -> _copyStateFlow.value = DirectoryCopyState.Done(
                                taskDto.destination.id, CopyProgress(
                                    taskDto.progress.copiedDirsCount,
                                    copiedFilesCount = taskDto.progress.copiedFilesCount
                                )
                            )
                        }
                    }
                }
            }
        }
        // The returned read-only view starts at whatever value the shared flow already holds,
        // which may be an earlier result until resetCopyState is called.
        return _copyStateFlow.asStateFlow()
    }

    private fun List<LocalNodeEntity>.toFileItem() = this.map { it.toFileItem() }

    private fun LocalNodeEntity.toFileItem(): FileItem = entityToFileItemMapper.map(this)

    companion object {
        // These strings are matched against each task's state in the copy-progress updates.
        const val COPY_DONE = "done"
        const val COPY_IN_PROCESS = "in_process"
    }
}
