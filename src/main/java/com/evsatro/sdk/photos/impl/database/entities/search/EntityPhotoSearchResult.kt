/*
 * Room row for a photo search hit, one row per backend id.
 */
package com.evsatro.sdk.photos.impl.database.entities.search

import androidx.room.Entity

@Entity(
    tableName = "search_photos",
    primaryKeys = ["backendId"],
)
data class EntityPhotoSearchResult(
    var backendId: String,
    var createdOrigAt: Long = 0L,
    var isCover: Boolean = false
)
