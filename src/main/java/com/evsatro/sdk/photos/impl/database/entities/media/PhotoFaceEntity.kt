/*
 * Room entity for table photo_face_entity, one face per string id, with coordinates and an
 * optional vector stored as strings plus two link strings.
 */
package com.evsatro.sdk.photos.impl.database.entities.media

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity("photo_face_entity")
data class PhotoFaceEntity(
    @PrimaryKey
    val id: String,
    @ColumnInfo("photo_id")
    val description: String,
    val coordinates: String,
    val vector: String?,
    @ColumnInfo("self_link")
    val linkSelf: String,
    @ColumnInfo("find_link")
    val linkFindFaces: String,
    @ColumnInfo("is_deleted")
    val isExists: Boolean
)
