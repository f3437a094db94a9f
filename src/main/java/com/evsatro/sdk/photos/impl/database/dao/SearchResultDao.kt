/*
 * Room access to two search-result tables, search_results_photo and search_results_albums. Results
 * are written with ABORT inserts, so a repeated key makes the insert throw; deleteAllPhotos and
 * deleteAllAlbums are the methods that empty the tables. Album results are read as AlbumKit
 * through a Flow or a paging source. Photo results are read newest dateTaken first, with
 * realPhotoId breaking ties, as a paging source, as month sections or as a time window.
 */
package com.evsatro.sdk.photos.impl.database.dao

import com.evsatro.sdk.photos.impl.database.dto.AlbumKit
import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.evsatro.sdk.photos.impl.database.dto.MonthSectionDto
import com.evsatro.sdk.photos.impl.database.dto.PhotoKitDto
import com.evsatro.sdk.photos.impl.database.entities.search.EntityPhotoSearchResult
import com.evsatro.sdk.photos.impl.database.entities.search.EntitySearchResultAlbums
import kotlinx.coroutines.flow.Flow
import io.reactivex.Observable

@Dao
@Suppress("TooManyFunctions")
internal abstract class SearchResultDao {

    @Query("DELETE FROM search_results_photo")
    abstract fun deleteAllPhotos()

    @Query("DELETE FROM search_results_albums")
    abstract fun deleteAllAlbums()

    /**
     * In SQLite, LIMIT -1 OFFSET 0 places no cap on the row count. The Flow emits the full album
     * result list again whenever the table changes.
     */
    @Transaction
    @Query("SELECT * FROM search_results_albums LIMIT -1 OFFSET 0")
    abstract fun getAlbumsWithCoversSource(): Flow<List<AlbumKit>>

    @Transaction
    @Query("SELECT * FROM search_results_albums WHERE albumId IN (:acceptAlbumTypes)")
    abstract fun getAlbumsWithCoversPagingSource(acceptAlbumTypes: List<String>): PagingSource<Int, AlbumKit>

    @Transaction
    @Query("SELECT * FROM search_results_albums LIMIT -1 OFFSET 0")
    abstract fun getAlbumsWithCoversPagingSource(): PagingSource<Int, AlbumKit>

    @Insert(onConflict = OnConflictStrategy.ABORT)
    abstract fun insertAlbums(searches: List<EntitySearchResultAlbums>)

    @Insert(onConflict = OnConflictStrategy.ABORT)
    abstract fun insertPhotos(searches: List<EntityPhotoSearchResult>): List<Long>

    @Transaction
    @Query("SELECT * FROM search_results_photo ORDER BY dateTaken DESC, realPhotoId DESC")
    abstract fun getPhotoItemsPagingSource(): PagingSource<Int, PhotoKitDto>

    /**
     * Room maps each ordered photo row to a MonthSectionDto, and the Observable emits again after
     * every change to search_results_photo.
     */
    @Query("SELECT * FROM search_results_photo ORDER BY dateTaken DESC, realPhotoId DESC")
    abstract fun getMonthSectionsAsync(): Observable<List<MonthSectionDto>>

    /**
     * The window is half-open, from endBefore inclusive up to startAt exclusive. For example,
     * startAt 2000 and endBefore 1000 keep dateTaken values 1000 through 1999.
     */
    @Query("SELECT * FROM search_results_photo WHERE dateTaken < :startAt AND dateTaken >= :endBefore ORDER BY dateTaken DESC, realPhotoId DESC")
    abstract fun getPhotoItemsInRangeAsync(
        startAt: Long, endBefore: Long,
    ): Observable<List<PhotoKitDto>>

    @Query("UPDATE search_results_photo SET isCover = 0 WHERE realPhotoId IN (:backendIDs)")
    abstract fun _setPhotosNonCoverByBackendIds(backendIDs: List<String>)

    /**
     * Passes the ids to split with the query as the callback, so they reach
     * _setPhotosNonCoverByBackendIds in chunks rather than as one bound list.
     */
    open fun setPhotosNonCoverByBackendIds(photoBackendIds: List<String>) {
        photoBackendIds.split(::_setPhotosNonCoverByBackendIds)
    }
}
