/*
 * Builds the paging source for one album's photos, picking one of two album content DAO queries
 * based on the album id.
 */
package com.evsatro.sdk.photos.impl.albums.repositories.database

import androidx.paging.PagingSource
import com.evsatro.sdk.photos.impl.database.dto.PhotoKitDto

internal class PagingAlbumContentSourceFactory(
    private val albumId: String,
    private val repository: AlbumsDatabaseRepositoryImpl,
) : () -> PagingSource<Int, PhotoKitDto> {

    /**
     * Only the exact id "favorite_album_id" selects the favorite-album query, and every other id
     * uses the general album query. Each invoke returns a new PagingSource, and the same albumId
     * is passed to both queries.
     */
    override fun invoke(): PagingSource<Int, PhotoKitDto> = if (
        albumId == "favorite_album_id"
    ) {
        repository.database
            .albumContentDao()
            .getPhotosOfFavoriteAlbumPagingSource(albumId)
    } else {
        repository.database
            .albumContentDao()
            .getPhotosOfAlbumPagingSource(albumId)
    }
}
