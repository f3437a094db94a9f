/*
 * Declares the network-side album operations in domain terms, taking AlbumType and
 * AlbumItem.SmartAlgorithm values and returning the wire types AlbumDto and MediaItemDto. Every
 * method takes a parentLogger, so callers pass their own LoggerWrapper down. Reads of lists return
 * Observable, which may emit more than one list, while single lookups and writes return Single or
 * Completable.
 */
package com.evsatro.sdk.photos.impl.albums.repositories.network

import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.photos.features.albums.data.AlbumItem
import com.evsatro.sdk.photos.features.albums.data.AlbumType
import com.evsatro.sdk.photos.impl.albums.repositories.network.data.AlbumDto
import com.evsatro.sdk.photos.impl.network.data.MediaItemDto
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

internal interface AlbumsNetworkRepository {
    /**
     * limit has no default, so every caller must choose it, and a null smartAlgorithms is allowed
     * alongside albumTypes.
     */
    fun getAlbums(
        albumTypes: List<AlbumType>,
        smartAlgorithms: List<AlbumItem.SmartAlgorithm>?,
        limit: Int,
        parentLogger: LoggerWrapper
    ): Observable<List<AlbumDto>>

    fun getAlbumBySelfLink(
        selfLink: String,
        coversCount: Int,
        parentLogger: LoggerWrapper
    ): Single<AlbumDto>

    fun getAlbumContent(
        albumId: String,
        parentLogger: LoggerWrapper
    ): Observable<List<MediaItemDto>>

    /**
     * The photos are named by links rather than ids, and all results arrive together as one list
     * in a single emission.
     */
    fun getPhotosByLinks(links: List<String>, parentLogger: LoggerWrapper): Single<List<MediaItemDto>>

    fun getFavoriteAlbumContent(parentLogger: LoggerWrapper): Observable<List<MediaItemDto>>

    fun getAlbumsSharedWithMe(parentLogger: LoggerWrapper): Observable<List<AlbumDto>>

    fun editAlbum(
        albumId: String,
        name: String?,
        type: AlbumType?,
        showInTimeline: Boolean?,
        parentLogger: LoggerWrapper
    ): Single<AlbumDto>

    fun createAlbum(
        name: String,
        type: AlbumType,
        parentLogger: LoggerWrapper
    ): Single<AlbumDto>

    fun deleteAlbum(
        albumId: String,
        parentLogger: LoggerWrapper
    ): Completable

    fun addPhotosToAlbum(
        albumId: String,
        photoIds: List<String>,
        parentLogger: LoggerWrapper
    ): Completable

    fun deletePhotosFromAlbum(
        albumId: String,
        photoIds: List<String>,
        parentLogger: LoggerWrapper
    ): Completable

    /**
     * coversCount defaults to 3 but comes before the required parentLogger, so a caller that
     * relies on the default must pass parentLogger by name.
     */
    fun createAndGetFavoriteAlbum(
        coversCount: Int = 3,
        parentLogger: LoggerWrapper
    ): Single<AlbumDto>
}
