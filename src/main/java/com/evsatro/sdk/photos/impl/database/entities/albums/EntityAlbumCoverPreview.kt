package com.evsatro.sdk.photos.impl.database.entities.albums

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * At most one row per cover, size and type; inserting a duplicate triple violates this unique
 * index.
 */
@Entity(
    indices = [Index(
        value = arrayOf("idAlbumCover", "size", "type"),
        unique = true
    )]
)
data class EntityAlbumCoverPreview(
    @PrimaryKey(autoGenerate = true) val id: Long,
    val idAlbumCover: String,
    val size: String,
    val type: String,
    val contentUrl: String
)
