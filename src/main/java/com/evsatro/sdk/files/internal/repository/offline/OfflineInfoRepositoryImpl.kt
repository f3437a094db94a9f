/*
 * Stores and reads per-node offline records through the Room database's offline DAO, as suspend
 * functions. Every method switches to the injected I/O dispatcher before it touches the DAO, so
 * callers may use it from any coroutine context. Records are keyed by node id, and the single-id
 * lookup returns null when no row exists. Only insertOrUpdate combines DAO calls, running its read
 * and its write in one transaction.
 */
package com.evsatro.sdk.files.internal.repository.offline

import androidx.room.withTransaction
import com.evsatro.sdk.files.internal.data.db.FileDatabase
import com.evsatro.sdk.files.internal.data.entity.OfflineInfoEntity
import com.evsatro.sdk.files.internal.data.entity.OfflineInfoWithLocalNode
import com.evsatro.sdk.files.internal.usecase.repo.OfflineInfoRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import javax.inject.Inject

class OfflineInfoRepositoryImpl @Inject constructor(
    private val database: FileDatabase,
    private val ioDispatcher: CoroutineDispatcher
) : OfflineInfoRepository {
    override suspend fun insertOrUpdate(offlineInfoEntity: OfflineInfoEntity) {
        withContext(ioDispatcher) {
            database.offlineInfoDao().apply {
                // Update the existing row if there is one, otherwise insert it
                database.withTransaction {
                    // Reading inside the transaction means the existence check and the write that
                    // follows see the same state of the table, even if another writer is active.
                    this.getOfflineInfoById(offlineInfoEntity.nodeId).also { old ->
                        if (old == null) {
                            insertOfflineInfo(offlineInfoEntity)
                        } else {
                            updateOfflineInfo(offlineInfoEntity)
                        }
                    }
                }
            }
        }
    }

    /**
     * Inserts without checking for an existing row, so use insertOrUpdate when the node may
     * already have a record.
     */
    override suspend fun saveOfflineInfo(offlineInfoEntity: OfflineInfoEntity) {
        withContext(ioDispatcher) {
            database.offlineInfoDao().insertOfflineInfo(offlineInfoEntity)
        }
    }

    override suspend fun updateOfflineInfo(offlineInfoEntity: OfflineInfoEntity) {
        withContext(ioDispatcher) {
            database.offlineInfoDao().updateOfflineInfo(offlineInfoEntity)
        }
    }

    /**
     * Writes only the state column for the given node id, while updateOfflineInfo writes the whole
     * entity.
     */
    override suspend fun updateOfflineState(
        state: OfflineInfoEntity.FileOfflineState, nodeId: String
    ) {
        withContext(ioDispatcher) {
            database.offlineInfoDao().updateOfflineStateById(state, nodeId)
        }
    }

    override suspend fun deleteOfflineInfoById(nodeId: String) {
        withContext(ioDispatcher) {
            database.offlineInfoDao().deleteOfflineById(nodeId)
        }
    }

    /**
     * Takes the whole id list in one DAO call rather than deleting each id separately.
     */
    override suspend fun deleteOfflineInfoByIds(nodeIds: List<String>) {
        withContext(ioDispatcher) {
            database.offlineInfoDao().removeOfflineInfoByIds(nodeIds)
        }
    }

    override suspend fun getAllOffline(): List<OfflineInfoEntity> {
        return withContext(ioDispatcher) {
            database.offlineInfoDao().getAllOfflineInfo()
        }
    }

    override suspend fun getAllOfflineInfoWithLocalNodes(): List<OfflineInfoWithLocalNode> {
        return withContext(ioDispatcher) {
            database.offlineInfoDao().getOfflineInfoWithLocalNodes()
        }
    }

    /**
     * Yields null when no record exists for the node.
     */
    override suspend fun getOfflineInfoById(nodeId: String): OfflineInfoEntity? {
        return withContext(ioDispatcher) {
            database.offlineInfoDao().getOfflineInfoById(nodeId)
        }
    }

    override suspend fun getOfflineInfoByIds(nodeIds: List<String>): List<OfflineInfoEntity> {
        return withContext(ioDispatcher) {
            database.offlineInfoDao().getOfflineInfoByIds(nodeIds)
        }
    }
}
