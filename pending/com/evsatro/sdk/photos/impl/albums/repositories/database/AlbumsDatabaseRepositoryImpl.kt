package com.evsatro.sdk.photos.impl.albums.repositories.database

import Ab.q_2
import Kb.e_2
import W7.t_2
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.filter
import androidx.paging.map
import androidx.room.withTransaction
import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.photos.features.albums.data.AlbumItem
import com.evsatro.sdk.photos.features.albums.data.AlbumType
import com.evsatro.sdk.photos.features.albums.data.AlbumsSummary
import com.evsatro.sdk.photos.features.albums.data.AlbumsSummaryQuery
import com.evsatro.sdk.photos.features.albums.exceptions.AlbumNotFoundException
import com.evsatro.sdk.photos.features.timeline.data.PhotoItem
import com.evsatro.sdk.photos.features.timeline.reposotory.database.operations.UpdatePhotosFromBackend
import com.evsatro.sdk.photos.impl.albums.repositories.database.operators.UpdateAlbumOperator
import com.evsatro.sdk.photos.impl.albums.repositories.network.data.AlbumDto
import com.evsatro.sdk.photos.impl.database.PhotoDatabase
import com.evsatro.sdk.photos.impl.database.dto.AlbumKit
import com.evsatro.sdk.photos.impl.database.dto.PhotoKitDto
import com.evsatro.sdk.photos.impl.database.entities.albums.EntityAlbum
import com.evsatro.sdk.photos.impl.database.entities.references.EntityPhotoToAlbumReference
import com.evsatro.sdk.photos.impl.network.data.MediaItemDto
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import lc.l_2
import app.photos.search.b_2
import io.reactivex.Observable
import nb.u_2
import io.reactivex.Single

