package com.evsatro.sdk.files.internal.repository.operation

import androidx.room.withTransaction
import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.files.data.exceptions.BackendFileNotFoundException
import com.evsatro.sdk.files.data.exceptions.SameFolderException
import com.evsatro.sdk.files.internal.core.links.LinksProvider
import com.evsatro.sdk.files.internal.data.db.FileDatabase
import com.evsatro.sdk.files.internal.data.entity.LocalNodeEntity
import com.evsatro.sdk.files.internal.repository.session.SessionRepository
import com.evsatro.sdk.files.internal.rest.SyncService
import com.evsatro.sdk.files.internal.rest.dto.BatchedOperationReq
import com.evsatro.sdk.files.internal.rest.dto.BatchedOperationsReqList
import com.evsatro.sdk.files.internal.rest.dto.CopyParamsRequest
import com.evsatro.sdk.files.internal.rest.util.isCritical
import com.evsatro.sdk.files.internal.rest.util.throwIfCritical
import com.evsatro.sdk.files.internal.usecase.repo.OperationRepository
import javax.inject.Provider as InstanceProvider
import kotlinx.coroutines.delay
import retrofit2.HttpException

/**
 * Starts directory copies on the backend, waits until the server's copy tasks finish, then returns
 * the local source nodes.
 */
