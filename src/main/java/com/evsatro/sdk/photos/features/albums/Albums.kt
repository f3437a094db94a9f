/*
 * Declares the album API of the photos SDK. Methods that start a one-shot action, such as
 * fetching, creating, editing or deleting, return an Operation object. The create methods return
 * streams of album items or photos, either as Flow or Observable, and many of them as PagingData.
 * getAlbumsSummary and getAlbumItem return their results directly or as a Single, and
 * getSectionAlbumPhotos suspends. cancelOperation takes an operation id rather than the returned
 * object.
 */
package com.evsatro.sdk.photos.features.albums

import android.net.Uri
import androidx.paging.PagingData
import com.evsatro.sdk.photos.features.albums.data.AlbumItem
import com.evsatro.sdk.photos.features.albums.data.AlbumType
import com.evsatro.sdk.photos.features.albums.data.AlbumsSummary
import com.evsatro.sdk.photos.features.albums.data.AlbumsSummaryQuery
import com.evsatro.sdk.photos.features.timeline.data.PhotoItem
import com.evsatro.sdk.photos.impl.albums.operations.OperationAddPhotos
import com.evsatro.sdk.photos.impl.albums.operations.OperationCreateAlbum
import com.evsatro.sdk.photos.impl.albums.operations.OperationDeleteAlbums
import com.evsatro.sdk.photos.impl.albums.operations.OperationDeletePhotos
import com.evsatro.sdk.photos.impl.albums.operations.OperationEditAlbum
import com.evsatro.sdk.photos.impl.albums.operations.OperationFetchAlbumContent
import com.evsatro.sdk.photos.impl.albums.operations.OperationFetchAlbums
import com.evsatro.sdk.photos.impl.albums.operations.OperationFetchAlbumsSharedWithMe
import com.evsatro.sdk.photos.impl.albums.operations.OperationFetchFavoriteAlbum
import com.evsatro.sdk.photos.impl.albums.operations.OperationFetchSeasonalAlbums
import kotlin.ranges.LongRange
import com.evsatro.sdk.photos.features.timeline.data.YearSectionInfo
import io.reactivex.Observable
import io.reactivex.Single
import kotlinx.coroutines.flow.Flow

interface Albums {
    fun fetchFavoriteAlbum(): OperationFetchFavoriteAlbum
    /**
     * When no types are passed, only SIMPLE and SHARED albums are requested, so any other
     * AlbumType must be listed explicitly.
     */
    fun fetchAlbums(types: List<AlbumType> = listOf(AlbumType.SIMPLE, AlbumType.SHARED)): OperationFetchAlbums
    fun fetchAlbumsSharedWithMe(): OperationFetchAlbumsSharedWithMe
    fun fetchSeasonalAlbums(): OperationFetchSeasonalAlbums
    /**
     * Photos can be given as ids, as content uris or as both. Both default to empty, so a call
     * with only name and type passes no photos.
     */
    fun createAlbum(
        name: String,
        type: AlbumType,
        ids: Set<Long> = emptySet(),
        uris: List<Uri> = emptyList(),
        willDeleteLocalItems: Boolean = false
    ): OperationCreateAlbum

    /**
     * Every field argument is nullable with a null default, so a call may name just the fields it
     * sets.
     */
    fun editAlbum(albumId: String, name: String? = null, type: AlbumType? = null, viewed: Boolean? = null): OperationEditAlbum
    fun addPhotos(
        albumId: String,
        ids: Set<Long> = emptySet(),
        uris: List<Uri> = emptyList(),
        willDeleteLocalItems: Boolean = false
    ): OperationAddPhotos

    fun fetchAlbumContent(albumId: String): OperationFetchAlbumContent
    fun deletePhotos(albumId: String, photos: List<PhotoItem>): OperationDeletePhotos
    /**
     * Returns the same operation type as deleteAlbums, so callers handle single and multiple
     * deletions with one type.
     */
    fun deleteAlbum(albumId: String): OperationDeleteAlbums
    fun deleteAlbums(albumIds: List<String>): OperationDeleteAlbums
    fun cancelOperation(operationId: String)

    fun getAlbumsSummary(query: AlbumsSummaryQuery): AlbumsSummary
    fun getAlbumItem(albumId: String): Single<AlbumItem>

    fun createAlbumItemFlow(albumId: String): Flow<AlbumItem?>
    /**
     * Unlike the paging variants below, this emits whole lists, and pageSize defaults to 100.
     */
    fun createAlbumContentFlow(albumId: String, pageSize: Int = 100): Flow<List<PhotoItem>>
    fun createPagingAlbumContentFlow(albumId: String): Flow<PagingData<PhotoItem>>
    fun createPagingAlbumContentObservable(albumId: String): Observable<PagingData<PhotoItem>>

    /**
     * Shares its defaults with createAlbumsFlow: SIMPLE and SHARED types, limit 0 and no
     * maxItemCount.
     */
    fun createPagingAlbumsFlow(
        types: List<AlbumType> = listOf(AlbumType.SIMPLE, AlbumType.SHARED),
        limit: Int = 0,
        maxItemCount: Int? = null,
    ): Flow<PagingData<AlbumItem>>

    fun createPagingAlbumsFlowFilteredByViewed(types: List<AlbumType>, filteredByViewed: Boolean = false): Flow<PagingData<AlbumItem>>
    fun createPagingSeasonalAlbumsFlow(maxItemCount: Int? = null): Flow<PagingData<AlbumItem>>
    fun createPagingMemoriesAlbumsFlow(maxItemCount: Int? = null): Flow<PagingData<AlbumItem>>
    fun createPagingSharedWithMeAlbumsFlow(): Flow<PagingData<AlbumItem>>
    fun createPagingSharedAlbumsFlow(): Flow<PagingData<AlbumItem>>
    fun createPagingAlbumsObservable(): Observable<PagingData<AlbumItem>>
    fun createAlbumsFlow(
        types: List<AlbumType> = listOf(AlbumType.SIMPLE, AlbumType.SHARED),
        limit: Int = 0,
        maxItemCount: Int? = null,
    ): Flow<List<AlbumItem>>

    fun createMonthlySectionsGroupedByYearsFlow(albumId: String): Flow<List<YearSectionInfo>>

    /**
     * A Kotlin LongRange includes both of its bounds, and as a suspend function this must be
     * called from a coroutine.
     */
    suspend fun getSectionAlbumPhotos(albumId: String, range: LongRange): List<PhotoItem>
}
