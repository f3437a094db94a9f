/*
 * Replaces local node rows with the interim table's rows inside one Room transaction, so the
 * delete and the copy commit or roll back together.
 */
package com.evsatro.sdk.files.internal.repository.sync

import androidx.room.withTransaction
import com.evsatro.sdk.files.internal.core.sync.repo.LocalNodeCopierRepository
import com.evsatro.sdk.files.internal.data.db.FileDatabase
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

internal class LocalNodeCopierRepositoryImpl @Inject constructor(
    private val db: FileDatabase,
) : LocalNodeCopierRepository {
    override suspend fun copyAllFromInterim() {
        db.withTransaction {
            db.localNodeDao().deleteAllWithExclude()
            // Raw SQL copy runs inside a cancellable suspension point
            suspendCancellableCoroutine<Unit> { continuation ->
                db.openHelper.writableDatabase.execSQL(
                    """
                        INSERT OR REPLACE INTO `local_node` SELECT * FROM `interim_node`    
                    """
                )
                continuation.resume(Unit)
            }
        }
    }
}
