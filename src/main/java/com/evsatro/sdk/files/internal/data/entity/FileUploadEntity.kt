/*
 * Room row for one file upload: its source uri, mime type, size, timestamps, owner, parent folder,
 * and its upload state as status, progress and work id. New rows start as PENDING with progress 0.
 * mapToLocalNode turns the row into a FILE entry of LocalNodeEntity, and the caller supplies the
 * ownership flag and share id, which the row does not store.
 */
package com.evsatro.sdk.files.internal.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The index makes Room reject a second row with the same nodeId and userId pair.
 */
@Entity(
    tableName = "file_upload",
    indices = [Index(value = ["nodeId", "userId"], unique = true)]
)
data class FileUploadEntity(
    @PrimaryKey(autoGenerate = false)
    var nodeId: String = "",

    @ColumnInfo(name = "userId") var userId: Long? = null,

    @ColumnInfo(name = "name") val name: String?,

    var parentId: String = "",

    @ColumnInfo(name = "path") val path: String?,
    @ColumnInfo(name = "uri") val uri: String,
    @ColumnInfo(name = "mime") val mime: String,
    @ColumnInfo(name = "type") val type: FileInfoEmb.Type?,
    @ColumnInfo(name = "filelength") val fileLength: Long?,

    @ColumnInfo(name = "takenAt") var takenAt: Long = 0,
    @ColumnInfo(name = "modifiedAt") var modifiedAt: Long = 0,
    @ColumnInfo(name = "proxyUploadId") var proxyUploadId: String? = null,

    @ColumnInfo(name = "isNewFileVersion") var isNewFileVersion: Boolean = false,

    @ColumnInfo(name = "uploadStatus") var uploadStatus: UploadStatus = UploadStatus.PENDING,
    @ColumnInfo(name = "progress") var progress: Int = 0,
    @ColumnInfo(name = "workId") var workId: String? = null,
) {
    /**
     * Lifecycle states of an upload; nothing in this class changes uploadStatus, so any move past
     * PENDING comes from code that updates the row.
     */
    enum class UploadStatus {
        PENDING, UPLOADING, INTERRUPTED, DONE, ERROR
    }

    /**
     * Builds a file node from this upload: a null name becomes an empty string, a null length
     * becomes size 0, created and updated times copy takenAt and modifiedAt, and openTime is 0.
     */
    fun mapToLocalNode(isMyOwn: Boolean, shareId: String?): LocalNodeEntity {
        // The unnamed arguments here and in FileInfoEmb fill fixed constructor positions, so
        // reordering those constructors' parameters would silently change what they set.
        return LocalNodeEntity(
            id = nodeId,
            entryType = LocalNodeEntity.EntryType.FILE,
            name = name ?: "",
            parentId = parentId,
            null,

            createdAt = takenAt,
            updatedAt = modifiedAt,
            false,
            false,

            isMyOwn = isMyOwn,
            shareId = shareId,
            false,
            null,

            fileInfo = FileInfoEmb(
                "",
                size = fileLength ?: 0,
                mime = mime,
                type = type,
                "",
            ),
            null,

            createdAtOrdered = takenAt,
            modifiedAtOrdered = modifiedAt,

            openTime = 0L,
        )
    }
}
