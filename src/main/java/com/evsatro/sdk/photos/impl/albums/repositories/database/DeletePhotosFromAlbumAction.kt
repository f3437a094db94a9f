/*
 * Removes one album's photo references from the database when invoked, as a no-argument function
 * object.
 */
package com.evsatro.sdk.photos.impl.albums.repositories.database

internal class DeletePhotosFromAlbumAction(
    private val photoIds: List<Long>,
    private val repository: AlbumsDatabaseRepositoryImpl,
    private val albumId: String
) : () -> Unit {
    /**
     * An empty id list makes no DAO call, and 650 ids make three calls with 300, 300 and 50 ids.
     */
    override fun invoke() {
        // Deletes the references in chunks of 300 photo ids.
        photoIds.chunked(300).forEach { chunk ->
            repository.database.albumsDao().deleteAlbumPhotosReferencesByIds(
                albumId,
                chunk,
            )
        }
    }
}
