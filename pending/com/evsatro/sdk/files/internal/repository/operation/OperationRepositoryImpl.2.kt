package com.evsatro.sdk.files.internal.repository.operation

import com.evsatro.sdk.files.internal.core.sync.IncrementalSync
import com.evsatro.sdk.files.internal.data.dao.HistoryDao
import com.evsatro.sdk.files.internal.data.dao.LocalNodeDao
import com.evsatro.sdk.files.internal.data.entity.HistoryEntity
import com.evsatro.sdk.files.internal.data.entity.LocalNodeEntity
import com.evsatro.sdk.files.internal.usecase.repo.OperationRepository

internal class OperationRepositoryImpl(
    private val incrementalSync: IncrementalSync,
) : OperationRepository {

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
        // Taken before any write and passed to synchronization. History timestamps are read later,
        // one per record.
        val currentTime = System.currentTimeMillis()
        val resultList: ArrayList<LocalNodeEntity> = arrayListOf()
        var parentId = ""
        ids.forEach {
            val node = localNodeDao.getNodeById(it)
            requireNotNull(node) { "Node not found. Id: '$it'" }
            // Checked per id, so an empty ids list skips it and synchronization still runs.
            require(
                newName != null || newParentId != null || newIsTrashed != null
            ) { "Either newName or newParentId or newIsTrashed must be specified. Node id '$it'" }
            // Overwritten on every pass, so only the last node's parent gets synchronized. The
            // shared-with-me check uses the parent from before the patch.
            parentId = if (node.parentId == "shared_with_me_root_id") {
                ""
            } else {
                newParentId ?: node.parentId
            }

            newName?.let { name -> node.name = name }
            newParentId?.let { parentId -> node.parentId = parentId }
            newIsTrashed?.let { isTrashed -> node.isTrashed = isTrashed }

            localNodeDao.updateNode(node)
            resultList.add(node)
            historyDao.addRecord(
                HistoryEntity(
                    id = 0L,
                    parentId = node.parentId.let {
                        // Checked after the patch, so a node moved under the shared-with-me root
                        // records an empty parent. Otherwise a null newParentId records that the
                        // parent did not change.
                        if (it == "shared_with_me_root_id") "" else newParentId
                    },
                    name = newName,
                    isTrashed = newIsTrashed,
                    sourceId = node.id,
                    action = HistoryEntity.Action.CHANGED,
                    timestamp = System.currentTimeMillis(),
                )
            )

            // Only the trash flag cascades to children; renames and moves do not.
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
        incrementalSync.synchronizeNodes(
            parentId,
            currentTime,
        )
        return resultList
    }

}
