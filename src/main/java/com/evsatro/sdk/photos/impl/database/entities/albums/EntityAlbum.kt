/*
 * Room entity for one album row, keyed by id, holding counters, timestamps, sharing flags and
 * nullable links; the links and the existence and fetch flags have defaults, so callers may omit
 * them.
 */
package com.evsatro.sdk.photos.impl.database.entities.albums

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Room builds a unique index over id and linkItems together.
 */
@Entity(
    indices = [
        Index(
            value = arrayOf(
                "id",
                "linkItems"
            ), unique = true
        )
    ]
)
data class EntityAlbum(
    @PrimaryKey val id: String,
    val type: String,
    val smartAlgorithm: String?,
    val description: String,
    val createdAt: Long,
    val updatedAt: Long,
    val viewedAt: String?,
    val itemCount: Int,
    val itemFirstCreatedAt: Long,
    val itemLastCreated: Long,
    val sharedHash: String,
    val sharedAlbumCanBeEdited: Boolean,
    val linkSelf: String? = null,
    val linkItems: String? = null,
    val linkOperations: String? = null,
    val linkShare: String? = null,
    val linkSetShared: String? = null,
    val isSharedWithMe: Boolean,
    val isExists: Boolean = true,
    val isFromFetch: Boolean = true,
)
