/*
 * Carries out copy, create, patch and trash operations on file nodes, either through the backend
 * or by writing local node rows and queued history records. Directory copies go straight to the
 * server's copy-task endpoint, and the task list is then polled until no task is in process. Node
 * copies, patches and directory creation write HistoryEntity rows, then refresh the affected
 * parent through IncrementalSync, or use HistorySender in the case of creation. Each direct
 * SyncService call is retried after 1, 4, 7 and 10 seconds, except that an error throwIfCritical
 * flags is rethrown at once. When a parent's own parentId is the shared-with-me root id, the
 * recorded parent id is empty, while local rows keep the real parent.
 */
package com.evsatro.sdk.files.internal.repository.operation

import androidx.room.withTransaction
import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.files.data.exceptions.BackendFileNotFoundException
import com.evsatro.sdk.files.data.exceptions.SameFolderException
import com.evsatro.sdk.files.internal.core.links.LinksProvider
import com.evsatro.sdk.files.internal.core.sync.HistorySender
import com.evsatro.sdk.files.internal.core.sync.IncrementalSync
import com.evsatro.sdk.files.internal.data.dao.HistoryDao
import com.evsatro.sdk.files.internal.data.dao.LocalNodeDao
import com.evsatro.sdk.files.internal.data.db.FileDatabase
import com.evsatro.sdk.files.internal.data.entity.HistoryEntity
import com.evsatro.sdk.files.internal.data.entity.LocalNodeEntity
import com.evsatro.sdk.files.internal.mapper.NodeDtoToLocalNodeEntityMapper
import com.evsatro.sdk.files.internal.mapper.NodeEntityToUrlMapper
import com.evsatro.sdk.files.internal.repository.session.SessionRepository
import com.evsatro.sdk.files.internal.rest.SyncService
import com.evsatro.sdk.files.internal.rest.dto.BatchedOperationReq
import com.evsatro.sdk.files.internal.rest.dto.BatchedOperationsReqList
import com.evsatro.sdk.files.internal.rest.dto.CopyParamsRequest
import com.evsatro.sdk.files.internal.rest.dto.CopyTasksDto
import com.evsatro.sdk.files.internal.rest.util.isCritical
import com.evsatro.sdk.files.internal.rest.util.throwIfCritical
import com.evsatro.sdk.files.internal.usecase.repo.OperationRepository
import dagger.Lazy
import javax.inject.Inject
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.runBlocking
import retrofit2.HttpException

/**
 * SyncService arrives through dagger Lazy, so the instance is only obtained when an operation
 * first calls get(). The class keeps no mutable state of its own; all state lives in FileDatabase
 * and the injected collaborators.
 */
