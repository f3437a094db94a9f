/*
 * Writes and reads local node entities through the DAO; batch saves share one transaction, while
 * single writes and reads run without one.
 */
package com.evsatro.sdk.files.internal.repository.sync

import androidx.room.withTransaction
import com.evsatro.sdk.files.internal.core.sync.repo.NodeSaverRepository
import com.evsatro.sdk.files.internal.data.db.FileDatabase
import com.evsatro.sdk.files.internal.data.entity.LocalNodeEntity
import javax.inject.Inject

internal class NodeSaverRepositoryImpl @Inject constructor(
    private val db: FileDatabase,
) : NodeSaverRepository {
    override suspend fun saveNodes(nodes: List<LocalNodeEntity>) {
        val localNodeDao = db.localNodeDao()
        // All inserts commit together, or none do if one throws; an empty list commits nothing.
        db.withTransaction {
            nodes.forEach { node ->
                localNodeDao.insertOrUpdateNode(node)
            }
        }
    }

    override suspend fun getNodeById(id: String): LocalNodeEntity? {
        return db.localNodeDao().getNodeById(id)
    }

    override suspend fun addOrUpdateNode(node: LocalNodeEntity) {
        db.localNodeDao().insertOrUpdateNode(node)
    }

    /**
     * Passes the DAO's maximum update time through unchanged, including null, for callers to
     * handle.
     */
    override suspend fun getLastUpdateTime(): Long? {
        return db.localNodeDao().getMaxUpdateTime()
    }
}
