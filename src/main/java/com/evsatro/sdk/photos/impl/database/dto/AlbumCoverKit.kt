/*
 * Loads one album cover row together with all its preview rows, matched where a preview's
 * cover_id_fk equals the cover's cover_id.
 */
package com.evsatro.sdk.photos.impl.database.dto

import androidx.room.Embedded
import androidx.room.Relation
import com.evsatro.sdk.photos.impl.database.entities.albums.EntityAlbumCover
import com.evsatro.sdk.photos.impl.database.entities.albums.EntityAlbumCoverPreview

data class AlbumCoverKit(
    @Embedded val cover: EntityAlbumCover,
    @Relation(
        parentColumn = "cover_id",
        entityColumn = "cover_id_fk",
    )
    val previews: List<EntityAlbumCoverPreview>,
)
