/*
 * Writes an album DTO into the local photo database. update inserts a new album row, rewrites a
 * changed one, or only marks an unchanged one as existing, and then replaces the album's cover
 * rows. Covers are wiped and re-inserted on each call. Which DTO field supplies them depends on
 * whether the album is shared with the user and whether it is a smart seasons or favorites album.
 * Each cover row's id is the media id joined with the album id, and its preview rows are keyed by
 * that id.
 */
package com.evsatro.sdk.photos.impl.albums.repositories.database.operators

import com.evsatro.sdk.photos.features.albums.data.AlbumItem
import com.evsatro.sdk.photos.features.albums.data.AlbumType
import com.evsatro.sdk.photos.impl.albums.repositories.network.data.AlbumCoverDto
import com.evsatro.sdk.photos.impl.albums.repositories.network.data.AlbumDto
import com.evsatro.sdk.photos.impl.database.PhotoDatabase
import com.evsatro.sdk.photos.impl.database.entities.albums.EntityAlbumCover
import com.evsatro.sdk.photos.impl.network.data.MediaItemDto

internal class UpdateAlbumOperator(
    private val database: PhotoDatabase,
) {

    private fun saveCover(database: PhotoDatabase, albumId: String, dto: MediaItemDto) {
        // Appending the album id means the same media item used as the cover of two albums yields
        // two separate cover rows.
        val id = dto.id + albumId
        database.albumCoverDao().insert(EntityAlbumCover(id, albumId, null))
        UpdateAlbumOperatorKt.`access$toCoverPreviewEntities`(dto, id).forEach {
            database.albumCoverDao().insert(it)
        }
    }

    private fun saveCover(database: PhotoDatabase, albumId: String, dto: AlbumCoverDto) {
        val id = dto.id + albumId
        // Unlike the media-item variant, this one stores the cover's coordinates as text, or null
        // when parameters or coordinates are missing.
        database.albumCoverDao().insert(
            EntityAlbumCover(
                id,
                albumId,
                dto.parameters?.coordinates?.toString()
            )
        )
        UpdateAlbumOperatorKt.`access$toCoverPreviewEntities`(dto, id).forEach {
            database.albumCoverDao().insert(it)
        }
    }

    private fun saveCovers(dto: AlbumDto, sharedWithMe: Boolean) {
        val isSmartAlbum = dto.type == AlbumType.SMART.backendType
        val isSeasonsAlbum = dto.smartAlgorithm == AlbumItem.SmartAlgorithm.SEASONS.value
        val isFavoriteAlbum = dto.smartAlgorithm == AlbumItem.SmartAlgorithm.FAVORITES.value
        val useCoverItems = (isSmartAlbum && isSeasonsAlbum) || (isSmartAlbum && isFavoriteAlbum)

        // Old covers are deleted first, so every branch below rebuilds the set; if no source is
        // present, the album ends up with no covers.
        database.albumCoverDao().deleteAlbumCovers(dto.id)
        val covers = dto.embedded?.covers
        // Shared albums prefer coverItems for smart seasons or favorites albums, then the single
        // cover, then the covers list; owned albums prefer covers, then coverItems, then cover.
        if (sharedWithMe) {
            val coverDto = dto.embedded?.cover
            if (useCoverItems) {
                dto.embedded?.coverItems?.forEach { coverDto ->
                    saveCover(database, dto.id, coverDto)
                }
            } else if (coverDto != null) {
                saveCover(database, dto.id, coverDto)
            } else {
                covers?.forEach { coverDto ->
                    saveCover(database, dto.id, coverDto)
                }
            }
        } else {
            if (covers != null) {
                covers.forEach { coverDto ->
                    saveCover(database, dto.id, coverDto)
                }
            } else if (useCoverItems) {
                dto.embedded?.coverItems?.forEach { coverDto ->
                    saveCover(database, dto.id, coverDto)
                }
            } else {
                dto.embedded?.cover?.let { coverDto ->
                    saveCover(database, dto.id, coverDto)
                }
            }
        }
    }

    fun update(
        album: AlbumDto,
        sharedWithMe: Boolean = false,
        fromFetch: Boolean? = true,
    ) {
        val dao = database.albumsDao()
        // The stored copy is compared as an existing album, so unchanged albums only get marked as existing.
        var albumEntity = dao.getAlbumById(album.id)?.copy(isExists = true)
        // An already stored album keeps its stored shared flag; the argument only applies on first
        // insert.
        val isSharedWithMe = albumEntity?.isSharedWithMe ?: sharedWithMe
        val updatedAlbumEntity = UpdateAlbumOperatorKt.toEntityAlbum(album, isSharedWithMe)
        // A null fromFetch keeps the stored isFromFetch on update and defaults to true on insert.
        if (albumEntity != null && albumEntity != updatedAlbumEntity) {
            albumEntity = updatedAlbumEntity.copy(
                isFromFetch = fromFetch ?: albumEntity.isFromFetch
            )
            dao.updateAlbum(albumEntity)
        } else if (albumEntity == null) {
            albumEntity = updatedAlbumEntity.copy(
                isFromFetch = fromFetch ?: true
            )
            dao.insertAlbum(albumEntity)
        } else {
            dao.markAlbumAsExists(album.id)
        }
        saveCovers(album, isSharedWithMe)
    }

}
