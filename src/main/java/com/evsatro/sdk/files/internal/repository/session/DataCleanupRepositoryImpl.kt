/*
 * Wipes the files module's local data by calling deleteAll on seven DAOs of the file database, one
 * after another.
 */
package com.evsatro.sdk.files.internal.repository.session

import androidx.room.withTransaction
import com.evsatro.sdk.files.internal.data.db.FileDatabase
import com.evsatro.sdk.files.internal.usecase.repo.DataCleanupRepository
import javax.inject.Inject

class DataCleanupRepositoryImpl @Inject constructor(
    private val db: FileDatabase,
) : DataCleanupRepository {

    override suspend fun deleteAllData() {
        // The transaction makes the wipe all-or-nothing: if any deleteAll throws, the earlier
        // deletions roll back.
        db.withTransaction {
            db.localNodeDao().deleteAll()
            db.interimNodeDao().deleteAll()
            db.historyDao().deleteAll()
            db.fileDownloadDao().deleteAll()
            db.fileUploadDao().deleteAll()
            db.rootLinksDao().deleteAll()
            db.offlineInfoDao().deleteAll()
        }
    }
}
