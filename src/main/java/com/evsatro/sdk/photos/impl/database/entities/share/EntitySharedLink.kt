/*
 * Room row holding one album's share-link details, one row per album id.
 */
package com.evsatro.sdk.photos.impl.database.entities.share

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(
    tableName = "shared_links",
    primaryKeys = ["idAlbum"],
)
/**
 * Album ids compare case-insensitively, so ids differing only in letter case count as one key.
 */
data class EntitySharedLink(
    @ColumnInfo(collate = ColumnInfo.NOCASE) val idAlbum: String,
    val idBackend: String?,
    val accessType: String?,
    val createdAt: String,
    val updatedAt: String,
    val expiresAt: String?,
    val permission: String,
    val collaboratorsCount: Int?,
    val linkSelf: String,
    val linkPublic: String?,
)
