/*
 * Room table row that records, for each local node, a file URI and an offline state; deleting the
 * parent node row also deletes this row through the cascading foreign key.
 */
package com.evsatro.sdk.files.internal.data.entity

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "r_offline_info",
    foreignKeys = [ForeignKey(
        entity = LocalNodeEntity::class,
        parentColumns = ["id"],
        childColumns = ["nodeId"],
        onDelete = ForeignKey.CASCADE,
    )],
    indices = [
        Index(value = ["nodeId"], unique = false), Index(value = ["fileUri"], unique = false),
    ],
)
data class OfflineInfoEntity(
    @PrimaryKey
    val nodeId: String,
    val fileUri: String?,
    var fileOfflineState: FileOfflineState = FileOfflineState.PENDING,
) {
    enum class FileOfflineState() {
        /**
         * A new row starts as PENDING unless another state is passed in.
         */
        PENDING, AVAILABLE, NOT_AVAILABLE, UPLOADING, DOWNLOADING, ERROR
    }
}
