/*
 * Room access to file_upload_queue, keyed by _id, covering lookup, status, progress, worker id and
 * deletion of queued uploads. Rows with status DONE count as finished: by default the
 * active-uploads Flow and deleteAllNotCompleted both leave them out. Inserts skip rows already
 * queued, so later changes go through the update methods.
 */
package com.evsatro.sdk.files.internal.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.evsatro.sdk.files.internal.data.entity.FileUploadEntity
import com.evsatro.sdk.files.internal.data.entity.FileUploadEntity.UploadStatus
import kotlinx.coroutines.flow.Flow

@Dao
abstract class FileUploadDao {
    @Query("SELECT * FROM file_upload_queue WHERE _id = :id")
    abstract suspend fun getUploadById(id: String?): FileUploadEntity?

    @Query("SELECT * FROM file_upload_queue WHERE _id in (:ids) AND status != :status")
    abstract fun getActiveUploadsByIdsAsFlow(ids: List<String?>, status: UploadStatus? = UploadStatus.DONE): Flow<List<FileUploadEntity>>

    @Query("SELECT * FROM file_upload_queue WHERE status in (:states)")
    abstract suspend fun getUploadsByStates(states: List<UploadStatus?>): List<FileUploadEntity>

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun insertUpload(upload: FileUploadEntity?)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun insertUploads(upload: List<FileUploadEntity?>?)

    @Update
    abstract suspend fun updateUpload(upload: FileUploadEntity?)

    @Query("UPDATE file_upload_queue SET status = :status WHERE _id = :id")
    abstract suspend fun updateUploadStatusById(status: UploadStatus?, id: String?)

    /**
     * Writes worker_id only while it is null, so the first worker recorded for an upload stays,
     * and later calls change nothing.
     */
    @Query("UPDATE file_upload_queue SET worker_id = :workId WHERE _id = :uploadId AND worker_id is null")
    abstract suspend fun setWorkIdByUploadId(uploadId: String?, workId: String?)

    @Query("UPDATE file_upload_queue SET progress = :progress WHERE _id = :uploadId")
    abstract suspend fun updateProgressByUploadId(uploadId: String?, progress: Int)

    /**
     * Deletes by the entity's primary key; other fields are not compared.
     */
    @Delete
    abstract suspend fun deleteUpload(upload: FileUploadEntity?)

    @Query("DELETE FROM file_upload_queue")
    abstract suspend fun deleteAll()

    /**
     * Rows whose status is NULL also survive, because NULL != DONE is not true in SQL.
     */
    @Query("DELETE FROM file_upload_queue WHERE status != :status")
    abstract suspend fun deleteAllNotCompleted(status: UploadStatus? = UploadStatus.DONE)

    @Query("DELETE FROM file_upload_queue WHERE _id in (:ids)")
    abstract suspend fun deleteUploadsByIds(ids: List<String?>)

    @Query("DELETE FROM file_upload_queue WHERE _id = :id")
    abstract suspend fun deleteUploadById(id: String?)

    /**
     * Compares with the literal text UPLOADING, so it matches only when the status column stores
     * the enum under that name.
     */
    @Query("SELECT * FROM file_upload_queue WHERE status = 'UPLOADING'")
    abstract suspend fun getAllUploadingFiles(): List<FileUploadEntity>

    /**
     * Without an argument this counts UPLOADING rows.
     */
    @Query("SELECT COUNT(*) FROM file_upload_queue WHERE status = :status")
    abstract suspend fun getUploadingFilesCount(
        status: UploadStatus? = UploadStatus.UPLOADING
    ): Int
}
