/*
 * Room table of album ids found by search, each stored once.
 */
package com.evsatro.sdk.photos.impl.database.entities.search

import androidx.room.Entity

@Entity(
    tableName = "search_albums",
    primaryKeys = ["idAlbum"],
)
data class EntitySearchResultAlbums(
    val idAlbum: String
)
