package com.evsatro.sdk.files.internal.repository.operation

import com.evsatro.sdk.files.internal.core.sync.IncrementalSync
import com.evsatro.sdk.files.internal.data.dao.LocalNodeDao
import com.evsatro.sdk.files.internal.data.entity.LocalNodeEntity
import com.evsatro.sdk.files.internal.rest.SyncService
import com.evsatro.sdk.files.internal.rest.util.throwIfCritical
import com.evsatro.sdk.files.internal.usecase.repo.OperationRepository
import dagger.Lazy
import kotlinx.coroutines.delay

internal class OperationRepositoryImpl(
    private val syncService: Lazy<SyncService>,
    private val incrementalSync: IncrementalSync,
) : OperationRepository {

    // Saves local copies of the source dirs under the ids reported by the server's copy task.
    private suspend fun internalSaveDirsNodes(
        nodesIds: List<String>,
        parentId: String? = null,
        name: String,
        dao: LocalNodeDao,
        revision: Long,
        copyId: String
    ): List<LocalNodeEntity> {
        val savedNodesList = arrayListOf<LocalNodeEntity>()
        val syncServ = syncService.get() as SyncService

        // Retry with growing pauses; the last attempt is made without catching.
        val delays = listOf(1000L, 4000L, 7000L, 10000L)
        // Up to five calls in all, with pauses of 1, 4, 7 and 10 seconds (22 s total) between
        // failed tries. A success stops the loop early.
        val copyTasksDto = delays.firstNotNullOfOrNull {
            try {
                syncServ.getCopyProgress(copyId)
            } catch (t: Throwable) {
                // Errors that throwIfCritical does not rethrow are swallowed, and the next pause
                // starts.
                t.throwIfCritical()
                delay(it)
                null
            }
        } ?: syncServ.getCopyProgress(copyId)

        val targetsIds = copyTasksDto.embedded.tasks.map { it.destination.id }

        nodesIds.forEachIndexed { index, nodeId ->
            val curDirNode = dao.getNodeById(nodeId)
            requireNotNull(curDirNode) { "Source node does not exist" }

            require(curDirNode.entryType == LocalNodeEntity.EntryType.DIR) {
                "Only dirs are supported. To copy files use copyNode()"
            }

            // Targets are matched to sources by position, so the task list must follow nodesIds
            // order. Fewer tasks than nodes throws here.
            val targetId = targetsIds[index]

            val newName = buildUniqueName(dao, curDirNode, name, parentId)
            val dirWithNewData = curDirNode.copy(
                id = targetId,
                name = newName,
                parentId = name,
                updatedAt = revision,
                createdAt = revision,
                shareId = curDirNode.shareId
            )

            savedNodesList.add(dirWithNewData)
        }

        // Inserting once after the loop means a failed check leaves nothing saved.
        dao.insertNodes(savedNodesList)

        incrementalSync.synchronizeNodes(name, revision)

        return savedNodesList
    }
}
