/*
 * Stores search results from the backend in the local PhotoDatabase and reads them back as RxJava
 * Observables and Kotlin Flows. Save methods turn album and media DTOs into search-result entities
 * and write them through the search-result DAO inside transaction blocks. Read methods map DAO
 * rows into PhotoItem, AlbumItem or YearSectionInfo. Paged streams come from Pager, and their rows
 * are mapped on the executor returned by getMappingExecutor. clearData removes albums first and
 * photos second.
 */
package com.evsatro.sdk.photos.impl.search.database

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.map
import androidx.paging.rxjava2.observable
import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.photos.features.albums.data.AlbumItem
import com.evsatro.sdk.photos.features.albums.data.AlbumType
import com.evsatro.sdk.photos.features.timeline.data.PhotoItem
import com.evsatro.sdk.photos.features.timeline.data.YearSectionInfo
import com.evsatro.sdk.photos.impl.albums.repositories.database.operators.UpdateAlbumOperator
import com.evsatro.sdk.photos.impl.albums.repositories.network.data.AlbumDto
import com.evsatro.sdk.photos.impl.database.PhotoDatabase
import com.evsatro.sdk.photos.impl.database.entities.search.EntityPhotoSearchResult
import com.evsatro.sdk.photos.impl.database.entities.search.EntitySearchResultAlbums
import com.evsatro.sdk.photos.impl.network.data.MediaItemDto
import com.evsatro.sdk.photos.impl.utils.MappingExecutorKt.getMappingExecutor
import io.reactivex.Observable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlin.math.max
import kotlin.math.min

internal class SearchDatabaseRepositoryImpl(private val database: PhotoDatabase) : SearchDatabaseRepository {

    // Search results
    override fun createSectionPhotosObservable(range: LongRange): Observable<List<PhotoItem>> {
        // min and max put the bounds in order, so a reversed range such as 50..10 still queries
        // from 10 to 50.
        return database.searchResultDao().getPhotoItemsInRangeAsync(
            min(range.first, range.last), max(range.first, range.last)
        ).map { entities ->
            entities.map { dto -> dto.toPhotoItem() }
        }
    }

    override fun createMonthlySectionsGroupedByYearsObservable(): Observable<List<YearSectionInfo>> {
        return database.searchResultDao().getMonthSectionsAsync().map { monthlySections ->
            monthlySections.groupBy {
                it.headerYear
            }.map { entry ->
                YearSectionInfo(entry.value.maxOf { it.createdOrigAt } + 1, entry.value.map {
                    it.toSectionInfo()
                })
            }
        }.share()
    }

    override fun createPagingPhotosObservable(): Observable<PagingData<PhotoItem>> {
        // The factory builds a new paging source each time the previous one is invalidated, so
        // data changes produce fresh pages.
        return Pager(
            config = pagingPhotoConfig, pagingSourceFactory = {
                database.searchResultDao().getPhotoItemsPagingSource()
            }).observable.map { pagingData ->
            pagingData.map(getMappingExecutor()) {
                it.toPhotoItem()
            }
        }
    }

    override fun createPagingPhotosFlow(): Flow<PagingData<PhotoItem>> {
        return Pager(
            config = pagingPhotoConfig, pagingSourceFactory = {
                database.searchResultDao().getPhotoItemsPagingSource()
            }).flow.map {
            it.map(getMappingExecutor()) {
                it.toPhotoItem()
            }
        }
    }

    override fun saveAlbumsFromBackend(itemList: List<AlbumDto>) {
        val searchResultDao = database.searchResultDao()

        // An album with no embedded cover maps to null, and the null is dropped before insert.
        // Covers are saved with isCover set to true, so they can be told apart from plain search
        // photos.
        val localCovers = itemList.map {
            it.embedded?.cover?.toSearchResultPhotoEntity(true)
        }
        val localAlbums = itemList.map {
            it.toSearchResultAlbumEntity()
        }
        // Each album goes through UpdateAlbumOperator with fromFetch = false before the
        // search-result rows are written, all inside the same throttled transaction block.
        database.runInThrottledTransaction {
            val updateAlbumOperator = UpdateAlbumOperator(database)
            itemList.forEach {
                updateAlbumOperator.update(it, fromFetch = false)
            }
            searchResultDao.insertAlbums(localAlbums)
            searchResultDao.insertPhotos(localCovers.filterNotNull())
        }
    }

