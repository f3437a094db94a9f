/*
 * Bundles an album row with its covers, each carrying its previews, and with the shared link its
 * link_set_shared column points to, then maps them into the AlbumItem model. toAlbumItem copies
 * album fields and builds covers through createCovers. createCovers parses coordinate text and
 * maps preview strings onto enums, and toAlbumItem derives the viewed and edit flags.
 */
package com.evsatro.sdk.photos.impl.database.dto

import androidx.room.Embedded
import androidx.room.Relation
import com.evsatro.sdk.photos.features.albums.data.AlbumCover
import com.evsatro.sdk.photos.features.albums.data.AlbumItem
import com.evsatro.sdk.photos.features.albums.data.AlbumType
import com.evsatro.sdk.photos.features.share.data.SharedLinkItem
import com.evsatro.sdk.photos.features.share.utils.ExtensionsKt.toSharedLinkItem
import com.evsatro.sdk.photos.impl.database.entities.albums.EntityAlbum
import com.evsatro.sdk.photos.impl.database.entities.albums.EntityAlbumCover
import com.evsatro.sdk.photos.impl.database.entities.share.EntitySharedLink

data class AlbumKit(
    @Embedded
    val album: EntityAlbum,

    @Relation(
        entity = EntityAlbumCover::class,
        parentColumn = "album_id",
        entityColumn = "album_id_fk",
    )
    val coverKitList: List<AlbumCoverKit>,

    @Relation(
        entity = EntitySharedLink::class,
        parentColumn = "link_set_shared",
        entityColumn = "shared_link_id",
    )
    val sharedLink: EntitySharedLink?,
) {

    /**
     * Coordinates stay null when the cover stores no coordinate text, and each preview keeps its
     * contentUrl as is.
     */
    private fun createCovers(): List<AlbumCover> {
        val list = coverKitList.map {
            AlbumCover(
                fileObjectName = "",
                coordinates = it.cover.coordinatesArray?.toIntList(),
                previews = it.previews
                    .map {
                        AlbumCover.Preview(
                            type = it.type.toPreviewType(),
                            size = it.size.toPreviewSize(),
                            contentUrl = it.contentUrl,
                        )
                    },
            )
        }
        return list
    }

    /**
     * Spaces are stripped before splitting, and parts that are not integers are dropped, so "10,
     * 20,x, 30" gives [10, 20, 30] and an empty string gives [].
     */
    private fun String.toIntList(): List<Int> = this
        .replace(" ", "")
        .trim()
        .split(",")
        .mapNotNull { item ->
            try {
                item.toInt()
            } catch (e: NumberFormatException) {
                null
            }
        }

    /**
     * Matches the enum constant names exactly, so any other spelling or case, e.g. "small", falls
     * back to Unknown.
     */
    private fun String.toPreviewSize(): AlbumCover.Preview.Size = when (this) {
        AlbumCover.Preview.Size.Album.name -> AlbumCover.Preview.Size.Album
        AlbumCover.Preview.Size.Small.name -> AlbumCover.Preview.Size.Small
        AlbumCover.Preview.Size.Middle.name -> AlbumCover.Preview.Size.Middle
        AlbumCover.Preview.Size.Preview.name -> AlbumCover.Preview.Size.Preview
        else -> AlbumCover.Preview.Size.Unknown
    }

    /**
     * Only the Image name is recognised; every other string maps to Unknown.
     */
    private fun String.toPreviewType(): AlbumCover.Preview.Type = when (this) {
        AlbumCover.Preview.Type.Image.name -> AlbumCover.Preview.Type.Image
        else -> AlbumCover.Preview.Type.Unknown
    }

    /**
     * isViewed is true whenever viewedAt is set, and isMyOwn is the negation of isSharedWithMe.
     */
    fun toAlbumItem(): AlbumItem = album.run {
        AlbumItem(
            id = id,
            isMyOwn = !isSharedWithMe,
            isViewed = (viewedAt != null),
            covers = createCovers(),
            createdAt = createdAt,
            updatedAt = updatedAt,
            description = description,
            type = AlbumType.fromBackendType(type),
            smartAlgorithm = AlbumItem.SmartAlgorithm.fromValue(smartAlgorithm ?: ""),
            isShared = linkSetShared.isNullOrBlank(),
            isSharedForEdit = this@AlbumKit.sharedLink.let {
                // A loaded shared link decides edit rights by its permission value; without one,
                // the album's own sharedAlbumCanBeEdited flag is used.
                if (it != null) {
                    it.permission == SharedLinkItem.Permission.ALLOW_EDITING.value
                } else {
                    album.sharedAlbumCanBeEdited
                }
            },
            sharedLinkItem = this@AlbumKit.sharedLink?.let { toSharedLinkItem(it) },
            photoCount = itemCount,
            firstPhotoCreatedAt = album.itemFirstCreatedAt,
            lastPhotoCreatedAt = album.itemLastCreated
        )
    }
}
