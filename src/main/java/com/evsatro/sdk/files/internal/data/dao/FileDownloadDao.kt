/*
 * Room access to the file_download_queue table. Lookups, status changes, progress updates and
 * deletes find a download by node_id, while getDownloadsByIdsAsFlow selects by _id and re-emits
 * whenever the table changes. Inserts skip rows already queued, so status and progress change only
 * through the update methods.
 */
package com.evsatro.sdk.files.internal.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.evsatro.sdk.files.internal.data.entity.FileDownloadEntity
import kotlinx.coroutines.flow.Flow

@Dao
abstract class FileDownloadDao {
    /**
     * Returns null when no row has this node_id, and the first row if several do.
     */
    @Query("SELECT * FROM file_download_queue WHERE node_id = :nodeId")
    abstract suspend fun getDownloadByNodeId(nodeId: String?): FileDownloadEntity?

    @Query("SELECT * FROM file_download_queue WHERE _id in (:ids)")
    abstract fun getDownloadsByIdsAsFlow(ids: List<String?>
    ): Flow<List<FileDownloadEntity>>

    @Query("SELECT * FROM file_download_queue WHERE status in (:states)")
    abstract suspend fun getDownloadsByStates(states: List<FileDownloadEntity.DownloadStatus?>
    ): List<FileDownloadEntity>

    /**
     * IGNORE keeps an existing queue row, so enqueuing it again does not reset its status or
     * progress.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun insertDownload(download: FileDownloadEntity?)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun insertDownloads(downloads: List<FileDownloadEntity?>?)

    @Update
    abstract suspend fun updateDownload(download: FileDownloadEntity?)

    /**
     * Changes every row carrying this node_id; a null nodeId matches none.
     */
    @Query("UPDATE file_download_queue SET status = :status WHERE node_id = :nodeId")
    abstract suspend fun updateDownloadStatusByNodeId(status: FileDownloadEntity.DownloadStatus?, nodeId: String?)

    @Query("UPDATE file_download_queue SET progress = :progress WHERE node_id = :nodeId")
    abstract suspend fun updateProgressByNodeId(nodeId: String?, progress: Int)

    @Query("DELETE FROM file_download_queue")
    abstract suspend fun deleteAll()

    /**
     * The parameter is compared with node_id, not with the _id primary key.
     */
    @Query("DELETE FROM file_download_queue WHERE node_id = :id")
    abstract suspend fun deleteDownloadById(id: String?)

    @Query("DELETE FROM file_download_queue WHERE node_id in (:ids)")
    abstract suspend fun deleteDownloadsByIds(ids: List<String?>)

    /**
     * Without an argument this selects PENDING rows; pass another status to list those rows
     * instead.
     */
    @Query("SELECT * FROM file_download_queue WHERE status = :status")
    abstract suspend fun getAllDownloadingFiles(status: FileDownloadEntity.DownloadStatus? = FileDownloadEntity.DownloadStatus.PENDING
    ): List<FileDownloadEntity>

    /**
     * Without an argument this counts DOWNLOADING rows.
     */
    @Query("SELECT COUNT(*) FROM file_download_queue WHERE status = :status")
    abstract suspend fun getDownloadingFilesCount(
            status: FileDownloadEntity.DownloadStatus? = FileDownloadEntity.DownloadStatus.DOWNLOADING
    ): Int
}
