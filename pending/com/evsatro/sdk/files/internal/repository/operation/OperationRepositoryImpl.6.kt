package com.evsatro.sdk.files.internal.repository.operation

import androidx.room.withTransaction
import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.files.internal.core.links.LinksProvider
import com.evsatro.sdk.files.internal.core.sync.IncrementalSync
import com.evsatro.sdk.files.internal.data.dao.HistoryDao
import com.evsatro.sdk.files.internal.data.dao.LocalNodeDao
import com.evsatro.sdk.files.internal.data.db.FileDatabase
import com.evsatro.sdk.files.internal.data.entity.LocalNodeEntity
import com.evsatro.sdk.files.internal.rest.SyncService
import com.evsatro.sdk.files.internal.rest.dto.CopyTasksDto
import com.evsatro.sdk.files.internal.rest.util.throwIfCritical
import com.evsatro.sdk.files.internal.usecase.repo.OperationRepository
import dagger.Lazy
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive

internal class OperationRepositoryImpl(
    private val database: FileDatabase,
    private val syncService: Lazy<SyncService>,
    private val incrementalSync: IncrementalSync,
    private val linksProvider: LinksProvider,
    private val logger: LoggerWrapper,
) : OperationRepository {
    override suspend fun patchNodeAndSaveOperation(
        nodeId: String,
        newName: String?,
        newParentId: String?,
        newIsTrashed: Boolean?,
        checkUniqueness: Boolean,
    ): List<LocalNodeEntity> {
        val localNodeDao = database.localNodeDao()
        val historyDao = database.historyDao()
        // Node patches and their history records are committed or rolled back together.
        return database.withTransaction {
            internalPatchNodeAndSaveOperations(
                listOf(nodeId),
                newName,
                newParentId,
                newIsTrashed,
                checkUniqueness,
                localNodeDao,
                historyDao
            )
        }
    }

    override suspend fun patchMultiNodesAndSaveOperations(
        nodeIds: List<String>,
        newParentId: String?,
        newIsTrashed: Boolean?,
        checkUniqueness: Boolean,
    ): List<LocalNodeEntity> {
        val localNodeDao = database.localNodeDao()
        val historyDao = database.historyDao()
        return database.withTransaction {
            // newName is left at its default, so a multi-node patch only moves or trashes.
            internalPatchNodeAndSaveOperations(
                nodeIds,
                newParentId = newParentId,
                newIsTrashed = newIsTrashed,
                checkUniqueness = checkUniqueness,
                localNodeDao = localNodeDao,
                historyDao = historyDao
            )
        }
    }

    override suspend fun listenCopyProgress(parentId: String): Flow<CopyTasksDto> = flow {
        while (coroutineContext.isActive) {
            try {
                val parentNode = database.localNodeDao().getNodeById(parentId)
                val rootLinks = linksProvider.getRootLinks(parentNode?.shareId)
                // A missing link throws into the outer catch like any request error.
                val copyTasksUrl = rootLinks?.dirCopyTasks?.href
                    ?: error("Dir copy tasks url is null")
                val service = syncService.get()
                // Retry with growing delays; the last attempt is made without catching
                val retryDelays = listOf(1_000L, 4_000L, 7_000L, 10_000L)
                // Four caught attempts wait 1, 4, 7 and 10 seconds after failing, 22 seconds in
                // all; a fifth failure propagates to the outer catch.
                run {
                    for (index in retryDelays.indices) {
                        try {
                            return@run service.getCopyProgress(copyTasksUrl)
                        } catch (e: Throwable) {
                            // Errors that throwIfCritical rethrows end the retries at once; all
                            // others lead to the next delay.
                            e.throwIfCritical()
                        }
                        delay(retryDelays[index])
                    }
                    service.getCopyProgress(copyTasksUrl)
                }.let { copyTasks ->
                    emit(copyTasks)
                    // Emitted before this check so the collector also gets the final state. An
                    // empty task list also counts as finished.
                    if (copyTasks.embedded.tasks.none { it.state == "in_process" }) {
                        logger.logI(copyProgressErrorBlock, "Seems like all copy task completed. Stop listen")
                        // Runs before cancelling so the parent's nodes are refreshed once the
                        // copies are done.
                        incrementalSync.synchronizeNodes(parentId)
                        // Cancels the collecting coroutine's context, not just this loop; the loop
                        // then exits at the next delay or isActive check.
                        coroutineContext.cancel(null)
                    }
                }
            } catch (e: Throwable) {
                e.throwIfCritical {
                    logger.logE(copyProgressErrorBlock, "Critical error while getting progress")
                }
                logger.logE(copyProgressErrorBlock, "Error while getting progress. Stop listen: $e")
            }
            // Polls every 5 seconds, also after a non-critical error.
            delay(5_000)
        }
    }

    companion object {
        internal const val copyProgressErrorBlock = "OperationRepository"
    }
}
