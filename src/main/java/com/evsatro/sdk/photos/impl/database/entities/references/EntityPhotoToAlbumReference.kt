/*
 * Room row linking a photo to an album; each album and photo pair appears once.
 */
package com.evsatro.sdk.photos.impl.database.entities.references

import androidx.room.Entity

@Entity(
    tableName = "references_albums",
    primaryKeys = ["idAlbum", "idPhoto"],
)
data class EntityPhotoToAlbumReference(
    val idPhoto: Long,
    val idAlbum: String,
    val isExists: Boolean,
)
