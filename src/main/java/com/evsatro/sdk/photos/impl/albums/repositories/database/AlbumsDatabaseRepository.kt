/*
 * Declares the storage contract for albums and their photos in the local database. Reads come back
 * as plain values, Kotlin Flows, RxJava Observables or Singles, and Paging streams. Writes update,
 * delete or flag albums and their photo references. Several members come as overloaded or twin
 * pairs with matching parameters, and runInTransaction lets callers group several of these calls
 * into one block.
 */
package com.evsatro.sdk.photos.impl.albums.repositories.database

import androidx.paging.PagingData
import com.evsatro.sdk.photos.features.albums.data.AlbumItem
import com.evsatro.sdk.photos.features.albums.data.AlbumType
import com.evsatro.sdk.photos.features.albums.data.AlbumsSummary
import com.evsatro.sdk.photos.features.albums.data.AlbumsSummaryQuery
import com.evsatro.sdk.photos.features.timeline.data.PhotoItem
import com.evsatro.sdk.photos.impl.albums.repositories.network.data.AlbumDto
import com.evsatro.sdk.photos.impl.database.PhotoDatabase
import com.evsatro.sdk.photos.impl.database.dto.AlbumKit
import com.evsatro.sdk.photos.impl.database.entities.albums.EntityAlbum
import com.evsatro.sdk.photos.impl.network.data.MediaItemDto
import kotlin.ranges.LongRange
import com.evsatro.sdk.photos.features.timeline.data.YearSectionInfo
import io.reactivex.Observable
import io.reactivex.Single
import kotlinx.coroutines.flow.Flow

internal interface AlbumsDatabaseRepository {

    /**
     * Exposes the backing PhotoDatabase to callers alongside the higher-level queries.
     */
    val db: PhotoDatabase

    fun createAlbumContentFlow(albumId: String, limit: Int): Flow<List<PhotoItem>>

    fun getAlbumById(albumId: String): EntityAlbum?

    fun getAlbumByIdSingle(albumId: String): Single<AlbumItem>

    fun getAlbumsByIds(ids: List<String>): List<EntityAlbum>

    fun getNotUploadedPhotosIds(ids: List<Long>): Set<Long>

    fun createPagingAlbumsFlow(
        types: List<AlbumType>,
        limit: Int,
        offset: Int?,
    ): Flow<PagingData<AlbumItem>>

    fun createPagingAlbumsFlowFilteredByViewed(
        types: List<AlbumType>,
        isViewed: Boolean,
    ): Flow<PagingData<AlbumItem>>

    fun createPagingAlbumsObservable(): Observable<PagingData<AlbumItem>>

    fun createPagingSharedAlbumsFlow(): Flow<PagingData<AlbumItem>>

    fun createPagingSharedWithMeAlbumsFlow(): Flow<PagingData<AlbumItem>>

    fun createPagingMemoriesAlbumsFlow(limit: Int?): Flow<PagingData<AlbumItem>>

    fun createPagingSeasonsAlbumsFlow(limit: Int?): Flow<PagingData<AlbumItem>>

    fun createPagingAlbumContentFlow(albumId: String): Flow<PagingData<PhotoItem>>

    /**
     * Observable twin of createPagingAlbumContentFlow for the same album id.
     */
    fun createPagingAlbumContentObservable(albumId: String): Observable<PagingData<PhotoItem>>

    fun createAlbumFlowById(albumId: String): Flow<AlbumItem?>

    fun createAlbumsFlow(
        types: List<AlbumType>,
        count: Int,
        offset: Int?,
    ): Flow<List<AlbumItem>>

    fun getMonthlySectionsGroupedByYearsFlow(
        albumId: String,
    ): Flow<List<YearSectionInfo>>

    fun deleteAlbumsByIds(ids: List<String>)

    /**
     * This overload narrows one album type by smart algorithms; the next one takes a list of types
     * with no algorithm filter.
     */
    fun deleteNonExistentAlbums(type: AlbumType, smartAlgorithms: List<AlbumItem.SmartAlgorithm>)

    fun deleteNonExistentAlbums(types: List<AlbumType>)

    /**
     * Mirrors the parameter shapes of the two deleteNonExistentAlbums overloads.
     */
    fun markAlbumsAsNonExistent(type: AlbumType, smartAlgorithms: List<AlbumItem.SmartAlgorithm>)

    fun markAlbumsAsNonExistent(types: List<AlbumType>)

    /**
     * The default of false lives on the interface, and Kotlin overrides inherit it, so callers may
     * omit replacePhotos.
     */
    fun updateAlbum(dto: AlbumDto, replacePhotos: Boolean = false)

    fun deletePhotosFromAlbum(albumId: String, photoIds: List<Long>)

    fun deletePhotosFromAlbumByBackendIds(albumId: String, backendIds: List<String>)

    fun markAlbumPhotosReferencesAsNotExists(albumId: String)

    fun deleteNonExistentAlbumsPhotoReferences(albumId: String)

    /**
     * Returns a Set<String>, the same type addMediaToAlbumBySelfLinks accepts, so the result can
     * be passed straight through.
     */
    fun getPhotosSelfLinksByIds(photoIds: List<Long>): Set<String>

    fun addMediaToAlbumBySelfLinks(albumId: String, linkSelves: Set<String>)

    /**
     * Generic over T, so the block's return value is handed back to the caller.
     */
    fun <T> runInTransaction(block: () -> T): T

    fun getAlbumSummary(query: AlbumsSummaryQuery): AlbumsSummary

    fun getAlbumKitById(albumId: String): AlbumKit?

    fun addPhotosToAlbum(albumId: String, photos: List<MediaItemDto>)

    fun deleteNonExistentAlbumsSharedWithMe()

    /**
     * Shares updateAlbum's parameters and default, but returns a non-null AlbumItem.
     */
    fun updateAlbumAndGet(
        dto: AlbumDto,
        replacePhotos: Boolean = false,
    ): AlbumItem

    /**
     * The only suspend member here; a Kotlin LongRange includes both of its ends.
     */
    suspend fun getSectionAlbumPhotos(
        albumId: String,
        range: LongRange,
    ): List<PhotoItem>

    fun markAlbumsSharedWithMeAsNonExistent()

    companion object {
        // A compile-time constant on the companion, reachable as
        // AlbumsDatabaseRepository.FAVORITE_ALBUM_ID without an instance.
        const val FAVORITE_ALBUM_ID = "favorite_album_id"
    }
}
