/*
 * Room row for one collaborator of a shared album, tied to that album's shared-link row.
 */
package com.evsatro.sdk.photos.impl.database.entities.share

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index

/**
 * Deleting a link deletes its collaborators; deferred checking lets collaborators precede their
 * link within a transaction.
 */
@Entity(
    tableName = "sharing_collaborators",
    foreignKeys = [
        ForeignKey(
            entity = EntitySharedLink::class,
            parentColumns = ["idAlbum"],
            childColumns = ["idAlbum"],
            onDelete = ForeignKey.CASCADE,
            onUpdate = ForeignKey.NO_ACTION,
            deferred = true
        )
    ],
    indices = [Index(value = ["idAlbum"])],
    primaryKeys = ["id", "idAlbum"]
)
/**
 * Keyed by id and album, so one id may recur across albums.
 */
data class EntityCollaborator(
    val id: String,
    val idAlbum: String,
    val createdAt: String,
    val updatedAt: String,
    val firstOpenedAt: String?,
    val phoneOrEmail: String,
    val permission: String,
    val linkSelf: String,
    val isExist: Boolean = true,
)
