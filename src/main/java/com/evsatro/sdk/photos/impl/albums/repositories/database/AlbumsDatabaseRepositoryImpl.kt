/*
 * Serves as the Room-backed store for albums and their photo links, turning DAO rows into
 * AlbumItem and PhotoItem for callers. Writes that touch several tables run inside
 * database.runInTransaction, so a reader never sees an album with half its references written.
 * Reads come in four forms: plain blocking calls, Kotlin Flows that re-emit when the DAO query
 * emits, Paging 3 pagers exposed as Flow or RxJava Observable, and an RxJava Single. The paging
 * methods share the two PagingConfig values kept in the companion object.
 */
package com.evsatro.sdk.photos.impl.albums.repositories.database

import io.reactivex.schedulers.Schedulers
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
import kotlinx.coroutines.flow.distinctUntilChanged
import androidx.paging.rxjava2.observable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Holds no state of its own beyond the database and logger; every method reaches the tables
 * through the DAOs of database.
 */
internal class AlbumsDatabaseRepositoryImpl(
    internal val database: PhotoDatabase,
    private val logger: LoggerWrapper,
) : AlbumsDatabaseRepository {

    /**
     * Lets callers group several calls from this repository into one Room transaction; the block's
     * return value is passed back unchanged.
     */
    override fun <T> runInTransaction(block: () -> T): T = database.runInTransaction(block)

    override val db: PhotoDatabase get() = database

    override fun getAlbumById(albumId: String): EntityAlbum? = database.albumsDao().getAlbumById(albumId)

    override fun getAlbumKitById(albumId: String): AlbumKit? = database.albumsDao().getAlbumKitById(albumId)

    override fun getAlbumsByIds(albumIds: List<String>): List<EntityAlbum> = database.albumsDao().getAlbumByIds(albumIds)

    override fun markAlbumPhotosReferencesAsNotExists(albumId: String) {
        database.albumContentDao().markAlbumPhotosReferencesAsNotExists(albumId)
    }

    /**
     * Wrapped in a transaction even though it makes a single DAO call, so it joins or opens one
     * like the other write methods.
     */
    override fun deletePhotosFromAlbum(albumId: String, photoIds: List<Long>) {
        database.runInTransaction {
            database.albumsDao().deleteAlbumPhotosReferencesByIds(albumId, photoIds)
        }
    }

    /**
     * If no album has this id, the whole block returns early and neither photos nor references are
     * written.
     */
    override fun addPhotosToAlbum(albumId: String, photos: List<MediaItemDto>) {
        database.runInTransaction {
            val album = database.albumsDao().getAlbumById(albumId) ?: return@runInTransaction
            // The id lookup below runs after this update inside the same transaction, so it sees
            // whatever photo rows the update wrote. Moving it before the update would find fewer
            // local ids.
            UpdatePhotosFromBackend(
                !album.isSharedWithMe,
                false,
                photos,
                database,
                logger
            ).update()

            // Maps the DTOs' backend ids to local photo ids; only photos found locally get a
            // reference, so the reference count can be smaller than photos.size.
            val photoIds: Iterable<Long> = database.timelineDao()
                .getPhotoIdsByBackendIds(photos.map { it.id })

            // Each new link is written with isExists = true.
            val references = photoIds.map { photoId ->
                EntityPhotoToAlbumReference(
                    idPhoto = photoId,
                    idAlbum = album.id,
                    isExists = true
                )
            }
            database.albumContentDao().insertLinks(references)
        }
    }

    /**
     * Unlike addPhotosToAlbum, this writes no photo rows; self links with no local media are
     * simply skipped. A missing album makes it a no-op.
     */
    override fun addMediaToAlbumBySelfLinks(albumId: String, mediaSelfLinks: Set<String>) {
        database.runInTransaction {
            val album = database.albumsDao().getAlbumById(albumId) ?: return@runInTransaction
            val photoIds: Iterable<Long> =
                database.timelineDao().getBackendMediaByMediaSelfLinks(mediaSelfLinks.toList())

            val references = photoIds.map { photoId ->
                EntityPhotoToAlbumReference(
                    idPhoto = photoId,
                    idAlbum = album.id,
                    isExists = true
                )
            }
            database.albumContentDao().insertLinks(references)
        }
    }

    /**
     * Takes the same type and smart-algorithm arguments as the matching deleteNonExistentAlbums
     * overload, and passes the enum's backendType and each algorithm's value to the DAO.
     */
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

    /**
     * Acts on the references of one album only, keyed by albumId.
     */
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

    /**
     * Updates and reads back inside one transaction, so the returned item reflects this update.
     * The third argument to update is null here, unlike updateAlbum.
     */
    override fun updateAlbumAndGet(
        album: AlbumDto,
        isSharedWithMe: Boolean,
    ): AlbumItem = database.runInTransaction {
        UpdateAlbumOperator(database).update(album, isSharedWithMe, null)
        // The !! throws NullPointerException if no album kit exists for album.id after the update.
        database.albumsDao().getAlbumKitById(album.id)!!.toAlbumItem()
    }

    /**
     * Picks the DAO count query by which filters are set: type SIMPLE with no algorithm uses
     * getAlbumCountByType, both set uses the combined query, only an algorithm uses
     * getAlbumCountBySmartAlgorithm.
     */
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
            // With neither a type nor an algorithm, no query runs and the summary count is 0.
            0
        }
        return AlbumsSummary(count)
    }

    /**
     * Queries in batches of 200 ids: 450 ids make three DAO calls of 200, 200 and 50. Results are
     * merged into a set, so duplicate links collapse, and an empty input makes no query and
     * returns an empty set.
     */
    override fun getPhotosSelfLinksByIds(photosIds: List<Long>): Set<String> {
        val dao = database.timelineDao()
        return mutableSetOf<String>().apply {
            photosIds
                .chunked(200)
                .forEach { ids -> addAll(dao.getPhotosSelfLink(ids)) }
        }
    }

    /**
     * Same batching of 200 ids as getPhotosSelfLinksByIds; the result holds only the ids the DAO
     * reports back.
     */
    override fun getNotUploadedPhotosIds(photosIds: List<Long>): Set<Long> {
        val dao = database.timelineDao()
        return mutableSetOf<Long>().apply {
            photosIds
                .chunked(200)
                .forEach { ids -> addAll(dao.getNotUploadedPhotoIds(ids)) }
        }
    }

    /**
     * Each batch of 300 backend ids runs in its own transaction, so 700 ids give three
     * transactions of 300, 300 and 100, and a failure in a later batch leaves earlier batches
     * committed.
     */
    override fun deletePhotosFromAlbumByBackendIds(
        albumId: String,
        photoBackendIds: List<String>,
    ) {
        photoBackendIds.chunked(300).forEach { ids ->
            database.runInTransaction {
                // Backend ids are resolved to local photo ids first, because the reference delete
                // is keyed by local id.
                val photoIds = database.albumContentDao().getPhotoIdsByBackendIds(ids)
                database.albumsDao().deleteAlbumPhotosReferencesByIds(albumId, photoIds)
            }
        }
    }

    /**
     * Emits null when the album row is absent; distinctUntilChanged drops repeated equal AlbumKit
     * values before mapping.
     */
    override fun createAlbumFlowById(albumId: String) =
        (
            database.albumsDao()
                .createAlbumKitFlow(albumId)
        ).distinctUntilChanged().map { it?.toAlbumItem() }

    /**
     * A null limit is sent to the DAO as -1; minItemCount is passed through as the DAO's minItems.
     */
    override fun createAlbumsFlow(
        albumTypes: List<AlbumType>,
        minItemCount: Int,
        limit: Int?,
    ) =
        (
            database.albumsDao()
                .createAlbumKitsFlow(
                    types = albumTypes.map { it.backendType },
                    minItems = minItemCount,
                    limit = limit ?: -1
                )
        ).distinctUntilChanged().map { albums -> albums.map { it.toAlbumItem() } }

    override fun createAlbumContentFlow(
        albumId: String,
        minItemCount: Int,
    ) =
        (
            database.albumContentDao()
                .getPhotosOfAlbum(albumId, minItemCount)
        ).distinctUntilChanged().map { photos -> photos.map { it.toPhotoItem() } }

    /**
     * The factory lambda is called each time the Pager needs a new PagingSource, so each one is
     * built fresh from the DAO with the same arguments.
     */
    override fun createPagingAlbumsFlow(
        albumTypes: List<AlbumType>,
        minItemCount: Int,
        limit: Int?,
    ) =
        (
            Pager(
                config = pagingListConfig,
                pagingSourceFactory = {
                    database.albumsDao()
                        .getAlbumKitListPagingSource(
                            isSharedWithMe = false,
                            types = albumTypes.map { it.backendType },
                            itemCount = minItemCount,
                            limit = limit ?: -1
                        )
                }
            ).flow
        ).distinctUntilChanged().map { pagingData -> pagingData.map { it.toAlbumItem() } }

    override fun createPagingAlbumContentFlow(
        albumId: String,
    ) =
        (
            Pager(
                config = pagingContentConfig,
                pagingSourceFactory = {
                    database.albumContentDao().getPhotosOfAlbumPagingSource(albumId)
                }
            ).flow
        ).distinctUntilChanged().map { pagingData -> pagingData.map { it.toPhotoItem() } }

    /**
     * Limited to the SHARED and HIDDEN_SHARED backend types, with isSharedWithMe passed as false.
     */
    override fun createPagingSharedAlbumsFlow() =
        (
            Pager(
                config = pagingListConfig,
                pagingSourceFactory = {
                    database.albumsDao()
                        .getAlbumKitListPagingSource(
                            isSharedWithMe = false,
                            types = listOf(AlbumType.SHARED.backendType, AlbumType.HIDDEN_SHARED.backendType)
                        )
                }
            ).flow
        ).distinctUntilChanged().map { pagingData -> pagingData.map { it.toAlbumItem() } }

    override fun createPagingSharedWithMeAlbumsFlow() =
        (
            Pager(
                config = pagingListConfig,
                pagingSourceFactory = {
                    database.albumsDao().getAlbumKitSharedWithMeListPagingSource()
                }
            ).flow
        ).distinctUntilChanged().map { pagingData -> pagingData.map { it.toAlbumItem() } }

    /**
     * Seasons and memories use provider objects as the source factory, given the limit and this
     * repository.
     */
    override fun createPagingSeasonsAlbumsFlow(
        limit: Int?,
    ) =
        (
            Pager(
                config = pagingListConfig,
                pagingSourceFactory = SeasonsPagingSourceProvider(limit, this)
            ).flow
        ).distinctUntilChanged().map { pagingData -> pagingData.map { it.toAlbumItem() } }

    override fun createPagingMemoriesAlbumsFlow(
        limit: Int?,
    ) =
        (
            Pager(
                config = pagingListConfig,
                pagingSourceFactory = MemoriesPagingSourceProvider(limit, this)
            ).flow
        ).distinctUntilChanged().map { pagingData -> pagingData.map { it.toAlbumItem() } }

    /**
     * The viewed filter runs in memory after mapping, not in the query, so a loaded page can hold
     * fewer than the 100 items the DAO returned.
     */
    override fun createPagingAlbumsFlowFilteredByViewed(
        albumTypes: List<AlbumType>,
        viewed: Boolean,
    ) =
        (
            Pager(
                config = pagingListConfig,
                pagingSourceFactory = {
                    database.albumsDao()
                        .getAlbumKitListPagingSourceFilteredByViewed(
                            isSharedWithMe = false,
                            types = albumTypes.map { it.backendType },
                        )
                }
            ).flow
        ).distinctUntilChanged().map { pagingData ->
            pagingData.map { it.toAlbumItem() }.filter { it.isViewed == viewed }
        }

    /**
     * The DAO lookup runs when the Single is subscribed, on the io scheduler, not when this method
     * is called. A missing album ends the Single with AlbumNotFoundException carrying the id.
     */
    override fun getAlbumByIdSingle(albumId: String): Single<AlbumItem> =
        Single.create<AlbumItem> { emitter ->
            val album = database.albumsDao().getAlbumKitById(albumId)?.toAlbumItem()
            if (album != null) {
                emitter.onSuccess(album)
            } else {
                emitter.onError(AlbumNotFoundException(albumId))
            }
        }.subscribeOn(Schedulers.io())

    /**
     * RxJava counterpart of createPagingAlbumContentFlow, using the same config and DAO source but
     * without distinctUntilChanged.
     */
    override fun createPagingAlbumContentObservable(albumId: String): Observable<PagingData<PhotoItem>> {
        val observable = (
            Pager(
                config = pagingContentConfig,
                pagingSourceFactory = {
                    database.albumContentDao().getPhotosOfAlbumPagingSource(albumId)
                }
            )
        ).observable
        val mapper = { pagingData: PagingData<PhotoKitDto> -> pagingData.map { it.toPhotoItem() } }
        return observable.map(mapper)
    }

    /**
     * Lists only SIMPLE and SHARED albums, with no count or limit filter passed to the DAO.
     */
    override fun createPagingAlbumsObservable(): Observable<PagingData<AlbumItem>> {
        val observable = (
            Pager(
                config = pagingListConfig,
                pagingSourceFactory = {
                    database.albumsDao()
                        .getAlbumKitListPagingSource(
                            isSharedWithMe = false,
                            types = listOf(AlbumType.SIMPLE.backendType, AlbumType.SHARED.backendType)
                        )
                }
            )
        ).observable
        val mapper = { pagingData: PagingData<AlbumKit> -> pagingData.map { it.toAlbumItem() } }
        return observable.map(mapper)
    }

    /**
     * Each distinct list of month sections from the DAO goes through MonthSectionsGroupingFlow,
     * and every emission of that is turned into a List.
     */
    override fun getMonthlySectionsGroupedByYearsFlow(
        albumId: String
    ) =
        (
            database.albumContentDao()
                .getMonthSectionsFlow(albumId)
        ).distinctUntilChanged().let(::MonthSectionsGroupingFlow).map { it.toList() }

    /**
     * Runs the blocking DAO query on Dispatchers.IO so callers can suspend from the main thread.
     */
    override suspend fun getSectionAlbumPhotos(
        albumId: String,
        range: LongRange
    ): List<PhotoItem> =
        withContext(Dispatchers.IO) {
            // min and max order the bounds, so a reversed range works too: 50L..10L has first 50
            // and last 10 and queries 10 to 50, though that LongRange itself counts as empty.
            database.albumContentDao()
                .getPhotosOfAlbumInRange(
                    albumId,
                    min(range.first, range.last),
                    max(range.first, range.last)
                ).map { it.toPhotoItem() }
        }

    /**
     * Shared by every pager in this class; both configs load pages of 100 items and prefetch 300
     * items, three pages, ahead of the last item accessed.
     */
    companion object {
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
