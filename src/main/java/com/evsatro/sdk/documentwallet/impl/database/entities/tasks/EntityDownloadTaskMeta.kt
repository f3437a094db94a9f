/*
 * Room table of download settings for a task, holding a size name and an optional user folder URI.
 */
package com.evsatro.sdk.documentwallet.impl.database.entities.tasks

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Deleting the parent Task row cascades to its meta rows, and the idTask index supports that
 * lookup and task joins.
 */
@Entity(
    "Task-DownloadMeta",
    indices = [Index("idTask")],
    foreignKeys = [ForeignKey(
        EntityTask::class,
        parentColumns = ["ID"], childColumns = ["idTask"],
        ForeignKey.CASCADE
    )]
)
internal data class EntityDownloadTaskMeta(
    @PrimaryKey
    val id: Long,
    val idTask: Long,
    val documentSizeName: String,
    val userFolderUri: String?,
)
