/*
 * Room access to the interim table of nodes, with inserts that skip existing ids, updates and
 * deletes by entity, and bulk clears. getMaxUpdateTime falls back to the current time in
 * milliseconds, since strftime('%s') gives seconds.
 */
package com.evsatro.sdk.files.internal.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.evsatro.sdk.files.internal.data.entity.FileUploadEntity.UploadStatus
import com.evsatro.sdk.files.internal.data.entity.InterimNodeEntity

@Dao
abstract class InterimNodeDao {
    /**
     * Returns null when no row has this _id.
     */
    @Query("SELECT * FROM interim WHERE _id = :id")
    abstract suspend fun getNodeById(id: String?): InterimNodeEntity?

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun insertNode(node: InterimNodeEntity?)

    /**
     * IGNORE leaves existing interim rows unchanged.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun insertNodes(node: List<InterimNodeEntity?>?)

    @Update
    abstract fun updateNode(node: InterimNodeEntity?)

    @Delete
    abstract fun deleteNode(node: InterimNodeEntity?)

    @Query("DELETE FROM interim")
    abstract suspend fun deleteAll()

    /**
     * Keeps only the interim nodes named by node_id of an upload whose status is not DONE; every
     * other row is deleted.
     */
    @Query("DELETE FROM interim WHERE _id not in (SELECT node_id FROM file_upload_queue WHERE status != :status)")
    abstract suspend fun deleteAllWithExclude(status: UploadStatus? = UploadStatus.DONE)

    /**
     * Returns max update_time from interim table.
     * If there are no interim nodes, returns current time.
     */
    @Query("SELECT CASE WHEN MAX(update_time) IS NULL THEN (strftime('%s', 'now') * 1000) ELSE MAX(update_time) END FROM interim")
    abstract suspend fun getMaxUpdateTime(): Long
}
