/*
 * Room entity for one row of the "file_master" table, holding a photo's backend file id, owner,
 * timestamps, image and thumbnail URLs, and upload and deletion flags. The indexed columns serve
 * lookups by attribute id, file id, user, description, ownership and favorite state.
 */
package com.evsatro.sdk.photos.impl.database.entities.media

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room treats an autoId of 0 as unset on insert and generates the key. Callers must pass autoId,
 * attrId, isMyOwn and isFavorite, since they have no defaults.
 */
@Entity(tableName = "file_master")
@Keep
data class PhotoMasterEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(index = true)
    var autoId: Long,
    @ColumnInfo(index = true)
    var attrId: Long,
    @ColumnInfo(name = "file_id", index = true)
    var backendId: String? = null,
    @ColumnInfo(index = true)
    var userId: Long? = null,
    var createdAt: Long? = null,
    var updatedAt: Long? = null,
    var deletedAt: Long? = null,
    var createdOrigAt: Long = 0,
    @ColumnInfo(index = true)
    var description: String? = null,
    @ColumnInfo(name = "self_url")
    var selfUrl: String? = null,
    @ColumnInfo(name = "preview_url")
    var previewUrl: String? = null,
    var thumbSmallUrl: String? = null,
    var thumbMiddleUrl: String? = null,
    var thumbAlbumUrl: String? = null,
    var contentUrl: String? = null,
    var extensionsUrl: String? = null,
    var extensionsTemplateUrl: String? = null,
    var clientCreatedAt: Long? = null,
    var clientModifiedAt: Long? = null,
    var backendIsExist: Boolean = false,
    var backendTrashIsExist: Boolean = false,
    var uploadStatus: String = "",
    var isDeleted: Boolean = false,
    @ColumnInfo(index = true)
    var isMyOwn: Boolean,
    @ColumnInfo(index = true)
    var isFavorite: Boolean
)
