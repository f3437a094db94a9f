package com.evsatro.sdk.photos.impl.albums.repositories.network

import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.photos.features.albums.data.AlbumItem
import com.evsatro.sdk.photos.features.albums.data.AlbumType
import com.evsatro.sdk.photos.impl.albums.repositories.network.data.AlbumDto
import com.evsatro.sdk.photos.impl.network.data.MediaItemDto
import nb.a_2
import nb.k_2
import nb.u_2

internal interface AlbumsNetworkRepository {
    fun getAlbums(
        albumTypes: List<AlbumType>,
        smartAlgorithms: List<AlbumItem.SmartAlgorithm>,
        limit: Int,
        parentLogger: LoggerWrapper
    ): k_2<List<AlbumDto>>

    fun getAlbumBySelfLink(
        selfLink: String,
        coversCount: Int,
        parentLogger: LoggerWrapper
    ): u_2<AlbumDto>

    fun getAlbumContent(
        albumId: String,
        parentLogger: LoggerWrapper
    ): k_2<List<MediaItemDto>>

    fun getPhotosByLinks(links: List<String>, parentLogger: LoggerWrapper): u_2<List<MediaItemDto>>

    fun getFavoriteAlbumContent(parentLogger: LoggerWrapper): k_2<List<MediaItemDto>>

    fun getAlbumsSharedWithMe(parentLogger: LoggerWrapper): k_2<List<AlbumDto>>

    fun editAlbum(
        albumId: String,
        name: String,
        type: AlbumType,
        showInTimeline: Boolean?,
        parentLogger: LoggerWrapper
    ): u_2<AlbumDto>

    fun createAlbum(
        name: String,
        type: AlbumType,
        parentLogger: LoggerWrapper
    ): u_2<AlbumDto>

    fun deleteAlbum(
        albumId: String,
        parentLogger: LoggerWrapper
    ): a_2

    fun addPhotosToAlbum(
        albumId: String,
        photoIds: List<String>,
        parentLogger: LoggerWrapper
    ): a_2

    fun deletePhotosFromAlbum(
        albumId: String,
        photoIds: List<String>,
        parentLogger: LoggerWrapper
    ): a_2

    /**
     * coversCount defaults to 3. Because parentLogger comes after a defaulted parameter, a caller
     * that passes only the logger must name it.
     */
    fun createAndGetFavoriteAlbum(
        coversCount: Int = 3,
        parentLogger: LoggerWrapper
    ): u_2<AlbumDto>
}