    override fun savePhotosFromBackend(
        itemList: List<MediaItemDto>, logger: LoggerWrapper
    ) {
        val searchResultDao = database.searchResultDao()

        val insertPhotos = itemList.map {
            it.toSearchResultPhotoEntity(false)
        }
        database.runInTransaction {
            // Results are matched to entities by index, so the DAO must return one result per
            // entity, in input order.
            val insertResults = searchResultDao.insertPhotos(insertPhotos)
            // Photos whose insert returned -1 already exist; they are marked as non-cover instead
            val irregularlyReplaced = mutableListOf<String>()
            insertResults.forEachIndexed { index, insertResultItem ->
                val irregularId = insertResultItem.takeIf { id ->
                    id == -1L
                }?.let {
                    insertPhotos[index].backendId
                }
                if (irregularId != null) {
                    irregularlyReplaced.add(irregularId)
                }
            }
            // Ids are sent in batches of 500; 1200 ids give three calls of 500, 500 and 200.
            irregularlyReplaced.chunked(500).forEach {
                searchResultDao.setPhotosNonCoverByBackendIds(it)
            }
        }
    }

    override fun createAlbumsFlow(): Flow<List<AlbumItem>> {
        return database.searchResultDao().getAlbumsWithCoversSource().map { items ->
            items.map { it.toAlbumItem() }
        }
    }

    override fun createPagingAlbumsFlow(albumTypes: List<AlbumType>): Flow<PagingData<AlbumItem>> {
        // Albums are filtered by the backendType of each requested AlbumType.
        return Pager(
            config = pagingAlbumConfig, pagingSourceFactory = {
                database.searchResultDao().getAlbumsWithCoversPagingSource(
                    albumTypes.map { it.backendType }
                )
            }).flow.map {
            it.map(getMappingExecutor()) {
                it.toAlbumItem()
            }
        }
    }

    override fun createPagingAlbumsObservable(): Observable<PagingData<AlbumItem>> {
        // This paging source gets no type filter, unlike createPagingAlbumsFlow.
        return Pager(
            config = pagingAlbumConfig,
            pagingSourceFactory = {
                database.searchResultDao().getAlbumsWithCoversPagingSource()
            },
        ).observable.map { pagingData ->
            pagingData.map(getMappingExecutor()) {
                it.toAlbumItem()
            }
        }
    }

    override fun deleteAllPhotos() {
        database.searchResultDao().deleteAllPhotos()
    }

    override fun deleteAllAlbums() {
        database.searchResultDao().deleteAllAlbums()
    }

    override fun clearData() {
        deleteAllAlbums()
        deleteAllPhotos()
    }

    private companion object {
        /**
         * Pages hold 100 rows, and the next page is loaded once the reader is within 300 items of
         * the loaded end.
         */
        val pagingAlbumConfig = PagingConfig(pageSize = 100, prefetchDistance = 3 * 100)
        val pagingPhotoConfig = PagingConfig(pageSize = 100, prefetchDistance = 3 * 100)
    }
}

/**
 * Only the album id is copied into the search-result album row.
 */
private fun AlbumDto.toSearchResultAlbumEntity(): EntitySearchResultAlbums {
    return EntitySearchResultAlbums(
        idAlbum = id,
    )
}

/**
 * isCover comes from the caller: true for album covers and false for photos saved from search.
 */
private fun MediaItemDto.toSearchResultPhotoEntity(isCover: Boolean): EntityPhotoSearchResult {
    return EntityPhotoSearchResult(
        backendId = id,
        createdOrigAt = createdOriginal,
        isCover = isCover,
    )
}