class OperationRepositoryImpl(
    private val database: FileDatabase,
    private val syncService: InstanceProvider<SyncService>,
    private val sessionRepository: SessionRepository,
    private val linksProvider: LinksProvider,
    val logger: LoggerWrapper,
) : OperationRepository {

    override suspend fun copyDirsAndSaveOperations(
        sourceIds: List<String>,
        targetIds: List<String>,
        targetParentId: String,
    ): List<LocalNodeEntity> {
        val timestamp = System.currentTimeMillis()
        val userId = sessionRepository.getProfileId()?.toInt() ?: throw IllegalStateException("UserId not set")
        val dao = database.localNodeDao()

        val sources = dao.getNodesByIds(sourceIds)

        val target = dao.getNodeById(targetParentId)
        // Copies into the "shared with me" root are sent without a destination folder id
        val targetNodeId = if (target?.parentId == "shared_with_me_root_id") "" else targetParentId

        // sourceIds must not be empty, because first() throws on an empty list. Every source is
        // addressed through the node link of the first source's share.
        val sourceNodeUrl = linksProvider.getRootLinks(sources.first().shareId)?.node?.href
        // All three lists must have the same length, which also rejects ids that have no local
        // row.
        if (targetIds.size != sourceIds.size || targetIds.size != sources.size)
            throw IllegalArgumentException("Source, target id and nodeUrl lists must be equal in their sizes")
        // The copy-task URL comes from the target's share, while the source URLs come from the
        // source's share.
        val dirCopyTasksUrl = (linksProvider.getRootLinks(
            target?.shareId,
        )?.dirCopyTasks?.href ?: throw IllegalStateException("Dir copy tasks url is null"))

        try {
            if (sources.size == 1) {
                val service = syncService.get()
                // There are up to five attempts: four retried ones after waits of 1, 4, 7 and 10 s
                // (22 s in total), then a final one whose error propagates. Critical errors skip
                // the retries.
                val delays = listOf(1000L, 4000L, 7000L, 10000L)
                // Retries after each delay; the final attempt is not retried
                run copy@{
                    for (delayTime in delays) {
                        try {
                            val sourceUrl = sourceNodeUrl?.replace(
                                oldValue = "{node_id}",
                                newValue = sources.first().id,
                            )!!
                            val destination = CopyParamsRequest.Destination(
                                targetNodeId,
                                buildUniqueName(dao, sources.first(), targetParentId),
                            )
                            service.copyDir(dirCopyTasksUrl, CopyParamsRequest(sourceUrl, destination))
                            return@copy
                        } catch (t: Throwable) {
                            t.throwIfCritical()
                            delay(delayTime)
                        }
                    }
                    val sourceUrl = sourceNodeUrl?.replace(
                        oldValue = "{node_id}",
                        newValue = sources.first().id,
                    )!!
                    val destination = CopyParamsRequest.Destination(
                        targetNodeId,
                        buildUniqueName(dao, sources.first(), targetParentId),
                    )
                    service.copyDir(dirCopyTasksUrl, CopyParamsRequest(sourceUrl, destination))
                }
            } else {
                // Several sources go out as one batched request of POST copy tasks, so the whole
                // batch is retried together.
                val service = syncService.get()
                val delays = listOf(1000L, 4000L, 7000L, 10000L)
                // Retries after each delay; the final attempt is not retried
                run send@{
                    for (delayTime in delays) {
                        try {
                            val requests = sources.map { node ->
                                BatchedOperationReq(
                                    method = BatchedOperationReq.MethodType.POST,
                                    url = dirCopyTasksUrl,
                                    body = CopyParamsRequest(
                                        sourceNodeUrl?.replace(oldValue = "{node_id}", newValue = node.id)!!,
                                        CopyParamsRequest.Destination(
                                            targetNodeId,
                                            buildUniqueName(dao, node, targetParentId),
                                        )
                                    )
                                )
                            }
                            service.sendBatchedOperations(userId, BatchedOperationsReqList(requests))
                            return@send
                        } catch (t: Throwable) {
                            t.throwIfCritical()
                            delay(delayTime)
                        }
                    }
                    val requests = sources.map { node ->
                        BatchedOperationReq(
                            method = BatchedOperationReq.MethodType.POST,
                            url = dirCopyTasksUrl,
                            body = CopyParamsRequest(
                                sourceNodeUrl?.replace(oldValue = "{node_id}", newValue = node.id)!!,
                                CopyParamsRequest.Destination(
                                    targetNodeId,
                                    buildUniqueName(dao, node, targetParentId),
                                )
                            )
                        )
                    }
                    service.sendBatchedOperations(userId, BatchedOperationsReqList(requests))
                }
            }

            // Poll the copy tasks until all of them are done
            do {
                val service = syncService.get()
                val delays = listOf(1000L, 4000L, 7000L, 10000L)
                val copyTasks = run poll@{
                    for (delayTime in delays) {
                        try {
                            return@poll service.getCopyProgress(dirCopyTasksUrl)
                        } catch (t: Throwable) {
                            t.throwIfCritical()
                            delay(delayTime)
                        }
                    }
                    service.getCopyProgress(dirCopyTasksUrl)
                }
                // all() is true for an empty task list, so a response with no tasks ends the
                // polling at once.
                val isCopyTasksDone = copyTasks.embedded.tasks.all { it.state == "done" }
                if (!isCopyTasksDone) delay(5000L)
            } while (!isCopyTasksDone)
        } catch (t: Throwable) {
            // Only critical HttpExceptions that carry an error body are rethrown. All other
            // failures, including critical non-HTTP ones, are only logged, and the method still
            // returns normally.
            if (t.isCritical() && t is HttpException) {
                t.response()?.errorBody()?.string()?.let { str ->
                    when (t.code()) {
                        // A 422 is mapped to a typed exception by matching the backend's message
                        // text. Any other 422 text or status code falls through to rethrowing the
                        // original.
                        422 -> {
                            val message = t.message()
                            when {
                                str.contains("It is not possible to copy the source node into itself") -> {
                                    throw SameFolderException(message, t)
                                }
                                str.contains("Node has not found") -> {
                                    throw BackendFileNotFoundException(message, t)
                                }
                            }
                        }
                    }
                    throw t
                }
            }
            logger.logI("OperationRepository", "Error while copy directory: $t")
        }

        // The result is the source rows re-read inside a transaction, not the new copies.
        return database.withTransaction {
            dao.getNodesByIds(sourceIds)
        }
    }
}
