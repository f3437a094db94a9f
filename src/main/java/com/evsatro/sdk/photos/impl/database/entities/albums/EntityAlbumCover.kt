/*
 * Room entity for an album cover, keyed by cover id plus album id.
 */
package com.evsatro.sdk.photos.impl.database.entities.albums

import androidx.room.Entity

@Entity(
    primaryKeys = ["id", "idAlbum"],
)
data class EntityAlbumCover(
    val id: String,
    val idAlbum: String,
    val coordinatesArray: String?,
)
