/*
 * Room table photo_in_filter_maker, keyed by a caller-supplied autoId, with nullable upload, media
 * type and favorite values.
 */
package com.evsatro.sdk.photos.impl.database.entities.media

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "photo_in_filter_maker",
)
data class PhotoFilterEntity(
    @PrimaryKey(autoGenerate = false)
    var autoId: Long,
    var isUploaded: Boolean?,
    var mediaType: String?,
    var isFavorites: Boolean?
)
