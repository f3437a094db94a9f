package com.evsatro.sdk.files.internal.repository.operation

import androidx.room.withTransaction
import com.evsatro.sdk.files.internal.core.sync.HistorySender
import com.evsatro.sdk.files.internal.data.dao.HistoryDao
import com.evsatro.sdk.files.internal.data.dao.LocalNodeDao
import com.evsatro.sdk.files.internal.data.db.FileDatabase
import com.evsatro.sdk.files.internal.data.entity.HistoryEntity
import com.evsatro.sdk.files.internal.data.entity.LocalNodeEntity
import com.evsatro.sdk.files.internal.mapper.NodeDtoToLocalNodeEntityMapper
import com.evsatro.sdk.files.internal.usecase.repo.OperationRepository

internal class OperationRepositoryImpl(
    private val database: FileDatabase,
    private val historySender: HistorySender,
    private val nodeDtoToLocalNodeEntityMapper: NodeDtoToLocalNodeEntityMapper,
) : OperationRepository {

    override suspend fun copyMultiNodesAndSaveOperations(
        sourceNodeIds: List<String>,
        targetNodeIds: List<String>,
        targetParentId: String
    ): List<LocalNodeEntity> {
        // Source and target ids are paired by index, so unequal lists are rejected before any
        // database work.
        if (sourceNodeIds.size != targetNodeIds.size) {
            throw IllegalArgumentException("Source and target id lists must be equal in their sizes")
        }
        val localNodeDao = database.localNodeDao()
        val historyDao = database.historyDao()

        // Copies and their history records are written in one transaction, so a failure part way
        // rolls back every copy.
        return database.withTransaction {
            internalCopyNodesAndSaveOperation(
                sourceNodeIds = sourceNodeIds,
                targetNodeIds = targetNodeIds,
                targetParentId = null,
                parentId = targetParentId,
                localNodeDao = localNodeDao,
                historyDao = historyDao,
            )
        }
    }

    override suspend fun createDirectoryAndSaveOperation(
        userId: String,
        name: String,
        parentId: String,
    ): LocalNodeEntity {

        val historyDao = database.historyDao()
        val localNodeDao = database.localNodeDao()

        val timeInMillis = System.currentTimeMillis()

        val parent = localNodeDao.getNodeById(parentId)

        // A directory created directly inside "shared with me" is recorded without a parent id
        val isInSharedWithMeRoot = parent?.parentId == "shared_with_me_root_id"
        val record = HistoryEntity(
            0L,
            actionType = HistoryEntity.Action.CREATED,
            actionId = userId,
            targetNodeId = name,
            targetNodeType = LocalNodeEntity.EntryType.DIR,
            targetNodeParentId = if (isInSharedWithMeRoot) "" else parentId,
            timestamp = timeInMillis
        )
        historyDao.addRecord(record)
        // The parent's shareId goes with the send; it is null when the parent node is not stored
        // locally.
        val nodes = historySender.sendHistoryRecords(parent?.shareId)
        val entities = nodes.map {
            // Under the shared-with-me root, the returned parent id is replaced with parentId,
            // which the history record left empty.
            nodeDtoToLocalNodeEntityMapper.map(it).copy(
                parentId = if (isInSharedWithMeRoot) parentId else it.parentId
            )
        }
        localNodeDao.insertNodes(entities)
        // Throws NoSuchElementException when the send returns no nodes.
        return entities.first()
    }

}