internal class AlbumsDatabaseRepositoryImpl(
    private val database: PhotoDatabase,
    private val logger: LoggerWrapper,
) : AlbumsDatabaseRepository {

    override fun <T> runInTransaction(block: () -> T): T = database.runInTransaction(block)

    override fun getDb(): PhotoDatabase = database

    override fun getAlbumById(albumId: String): EntityAlbum? = database.albumsDao().getAlbumById(albumId)

    override fun getAlbumKitById(albumId: String): AlbumKit? = database.albumsDao().getAlbumKitById(albumId)

    override fun getAlbumsByIds(albumIds: List<String>): List<EntityAlbum> = database.albumsDao().getAlbumByIds(albumIds)

    override fun markAlbumPhotosReferencesAsNotExists(albumId: String) {
        database.albumContentDao().markAlbumPhotosReferencesAsNotExists(albumId)
    }

    override fun deletePhotosFromAlbum(albumId: String, photoIds: List<Long>) {
        database.runInTransaction {
            database.albumsDao().deleteAlbumPhotosReferencesByIds(albumId, photoIds)
        }
    }

    override fun addPhotosToAlbum(albumId: String, photos: List<MediaItemDto>) {
        database.runInTransaction {
            // If the album is missing, the method returns without writing anything.
            val album = database.albumsDao().getAlbumById(albumId) ?: return@runInTransaction
            // Backend photos are written first so the id lookup below finds their local rows. If
            // the album is missing, nothing is written, not even the photos. Backend ids with no
            // local row get no reference.
            UpdatePhotosFromBackend(
                !album.isSharedWithMe,
                false,
                photos,
                database,
                logger
            ).update()

            val photoIds: Iterable<Long> = database.timelineDao()
                .getPhotoIdsByBackendIds(photos.map { it.id })

            val references = photoIds.map { photoId ->
                EntityPhotoToAlbumReference(
                    photoId = photoId,
                    albumId = album.id,
                    true
                )
            }
            database.albumContentDao().insertLinks(references)
        }
    }

    override fun addMediaToAlbumBySelfLinks(albumId: String, mediaSelfLinks: Set<String>) {
        database.runInTransaction {
            // If the album is missing, no references are inserted.
            val album = database.albumsDao().getAlbumById(albumId) ?: return@runInTransaction
            // No photos are written here. Only media already stored locally can be linked, and
            // unknown self links are dropped.
            val photoIds: Iterable<Long> =
                database.timelineDao().getBackendMediaByMediaSelfLinks(mediaSelfLinks.toList())

            val references = photoIds.map { photoId ->
                EntityPhotoToAlbumReference(
                    photoId = photoId,
                    albumId = album.id,
                    true
                )
            }
            database.albumContentDao().insertLinks(references)
        }
    }

    override fun markAlbumsAsNonExistent(
        albumType: AlbumType,
        smartAlgorithms: List<AlbumItem.SmartAlgorithm>,
    ) {
        database.albumsDao()
            .markAlbumsAsNonExistent(
                albumType.backendType,
                smartAlgorithms.map { it.value }
            )
    }

    override fun markAlbumsSharedWithMeAsNonExistent() {
        database.albumsDao().markAlbumsSharedWithMeAsNonExistent()
    }

    override fun markAlbumsAsNonExistent(albumTypes: List<AlbumType>) {
        database.albumsDao()
            .markAlbumsAsNonExistent(albumTypes.map { it.backendType })
    }

    override fun deleteNonExistentAlbums(
        albumType: AlbumType,
        smartAlgorithms: List<AlbumItem.SmartAlgorithm>,
    ) {
        database.albumsDao()
            .deleteNonExistingAlbums(
                albumType.backendType,
                smartAlgorithms.map { it.value }
            )
    }

    override fun deleteNonExistentAlbumsSharedWithMe() {
        database.albumsDao().deleteNonExistingAlbumsSharedWithMe()
    }

    override fun deleteNonExistentAlbums(albumTypes: List<AlbumType>) {
        database.albumsDao()
            .deleteNonExistingAlbums(albumTypes.map { it.backendType })
    }

    override fun deleteAlbumsByIds(albumIds: List<String>) {
        database.albumsDao().deleteAlbumsByIds(albumIds)
    }

    override fun deleteNonExistentAlbumsPhotoReferences(albumId: String) {
        database.albumContentDao().deleteNonExistentAlbumsPhotoReferences(albumId)
    }

    override fun updateAlbum(
        album: AlbumDto,
        isSharedWithMe: Boolean,
    ) {
        database.runInTransaction {
            UpdateAlbumOperator(database).update(album, isSharedWithMe)
        }
    }

    override fun updateAlbumAndGet(
        album: AlbumDto,
        isSharedWithMe: Boolean,
    ): AlbumItem = database.runInTransaction {
        UpdateAlbumOperator(database).update(album, isSharedWithMe, null)
        // The read runs in the same transaction as the write, so the album just stored is expected
        // to be found. If it is not, !! throws a NullPointerException.
        database.albumsDao().getAlbumKitById(album.id)!!.toAlbumItem()
    }

    override fun getAlbumSummary(summaryQuery: AlbumsSummaryQuery): AlbumsSummary {
        val type = summaryQuery.type
        val algorithm = summaryQuery.smartAlgorithm
        val count = if (type != null && algorithm != null) {
            database.albumsDao()
                .getAlbumCountByTypeAndSmartAlgorithm(type.backendType, algorithm.value)

        } else if (type != null && algorithm == null) {
            database.albumsDao()
                .getAlbumCountByType(type.backendType)

        } else if (type == null && algorithm != null) {
            database.albumsDao()
                .getAlbumCountBySmartAlgorithm(algorithm.value)

        } else {
            // With neither a type nor an algorithm set, no query runs and the count is 0.
            0
        }
        return AlbumsSummary(count)
    }

    override fun getPhotosSelfLinksByIds(photosIds: List<Long>): Set<String> {
        val dao = database.timelineDao()
        return mutableSetOf<String>().apply {
            photosIds
                .chunked(200)
                .forEach { ids -> addAll(dao.getPhotosSelfLink(ids)) }
        }
    }

    override fun getNotUploadedPhotosIds(photosIds: List<Long>): Set<Long> {
        val dao = database.timelineDao()
        return mutableSetOf<Long>().apply {
            photosIds
                .chunked(200)
                .forEach { ids -> addAll(dao.getNotUploadedPhotoIds(ids)) }
        }
    }

    override fun deletePhotosFromAlbumByBackendIds(
        albumId: String,
        photoBackendIds: List<String>,
    ) {
        // Each chunk of 300 runs in its own transaction. If a later chunk fails, the earlier
        // chunks stay deleted.
        photoBackendIds.chunked(300).forEach { ids ->
            database.runInTransaction {
                val photoIds = database.albumContentDao().getPhotoIdsByBackendIds(ids)
                database.albumsDao().deleteAlbumPhotosReferencesByIds(albumId, photoIds)
            }
        }
    }

    override fun createAlbumFlowById(albumId: String): Flow<Any?> =
        l_2.n(
            database.albumsDao()
                .createAlbumKitFlow(albumId)
        ).map { it?.toAlbumItem() }

    override fun createAlbumsFlow(
        albumTypes: List<AlbumType>,
        minItemCount: Int,
        limit: Int?,
    ): Flow<Any?> =
        l_2.n(
            database.albumsDao()
                .createAlbumKitsFlow(
                    albumTypes = albumTypes.map { it.backendType },
                    minItemCount = minItemCount,
                    limit = limit ?: -1
                )
        ).map { albums -> albums.map { it.toAlbumItem() } }

    override fun createAlbumContentFlow(
        albumId: String,
        minItemCount: Int,
    ): Flow<Any?> =
        l_2.n(
            database.albumContentDao()
                .getPhotosOfAlbum(albumId, minItemCount)
        ).map { photos -> photos.map { it.toPhotoItem() } }

    override fun createPagingAlbumsFlow(
        albumTypes: List<AlbumType>,
        minItemCount: Int,
        limit: Int?,
    ): Flow<Any?> =
        l_2.n(
            Pager(
                config = pagingListConfig,
                pagingSourceFactory = {
                    database.albumsDao()
                        .getAlbumKitListPagingSource(
                            isSharedWithMe = false,
                            albumTypes = albumTypes.map { it.backendType },
                            minItemCount = minItemCount,
                            limit = limit ?: -1
                        )
                }
            ).flow
        ).map { pagingData -> pagingData.map { it.toAlbumItem() } }

    override fun createPagingAlbumContentFlow(
        albumId: String,
    ): Flow<Any?> =
        l_2.n(
            Pager(
                config = pagingContentConfig,
                pagingSourceFactory = {
                    database.albumContentDao().getPhotosOfAlbumPagingSource(albumId)
                }
            ).flow
        ).map { pagingData -> pagingData.map { it.toPhotoItem() } }

    override fun createPagingSharedAlbumsFlow(): Flow<Any?> =
        l_2.n(
            Pager(
                config = pagingListConfig,
                pagingSourceFactory = {
                    database.albumsDao()
                        .getAlbumKitListPagingSource(
                            isSharedWithMe = false,
                            albumTypes = listOf(AlbumType.SHARED.backendType, AlbumType.HIDDEN_SHARED.backendType)
                        )
                }
            ).flow
        ).map { pagingData -> pagingData.map { it.toAlbumItem() } }

    override fun createPagingSharedWithMeAlbumsFlow(): Flow<Any?> =
        l_2.n(
            Pager(
                config = pagingListConfig,
                pagingSourceFactory = {
                    database.albumsDao().getAlbumKitSharedWithMeListPagingSource()
                }
            ).flow
        ).map { pagingData -> pagingData.map { it.toAlbumItem() } }

    override fun createPagingSeasonsAlbumsFlow(
        limit: Int?,
    ): Flow<Any?> =
        l_2.n(
            Pager(
                config = pagingListConfig,
                pagingSourceFactory = Factory@{
                    // A null limit becomes -1, which the load logic below treats as no cap.
                    val validLimit = limit ?: -1
                    // Pages through season albums by offset, stopping once the optional limit is reached
                    return@Factory object : PagingSource<Int, AlbumKit>() {
                        /**
                         * Jumping lets Paging load from a new offset instead of only appending
                         * page after page.
                         */
                        override val jumpingSupported: Boolean get() = true
                        /**
                         * With no refresh key, every refresh starts again at offset 0 (a null key
                         * skips 0 rows).
                         */
                        override fun getRefreshKey(state: PagingState<Int, AlbumKit>): Int? = null
                        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, AlbumKit> {
                            val prevKey = params.key
                            val nextKey = params.key ?: 0
                            val section = database.withTransaction {
                                // The limit counts rows still allowed. Append asks for the rest of
                                // the cap, e.g. cap 250 at key 200 gives 50, and no cap (-1) gives
                                // loadSize. Refresh asks for min(loadSize, cap), e.g. min(300,
                                // 250) = 250. Prepend asks for 0 rows.
                                database.albumsDao().getAlbumSectionByRange(
                                    isSharedWithMe = false,
                                    albumTypes = listOf(
                                        AlbumType.HIGHLIGHT_PHOTOS.backendType,
                                        AlbumType.HIGHLIGHT_VIDEOS.backendType
                                    ),
                                    smartAlgorithms = listOf(
                                        EntityAlbum.SMART_ALGORITHM_SEASON,
                                    ),
                                    skip = params.key ?: 0,
                                    limit = when (params) {
                                        is LoadParams.Append -> if (validLimit == -1) params.loadSize
                                        else validLimit - (params.key ?: 0)

                                        is LoadParams.Refresh -> when (validLimit) {
                                            -1 -> params.loadSize
                                            else -> min(params.loadSize, validLimit)
                                        }

                                        else -> 0
                                    }
                                )
                            }
                            // The key is a row offset. Returning null ends appends. Prepend never
                            // loads rows and keeps the offset it was given.
                            val nextPosition = when (params) {
                                is LoadParams.Prepend -> prevKey ?: 0
                                else -> when {
                                    // An empty section keeps the current offset as the next key
                                    // and does not end the list.
                                    section.isEmpty() -> prevKey ?: 0
                                    // The cap is reached when offset plus rows loaded meets it,
                                    // e.g. 200 + 50 >= 250.
                                    validLimit > 0 && nextKey + section.size >= validLimit -> null
                                    // A section shorter than asked for means the query ran out of
                                    // rows.
                                    section.size < params.loadSize -> null
                                    else -> nextKey + section.size
                                }
                            }
                            // The previous key is the requested offset, or 0 on the first load.
                            return LoadResult.Page(section, prevKey ?: 0, nextPosition)
                        }
                    }
                }
            ).flow
        ).map { pagingData -> pagingData.map { it.toAlbumItem() } }

    override fun createPagingMemoriesAlbumsFlow(
        limit: Int?,
    ): Flow<Any?> =
        l_2.n(
            Pager(
                config = pagingListConfig,
                pagingSourceFactory = Factory@{
                    val validLimit = limit ?: -1
                    // Pages through memories albums by offset, stopping once the optional limit is reached
                    return@Factory object : PagingSource<Int, AlbumKit>() {
                        override val jumpingSupported: Boolean get() = true
                        override fun getRefreshKey(state: PagingState<Int, AlbumKit>): Int? = null
                        /**
                         * Same offset and cap rules as the season source, but filtered to the
                         * memories algorithm.
                         */
                        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, AlbumKit> {
                            val prevKey = params.key
                            val nextKey = params.key ?: 0
                            val section = database.withTransaction {
                                database.albumsDao().getAlbumSectionByRange(
                                    isSharedWithMe = false,
                                    albumTypes = listOf(
                                        AlbumType.HIGHLIGHT_PHOTOS.backendType,
                                        AlbumType.HIGHLIGHT_VIDEOS.backendType
                                    ),
                                    smartAlgorithms = listOf(
                                        EntityAlbum.SMART_ALGORITHM_MEMORIES,
                                    ),
                                    skip = params.key ?: 0,
                                    limit = when (params) {
                                        is LoadParams.Append -> if (validLimit == -1) params.loadSize
                                        else validLimit - (params.key ?: 0)

                                        is LoadParams.Refresh -> when (validLimit) {
                                            -1 -> params.loadSize
                                            else -> min(params.loadSize, validLimit)
                                        }

                                        else -> 0
                                    }
                                )
                            }
                            // The same end rules as the season source: an empty section keeps the
                            // offset, and a reached cap or a short section returns null.
                            val nextPosition = when (params) {
                                is LoadParams.Prepend -> prevKey ?: 0
                                else -> when {
                                    section.isEmpty() -> prevKey ?: 0
                                    validLimit > 0 && nextKey + section.size >= validLimit -> null
                                    section.size < params.loadSize -> null
                                    else -> nextKey + section.size
                                }
                            }
                            return LoadResult.Page(section, prevKey ?: 0, nextPosition)
                        }
                    }
                }
            ).flow
        ).map { pagingData -> pagingData.map { it.toAlbumItem() } }

    override fun createPagingAlbumsFlowFilteredByViewed(
        albumTypes: List<AlbumType>,
        viewed: Boolean,
    ): Flow<Any?> =
        l_2.n(
            Pager(
                config = pagingListConfig,
                pagingSourceFactory = {
                    database.albumsDao()
                        .getAlbumKitListPagingSourceFilteredByViewed(
                            isSharedWithMe = false,
                            albumTypes = albumTypes.map { it.backendType },
                        )
                }
            ).flow
        ).map { pagingData ->
            pagingData.map { it.toAlbumItem() }.filter { it.isViewed == viewed }
        }

    override fun getAlbumByIdSingle(albumId: String): Single<AlbumItem> =
        u_2.f<AlbumItem> { emitter ->
            val album = database.albumsDao().getAlbumKitById(albumId)?.toAlbumItem()
            // The lookup runs when the Single is subscribed, not when it is built. A missing album
            // becomes an AlbumNotFoundException error rather than an empty result.
            if (album != null) {
                emitter.b(album)
            } else {
                emitter.onError(AlbumNotFoundException(albumId))
            }
        }.m(e_2.c)

    override fun createPagingAlbumContentObservable(albumId: String): Observable<PagingData<PhotoItem>> {
        val observable = t_2.P(
            Pager(
                config = pagingContentConfig,
                pagingSourceFactory = {
                    database.albumContentDao().getPhotosOfAlbumPagingSource(albumId)
                }
            )
        ).h()
        val mapper = { pagingData: PagingData<PhotoKitDto> -> pagingData.map { it.toPhotoItem() } }
        return q_2(observable, b_2(27, mapper), 0)
    }

    override fun createPagingAlbumsObservable(): Observable<PagingData<AlbumItem>> {
        val observable = t_2.P(
            Pager(
                config = pagingListConfig,
                pagingSourceFactory = {
                    database.albumsDao()
                        .getAlbumKitListPagingSource(
                            isSharedWithMe = false,
                            albumTypes = listOf(AlbumType.SIMPLE.backendType, AlbumType.SHARED.backendType)
                        )
                }
            )
        ).h()
        val mapper = { pagingData: PagingData<AlbumKit> -> pagingData.map { it.toAlbumItem() } }
        return q_2(observable, b_2(26, mapper), 0)
    }

    override fun getMonthlySectionsGroupedByYearsFlow(
        albumId: String
    ): Flow<Any?> =
        l_2.n(
            database.albumContentDao()
                .getMonthSectionsFlow(albumId)
        ).map { sections -> sections.groupBy { it.year } }

    override suspend fun getSectionAlbumPhotos(
        albumId: String,
        range: LongRange
    ): List<PhotoItem> =
        withContext(Dispatchers.IO) {
            // The bounds are sorted so a descending range still works, e.g. 500 downTo 100 queries
            // 100 to 500.
            database.albumContentDao()
                .getPhotosOfAlbumInRange(
                    albumId,
                    min(range.first, range.last),
                    max(range.first, range.last)
                ).map { it.toPhotoItem() }
        }

    companion object {
        /**
         * With pageSize 100 and no initialLoadSize, the first load asks for 300 items, and
         * prefetching starts 300 items from either edge.
         */
        private val pagingContentConfig = PagingConfig(
            pageSize = 100,
            prefetchDistance = 300
        )
        private val pagingListConfig = PagingConfig(
            pageSize = 100,
            prefetchDistance = 300
        )
    }
}
