package com.evsatro.sdk.files.internal.repository.operation

import com.evsatro.sdk.core.logger.LoggerWrapper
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
import com.evsatro.sdk.files.internal.usecase.repo.OperationRepository
import kotlinx.coroutines.runBlocking
import service.LifecycleScope
import javax.inject.Inject
import kotlin.coroutines.EmptyCoroutineContext

internal class OperationRepositoryImpl @Inject constructor(
    private val database: FileDatabase,
    private val nodeToUrlMapper: NodeEntityToUrlMapper,
    private val syncService: LifecycleScope,
    private val sessionRepository: SessionRepository,
    private val incrementalSync: IncrementalSync,
    private val linksProvider: LinksProvider,
    private val historySender: HistorySender,
    private val nodeDtoToLocalNodeEntityMapper: NodeDtoToLocalNodeEntityMapper,
    private val logger: LoggerWrapper,
) : OperationRepository {

    companion object {
        private const val REFRESH_PROGRESS_DELAY = 5000L
        private const val TAG = "OperationRepository"
    }

    // Appends " (n)" to the name until no sibling under the parent has it.
    private suspend fun buildUniqueName(
        dao: LocalNodeDao,
        entity: LocalNodeEntity,
        parentId: String,
        newName: String? = null,
    ): String {
        val initialName = newName ?: entity.name
        // A free name is returned unchanged. Otherwise the suffix counts up from 1, e.g. with "a"
        // and "a (1)" taken the result is "a (2)".
        if (dao.countByNameAndParentId(initialName, parentId) > 0) {
            var i = 1
            var newName = ""
            do {
                newName = "$initialName (${i++})"
            } while (dao.countByNameAndParentId(newName, parentId) != 0)
            return newName
        }
        return initialName
    }

    private fun collectUpdatedIsTrashedChildren(
        entity: LocalNodeEntity,
        isTrashed: Boolean,
        updated: MutableList<LocalNodeEntity>,
        dao: LocalNodeDao,
    ) {
        // Only nodes whose flag actually changes are collected, but the walk still goes through
        // all descendants. The entity is mutated in place, not copied.
        if (entity.isTrashed != isTrashed) {
            updated.add(
                entity.apply {
                    this.isTrashed = isTrashed
                }
            )
        }
        val children = when (entity.entryType) {
            // Only directories are descended into. This function does not suspend, so the child
            // load runs under runBlocking and blocks the calling thread until it returns.
            LocalNodeEntity.EntryType.DIR -> runBlocking(EmptyCoroutineContext) { loadChildren(dao, entity) }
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
        // Source ids and new ids are paired by index, so ids must be at least as long as
        // originalIds or ids[index] throws.
        originalIds.forEachIndexed { index, originalId ->
            val original = requireNotNull(dao.getNodeById(originalId)) { "Source node does not exist" }
            // A missing destination is not an error here; the parent spec then stays dstId.
            val destination = dao.getNodeById(dstId)
            // Copies into the shared-with-me root are recorded without a parent
            val parentSpec = if (destination?.parentId == "shared_with_me_root_id") {
                ""
            } else {
                dstId
            }
            val nodeId = ids[index]
            // Uniqueness is checked under dstId, and dstName, when given, is used as the base name
            // for every copy.
            val name = buildUniqueName(dao, original, dstId, dstName)
            val node = original.copy(
                id = nodeId,
                name = name,
                parentId = dstId,
                createdTime = currentTime,
                modifiedTime = currentTime,
                shareId = original.shareId,
            )
            val roots = linksProvider.getRootLinks(original.shareId)
            val uri = roots?.node?.href
            // The path fills the template with the original's id, not the copy's, and is null when
            // there are no root links.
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
                entryType = node.entryType,
                parentId = parentSpec,
                path = path,
                currentTime = currentTime,
            )
            result.add(node)
            historyDao.addRecord(record)
        }
        // History records are written per node inside the loop, while the nodes are inserted in
        // one batch afterwards.
        dao.insertNodes(result)
        // Sync uses the same timestamp given to the copies' created and modified times.
        incrementalSync.synchronizeNodes(dstId, currentTime)
        return result
    }
}
