/*
 * Keeps a pool of reserved ids in the Room database, where callers add ids, count them and take
 * one at a time, and each id taken is deleted from the pool.
 */
package com.evsatro.sdk.files.internal.repository.reservedid

import androidx.room.withTransaction
import com.evsatro.sdk.files.internal.core.operation.repo.ReservedIdLocalRepository
import com.evsatro.sdk.files.internal.data.db.FileDatabase
import com.evsatro.sdk.files.internal.data.entity.ReservedIdEntity
import javax.inject.Inject

class ReservedIdLocalRepositoryImpl
@Inject
constructor(
    private val db: FileDatabase
) : ReservedIdLocalRepository {

    override suspend fun getIdCount(): Int {
        return db.reservedIdDao().getIdCount()
    }

    override suspend fun saveIds(list: List<String>) {
        // Null entries are dropped before each id is wrapped in an entity.
        db.reservedIdDao().insertIds(list.filterNotNull().map { ReservedIdEntity(it) })
    }

    override suspend fun getAndRemoveId(): String? {
        // The read and the delete share one transaction, so they commit together.
        val id = db.withTransaction {
            val dao = db.reservedIdDao()
            val entity = dao.getId()

            // An empty pool returns null here, so the caller also gets null.
            if (entity == null) {
                null
            } else {
                dao.deleteId(entity)
                entity
            }
        }

        return id?.reservedId
    }
}