internal class OperationRepositoryImpl @Inject constructor(
    private val database: FileDatabase,
    private val nodeToUrlMapper: NodeEntityToUrlMapper,
    private val syncService: Lazy<SyncService>,
    private val sessionRepository: SessionRepository,
    private val incrementalSync: IncrementalSync,
    private val linksProvider: LinksProvider,
    private val historySender: HistorySender,
    private val nodeDtoToLocalNodeEntityMapper: NodeDtoToLocalNodeEntityMapper,
    val logger: LoggerWrapper,
) : OperationRepository {

    companion object {
        private const val REFRESH_PROGRESS_DELAY = 5000L
        private const val TAG = "OperationRepository"
        /**
         * Used as the log tag by listenCopyProgress.
         */
        internal const val copyProgressErrorBlock = "OperationRepository"
    }


    /**
     * Asks the server to copy the source directories into targetParentId, then polls until the
     * server reports no copy task in process. One source goes out as a single copyDir request.
     * Several sources go out as one batched request with one POST per source, each with its own
     * unique name. targetIds is only compared by size. The result is the source rows read again
     * inside a transaction, not the new copies.
     */
    override suspend fun copyDirsAndSaveOperations(
        sourceIds: List<String>,
        targetIds: List<String>,
        targetParentId: String,
    ): List<LocalNodeEntity> {
        val timestamp = System.currentTimeMillis()
        // The profile id must parse as Int: a non-numeric id makes toInt() throw
        // NumberFormatException, and a missing one throws IllegalStateException.
        val userId = sessionRepository.getProfileId()?.toInt() ?: throw IllegalStateException("UserId not set")
        val dao = database.localNodeDao()

        val sources = dao.getNodesByIds(sourceIds)

        val target = dao.getNodeById(targetParentId)
        // Copies into the "shared with me" root are sent without a destination folder id
        val targetNodeId = if (target?.parentId == "shared_with_me_root_id") "" else targetParentId

        // first() throws NoSuchElementException when none of the source ids exists locally, before
        // the size check below runs. The href is a template whose {node_id} part is filled in for
        // each source.
        val sourceNodeUrl = linksProvider.getRootLinks(sources.first().shareId)?.node?.href
        // This also rejects ids missing locally: two ids with only one local row give sources.size
        // 1 and fail here.
        if (targetIds.size != sourceIds.size || targetIds.size != sources.size)
            throw IllegalArgumentException("Source, target id and nodeUrl lists must be equal in their sizes")
        // The copy-task endpoint comes from the target's share, while the node URL above comes
        // from the first source's share.
        val dirCopyTasksUrl = (linksProvider.getRootLinks(
            target?.shareId,
        )?.dirCopyTasks?.href ?: throw IllegalStateException("Dir copy tasks url is null"))

        try {
            if (sources.size == 1) {
                val service = syncService.get()
                // Four delays allow up to five attempts, with 22 seconds of waiting in total
                // before the last try. A failure of that last try goes to the outer catch.
                val delays = listOf(1000L, 4000L, 7000L, 10000L)
                // Retries after each delay; the final attempt is not retried
                run copy@{
                    for (delayTime in delays) {
                        try {
                            // A null node href makes !! throw inside the try, so it is handled by
                            // the same catch as a failed request.
                            val sourceUrl = sourceNodeUrl?.replace(
                                oldValue = "{node_id}",
                                newValue = sources.first().id,
                            )!!
                            // taken is empty here, so only names already under the target parent
                            // are avoided.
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
                val service = syncService.get()
                val delays = listOf(1000L, 4000L, 7000L, 10000L)
                // Retries after each delay; the final attempt is not retried
                run send@{
                    for (delayTime in delays) {
                        try {
                            // taken is recreated on each attempt, so names picked in a failed
                            // attempt do not block the next one. Within one batch, each chosen
                            // name joins taken before the next source is named. For example, two
                            // sources named Docs going into a parent with no Docs become Docs and
                            // Docs (1).
                            val taken = mutableListOf<String>()
                            val requests = sources.map { node ->
                                BatchedOperationReq(
                                    method = BatchedOperationReq.MethodType.POST,
                                    nodeSelfLink = dirCopyTasksUrl,
                                    params = CopyParamsRequest(
                                        sourceNodeUrl?.replace(oldValue = "{node_id}", newValue = node.id)!!,
                                        CopyParamsRequest.Destination(
                                            targetNodeId,
                                            buildUniqueName(dao, node, targetParentId, taken = taken).also { taken.add(it) },
                                        )
                                    )
                                )
                            }
                            // Sends every copy in one request, addressed with the numeric profile
                            // id.
                            service.sendBatchedOperations(userId, BatchedOperationsReqList(requests))
                            return@send
                        } catch (t: Throwable) {
                            t.throwIfCritical()
                            delay(delayTime)
                        }
                    }
                    val taken = mutableListOf<String>()
                    val requests = sources.map { node ->
                        BatchedOperationReq(
                            method = BatchedOperationReq.MethodType.POST,
                            nodeSelfLink = dirCopyTasksUrl,
                            params = CopyParamsRequest(
                                sourceNodeUrl?.replace(oldValue = "{node_id}", newValue = node.id)!!,
                                CopyParamsRequest.Destination(
                                    targetNodeId,
                                    buildUniqueName(dao, node, targetParentId, taken = taken).also { taken.add(it) },
                                )
                            )
                        )
                    }
                    service.sendBatchedOperations(userId, BatchedOperationsReqList(requests))
                }
            }

            // Poll the copy tasks until none of them is still in process
            do {
                val service = syncService.get()
                val delays = listOf(1000L, 4000L, 7000L, 10000L)
                // Each poll round may itself take up to five attempts before it returns a task
                // list or throws.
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
                // none() is true for an empty task list, so a response with no tasks ends the
                // polling at once.
                val isCopyTasksDone = copyTasks.embedded.tasks.none { it.state == "in_process" }
                // Waits five seconds between polls while any task is in_process; nothing caps the
                // number of rounds.
                if (!isCopyTasksDone) delay(5000L)
            } while (!isCopyTasksDone)
        } catch (t: Throwable) {
            // Critical HttpExceptions that carry an error body may be mapped to a typed exception
            // first. All other failures are logged and rethrown, so a failed copy never returns.
            if (t.isCritical() && t is HttpException) {
                // A null response or error body skips this block and falls through to the log and
                // rethrow below. With a body, only a 422 whose text holds one of the two phrases
                // becomes a typed exception. Any other code or text rethrows t here, before the
                // log line is reached.
                t.response()?.errorBody()?.string()?.let { str ->
                    when (t.code()) {
                        422 -> {
                            // The typed exceptions carry the HTTP status message, not the body
                            // text.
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
            throw t
        }

        // Reads the source rows again; this method does not insert the new copies locally.
        return database.withTransaction {
            dao.getNodesByIds(sourceIds)
        }
    }


    /**
     * Creates the copies locally inside one Room transaction, so a missing source rolls back every
     * insert and history record of the call. dstName is null, so each copy starts from its
     * source's name.
     */
    override suspend fun copyMultiNodesAndSaveOperations(
        sourceNodeIds: List<String>,
        targetNodeIds: List<String>,
        targetParentId: String
    ): List<LocalNodeEntity> {
        if (sourceNodeIds.size != targetNodeIds.size) {
            throw IllegalArgumentException("Source and target id lists must be equal in their sizes")
        }
        val localNodeDao = database.localNodeDao()
        val historyDao = database.historyDao()

        return database.withTransaction {
            internalCopyNodesAndSaveOperation(
                originalIds = sourceNodeIds,
                ids = targetNodeIds,
                dstName = null,
                dstId = targetParentId,
                dao = localNodeDao,
                historyDao = historyDao,
            )
        }
    }

    /**
     * Records a CREATED history entry for the new directory, sends pending history through
     * HistorySender for the parent's share, and stores the nodes that come back. The returned
     * entity is the first of them; an empty reply inserts nothing and makes first() throw
     * NoSuchElementException.
     */
    override suspend fun createDirectoryAndSaveOperation(
        userId: String,
        name: String,
        parentId: String,
    ): LocalNodeEntity {

        val historyDao = database.historyDao()
        val localNodeDao = database.localNodeDao()

        val timeInMillis = System.currentTimeMillis()

        // A missing parent gives a null shareId below and a non-shared parentId in the record.
        val parent = localNodeDao.getNodeById(parentId)

        // A directory created directly inside "shared with me" is recorded without a parent id
        val isInSharedWithMeRoot = parent?.parentId == "shared_with_me_root_id"
        val record = HistoryEntity(
            0L,
            action = HistoryEntity.Action.CREATED,
            nodeId = userId,
            name = name,
            nodeType = LocalNodeEntity.EntryType.DIR,
            parentId = if (isInSharedWithMeRoot) "" else parentId,
            enqueuedAt = timeInMillis
        )
        historyDao.addRecord(record)
        val nodes = historySender.sendHistoryRecords(parent?.shareId)
        // In the shared-with-me case the record went out with an empty parent, so the local
        // parentId is put back on every returned entity; otherwise the mapped parent is kept.
        val entities = nodes.map {
            nodeDtoToLocalNodeEntityMapper.map(it).copy(
                parentId = if (isInSharedWithMeRoot) parentId else it.parentId
            )
        }
        localNodeDao.insertNodes(entities)
        return entities.first()
    }

    /**
     * Patches one node inside a transaction, passing checkUniqueness on as invokedFromRoot. Each
     * of newName, newParentId and newIsTrashed may be null to leave that field unchanged, but at
     * least one must be set.
     */
    override suspend fun patchNodeAndSaveOperation(
        nodeId: String,
        newName: String?,
        newParentId: String?,
        newIsTrashed: Boolean?,
        checkUniqueness: Boolean,
    ): List<LocalNodeEntity> {
        val localNodeDao = database.localNodeDao()
        val historyDao = database.historyDao()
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

    /**
     * Same as the single-node patch but for many ids and with no rename; all updates and history
     * rows commit or roll back together.
     */
    override suspend fun patchMultiNodesAndSaveOperations(
        nodeIds: List<String>,
        newParentId: String?,
        newIsTrashed: Boolean?,
        checkUniqueness: Boolean,
    ): List<LocalNodeEntity> {
        val localNodeDao = database.localNodeDao()
        val historyDao = database.historyDao()
        return database.withTransaction {
            internalPatchNodeAndSaveOperations(
                nodeIds,
                newParentId = newParentId,
                newIsTrashed = newIsTrashed,
                invokedFromRoot = checkUniqueness,
                localNodeDao = localNodeDao,
                historyDao = historyDao
            )
        }
    }

    /**
     * Emits the copy-task list for the parent's share about every five seconds. Once no task is in
     * process, it synchronizes parentId and cancels the collecting coroutine's context, which ends
     * the flow.
     */
    override suspend fun listenCopyProgress(parentId: String): Flow<CopyTasksDto> = flow {
        while (coroutineContext.isActive) {
            try {
                // The parent node and links are read again on every round, so a missing parent or
                // link is reported as an error for that round.
                val parentNode = database.localNodeDao().getNodeById(parentId)
                val rootLinks = linksProvider.getRootLinks(parentNode?.shareId)
                val copyTasksUrl = rootLinks?.dirCopyTasks?.href
                    ?: error("Dir copy tasks url is null")
                val service = syncService.get()
                // Retry with growing delays; the last attempt is made without catching
                val retryDelays = listOf(1_000L, 4_000L, 7_000L, 10_000L)
                run {
                    for (index in retryDelays.indices) {
                        try {
                            return@run service.getCopyProgress(copyTasksUrl)
                        } catch (e: Throwable) {
                            e.throwIfCritical()
                        }
                        // The delay sits after the catch, so it is only reached after a failed
                        // attempt; a success returns from run.
                        delay(retryDelays[index])
                    }
                    service.getCopyProgress(copyTasksUrl)
                }.let { copyTasks ->
                    emit(copyTasks)
                    // An empty task list also counts as finished.
                    if (copyTasks.embedded.tasks.none { it.state == "in_process" }) {
                        logger.logI(copyProgressErrorBlock, "Seems like all copy task completed. Stop listen")
                        incrementalSync.synchronizeNodes(parentId)
                        // cancel does not throw here; the cancellation surfaces at the next
                        // suspension point, which is the delay below, outside the try.
                        coroutineContext.cancel(null)
                    }
                }
            } catch (e: Throwable) {
                e.throwIfCritical {
                    logger.logE(copyProgressErrorBlock, "Critical error while getting progress")
                }
                // A non-critical error, including one thrown by a downstream collector inside
                // emit, is logged, and the loop carries on with the next round after the
                // five-second pause.
                logger.logE(copyProgressErrorBlock, "Error while getting progress. Stop listen: $e")
            }
            delay(5_000)
        }
    }

    // Appends " (n)" to the name until no sibling under the parent, nor any name in taken (given
    // to another copy of the same batch), has it.
    private suspend fun buildUniqueName(
        dao: LocalNodeDao,
        entity: LocalNodeEntity,
        parentId: String,
        newName: String? = null,
        taken: List<String> = emptyList(),
    ): String {
        // A name that is free both locally and in taken is returned unchanged. The taken check
        // ignores case. For example, a parent holding Docs and Docs (1) with an empty taken: Docs
        // and Docs (1) are both counted, so Docs (2) is returned.
        val initialName = newName ?: entity.name
        if (dao.countByNameAndParentId(initialName, parentId) > 0 || taken.any { it.equals(initialName, true) }) {
            var i = 1
            var newName = ""
            do {
                newName = "$initialName (${i++})"
            } while (dao.countByNameAndParentId(newName, parentId) != 0 || taken.any { it.equals(newName, true) })
            return newName
        }
        return initialName
    }

    /**
     * Sets isTrashed on the entity and, for a dir, on every descendant, mutating the entities in
     * place. Only nodes whose flag actually changes are added to updated. Recursion continues
     * below an unchanged dir, so a descendant with a different flag still gets changed. Children
     * come from CollectUpdatedIsTrashedChildrenLookup run under runBlocking, which blocks the
     * calling thread at each dir level.
     */
    private fun collectUpdatedIsTrashedChildren(
        entity: LocalNodeEntity,
        isTrashed: Boolean,
        updated: MutableList<LocalNodeEntity>,
        dao: LocalNodeDao,
    ) {
        if (entity.isTrashed != isTrashed) {
            updated.add(
                entity.apply {
                    this.isTrashed = isTrashed
                }
            )
        }
        val children = when (entity.entryType) {
            LocalNodeEntity.EntryType.DIR -> runBlocking(EmptyCoroutineContext) { CollectUpdatedIsTrashedChildrenLookup(dao, entity)(this) }
            else -> emptyList()
        }
        children.forEach { child ->
            collectUpdatedIsTrashedChildren(
                entity = child,
                isTrashed = isTrashed,
                updated = updated,
                dao = dao,
            )
        }
    }

    /**
     * Creates each copy as a local row plus a CREATED history record whose fileSourceUrl is the
     * source node URL, then synchronizes dstId once. Entry i of originalIds is paired with ids[i],
     * so ids must be at least as long as originalIds.
     */
    private suspend fun internalCopyNodesAndSaveOperation(
        originalIds: List<String>,
        ids: List<String>,
        dstName: String?,
        dstId: String,
        dao: LocalNodeDao,
        historyDao: HistoryDao,
    ): List<LocalNodeEntity> {
        val currentTime = System.currentTimeMillis()
        val result = mutableListOf<LocalNodeEntity>()
        originalIds.forEachIndexed { index, originalId ->
            val original = requireNotNull(dao.getNodeById(originalId)) { "Source node does not exist" }
            val destination = dao.getNodeById(dstId)
            // Copies into the shared-with-me root are recorded without a parent
            val parentSpec = if (destination?.parentId == "shared_with_me_root_id") {
                ""
            } else {
                dstId
            }
            val nodeId = ids[index]
            // The uniqueness check always uses dstId, even when the history record gets an empty
            // parent.
            val name = buildUniqueName(dao, original, dstId, dstName)
            // Every other field, entry type included, is taken from the source; only the id, name,
            // parent and both timestamps change.
            val node = original.copy(
                id = nodeId,
                name = name,
                parentId = dstId,
                createdAt = currentTime,
                updatedAt = currentTime,
                shareId = original.shareId,
            )
            val roots = linksProvider.getRootLinks(original.shareId)
            val uri = roots?.node?.href
            // A share without a node link leaves fileSourceUrl null.
            val path = if (uri != null) {
                uri.replace("{node_id}", original.id)
            } else {
                null
            }
            val record = HistoryEntity(
                id = 0,
                action = HistoryEntity.Action.CREATED,
                nodeId = node.id,
                name = node.name,
                nodeType = node.entryType,
                parentId = parentSpec,
                fileSourceUrl = path,
                enqueuedAt = currentTime,
            )
            result.add(node)
            historyDao.addRecord(record)
            // Each copy is inserted at once, so the next copy's name check sees it.
            dao.insertNodes(listOf(node))
        }
        // Runs inside the caller's transaction, after all copies are written.
        incrementalSync.synchronizeNodes(dstId, currentTime)
        return result
    }


    // Applies the given changes to each node, records a CHANGED history entry per node
    // and then synchronizes the parent of the last patched node.
    private suspend fun internalPatchNodeAndSaveOperations(
        ids: List<String>,
        newName: String? = null,
        newParentId: String? = null,
        newIsTrashed: Boolean? = null,
        invokedFromRoot: Boolean,
        localNodeDao: LocalNodeDao,
        historyDao: HistoryDao,
    ): List<LocalNodeEntity> {
        val currentTime = System.currentTimeMillis()
        val resultList: ArrayList<LocalNodeEntity> = arrayListOf()
        // After the loop this holds the sync parent of the last id. It is empty if that node sat
        // directly in the shared-with-me root; otherwise it is the new parent, or the current one
        // when there is no move. An empty ids list leaves it empty and still syncs.
        var parentId = ""
        ids.forEach {
            val node = localNodeDao.getNodeById(it)
            requireNotNull(node) { "Node not found. Id: '$it'" }
            // This is checked per node, so an empty ids list passes with no field set.
            require(
                newName != null || newParentId != null || newIsTrashed != null
            ) { "Either newName or newParentId or newIsTrashed must be specified. Node id '$it'" }
            parentId = if (node.parentId == "shared_with_me_root_id") {
                ""
            } else {
                newParentId ?: node.parentId
            }

            // The loaded entity is mutated in place before saving, and the same object goes into
            // the result.
            newName?.let { name -> node.name = name }
            newParentId?.let { parentId -> node.parentId = parentId }
            newIsTrashed?.let { isTrashed -> node.isTrashed = isTrashed }

            localNodeDao.updateNode(node)
            resultList.add(node)
            historyDao.addRecord(
                HistoryEntity(
                    id = 0L,
                    parentId = node.parentId.let {
                        // This reads the parent after the move. A node now under the shared root
                        // gets an empty parent. Otherwise the record carries newParentId, which is
                        // null for a plain rename or trash change.
                        if (it == "shared_with_me_root_id") "" else newParentId
                    },
                    name = newName,
                    isTrashed = newIsTrashed,
                    nodeId = node.id,
                    action = HistoryEntity.Action.CHANGED,
                    enqueuedAt = System.currentTimeMillis(),
                )
            )

            // Only dirs with a trashed change cascade. The node itself already carries the new
            // flag, so the helper adds only descendants whose flag differs.
            if (
                node.entryType == LocalNodeEntity.EntryType.DIR
                && newIsTrashed != null
            ) {
                val updatedNodes = arrayListOf<LocalNodeEntity>()
                collectUpdatedIsTrashedChildren(
                    node,
                    newIsTrashed,
                    updatedNodes,
                    localNodeDao,
                )
                localNodeDao.updateNodes(updatedNodes)
            }
        }
        // Runs once after all ids, using the start time rather than the per-record enqueuedAt
        // times.
        incrementalSync.synchronizeNodes(
            parentId,
            currentTime,
        )
        return resultList
    }


    // Saves local copies of the source dirs under the ids reported by the server's copy task.
    internal suspend fun internalSaveDirsNodes(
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
        // firstNotNullOfOrNull stops at the first successful fetch. A failed attempt sleeps for
        // its delay and yields null, so at most five fetches happen.
        val copyTasksDto = delays.firstNotNullOfOrNull {
            try {
                syncServ.getCopyProgress(copyId)
            } catch (t: Throwable) {
                t.throwIfCritical()
                delay(it)
                null
            }
        } ?: syncServ.getCopyProgress(copyId)

        // Destination ids are listed in task order. nodesIds[i] is paired with the i-th task, and
        // fewer tasks than ids throws IndexOutOfBoundsException.
        val targetsIds = copyTasksDto.embedded.tasks.map { it.destination.id }

        nodesIds.forEachIndexed { index, nodeId ->
            val curDirNode = dao.getNodeById(nodeId)
            requireNotNull(curDirNode) { "Source node does not exist" }

            // Files are rejected with IllegalArgumentException.
            require(curDirNode.entryType == LocalNodeEntity.EntryType.DIR) {
                "Only dirs are supported. To copy files use copyNode()"
            }

            val targetId = targetsIds[index]

            val newName = buildUniqueName(dao, curDirNode, name, parentId)
            // Both timestamps take revision, the same value passed to synchronizeNodes below.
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

        // All copies are inserted together in one call after the loop.
        dao.insertNodes(savedNodesList)

        incrementalSync.synchronizeNodes(name, revision)

        return savedNodesList
    }
}
