/*
 * Connects the timeline feature to the Room PhotoDatabase: it serves photo lists, sections,
 * summaries and faces to readers, and applies local and backend changes to the stored photo
 * tables. Read methods wrap a TimelineDao query, either as a Paging Pager or as an RxJava stream,
 * and pass the rows through a mapper object that produces PhotoItem, YearSectionInfo or
 * TimelineSummary values. Writes that touch more than one table run inside runInTransaction, so
 * their changes commit together. Bulk work driven by backend responses is handed to
 * runInThrottledTransaction as a transaction object, and those objects receive the DAO or this
 * repository to do the row updates. Each method fetches the DAO from the database on every call,
 * so the class holds no state besides the database reference.
 */
package com.evsatro.sdk.photos.features.timeline.reposotory.database

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.rxjava2.observable
import androidx.room.withTransaction
import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.photos.features.timeline.data.PhotoItem
import com.evsatro.sdk.photos.features.timeline.data.TimelineFilter
import com.evsatro.sdk.photos.features.timeline.data.YearSectionInfo
import com.evsatro.sdk.photos.features.timeline.reposotory.database.data.PhotoFaceMeta
import com.evsatro.sdk.photos.features.timeline.summary.data.TimelineSummary
import com.evsatro.sdk.photos.impl.database.PhotoDatabase
import com.evsatro.sdk.photos.impl.database.dao.TimelineDao
import com.evsatro.sdk.photos.impl.database.entities.media.PhotoAttributeEntity
import com.evsatro.sdk.photos.impl.database.entities.media.PhotoMasterEntity
import com.evsatro.sdk.photos.impl.database.entities.references.EntityFaceToPhoto
import com.evsatro.sdk.photos.impl.database.entities.references.EntityPhotoToAlbumReference
import com.evsatro.sdk.photos.impl.network.data.MediaItemDto
import com.evsatro.sdk.photos.impl.network.data.PhotoOperationDto
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import kotlin.math.max
import kotlin.math.min

/**
 * Every call delegates to DAOs obtained from database. Most calls are blocking or lazily
 * subscribed streams, and the class adds no threading except in getPhotoById and
 * setTimelineFilter.
 */
internal class TimelineDatabaseRepositoryImpl(internal val database: PhotoDatabase) : TimelineDatabaseRepository {

    /**
     * Shared paging settings: pages of 100 rows, at most 300 rows kept in memory, and placeholders
     * so lists know their full size before all pages load.
     */
    companion object {
        /**
         * Used by the main and filtered timeline pagers.
         */
        @JvmStatic
        private val pagingConfiguration = PagingConfig(
            pageSize = 100,
            maxSize = 300,
            enablePlaceholders = true,
        )

        /**
         * Used by the trash pagers and the face photos pager; its values currently match
         * pagingConfiguration.
         */
        @JvmStatic
        private val timelineTrashPagingConfig = PagingConfig(
            pageSize = 100,
            maxSize = 300,
            enablePlaceholders = true,
        )
    }

    /**
     * Backend ids are first resolved to local photo ids, so ids with no local row are silently
     * skipped. One face-to-photo link is inserted per resolved id, all in one transaction.
     */
    override fun attachPhotosToFace(faceId: String, photosBackendIds: List<String>) {
        database.runInTransaction {
            database.timelineDao().getPhotoIdsByBackendIds(photosBackendIds).forEach {
                database.timelineDao()
                    .insert(
                        EntityFaceToPhoto(
                            idPhoto = it,
                            idFace = faceId,
                            isExists = true,
                        )
                    )
            }
        }
    }

    /**
     * The favourite flag and the album links must agree, so both are written in one transaction;
     * if either step throws, neither is kept. An empty list inserts no links.
     */
    override fun addPhotoToFavoritesByIds(photoIds: List<Long>) {
        database.runInTransaction {
            database.timelineDao().markPhotoIsFavoriteByAutoIds(photoIds)

            // Each id becomes a link into the fixed favourites album, marked as existing.
            val references = mutableListOf<EntityPhotoToAlbumReference>()
            photoIds.forEach {
                references.add(
                    EntityPhotoToAlbumReference(
                        idPhoto = it,
                        idAlbum = "favorite_album_id",
                        isExists = true,
                    ),
                )
            }
            database.albumContentDao().insertLinks(references)
        }
    }

    /**
     * Photos, attributes, files, the saved filter and buckets are all wiped together so a failure
     * cannot leave a partly cleared database.
     */
    override fun clearData() {
        database.runInTransaction {
            database.timelineDao().deleteAllPhotos()
            database.timelineDao().deleteAllAttrs()
            database.timelineDao().deleteAllFiles()
            database.timelineDao().clearFilter()
            database.bucketDao().deleteAll()
        }
    }

    /**
     * Uses the trash paging config rather than the main one. Each invalidation of the DAO source
     * makes Pager call the factory again for a fresh PagingSource.
     */
    override fun createFacePhotosPagingFlow(faceId: String) =
        Pager(
            config = timelineTrashPagingConfig,
            pagingSourceFactory = {
                database.timelineDao().getFacePhotosItemPagingSource(faceId)
            }
        ).flow.let(::FacePhotosPagingFlowMapper)

    /**
     * Coroutine Flow variant; it reads the same filtered query as createFilteredPagingObservable.
     */
    override fun createFilteredPagingFlow(): Flow<PagingData<PhotoItem>> =
        Pager(
            config = pagingConfiguration,
            pagingSourceFactory = {
                database.timelineDao().getFilteredTimelineItemsPagingSource()
            }
        ).flow.let(::FilteredPagingFlowMapper)

    /**
     * RxJava variant of createFilteredPagingFlow, mapped through a function object instead of a
     * flow wrapper.
     */
    override fun createFilteredPagingObservable(): Observable<PagingData<PhotoItem>> =
        Pager(
            config = pagingConfiguration,
            pagingSourceFactory = {
                database.timelineDao().getFilteredTimelineItemsPagingSource()
            }
        ).observable.map(FilteredPagingObservableLambda)

    /**
     * min/max make the bounds order-free. For example, a range of 500 down to 100 queries from 100
     * to 500, the same as 100..500.
     */
    override fun createFilteredSectionPhotosObservable(range: LongRange): Observable<List<PhotoItem>> =
        database.timelineDao()
            .getFilteredTimelineItemsInRangeAsync(min(range.first, range.last), max(range.first, range.last))
            .map(FilteredSectionPhotosLambda)

    override fun createLocalSummaryObservable(): Observable<TimelineSummary> =
        with(database.timelineDao()) {
            // combineLatest emits nothing until all four DAO streams have produced a value. After
            // that, it rebuilds the summary whenever any one of them changes.
            Observable.combineLatest(
                getLastBackendTimelineItemAsync(),
                getBackendItemCountByTypeAsync("PHOTO"),
                getBackendItemCountByTypeAsync("VIDEO"),
                getTrashItemCountAsync(),
                LocalSummaryLambda
            )
        }

    /**
     * share() lets several subscribers reuse one upstream query and one mapping pass instead of
     * each starting its own.
     */
    override fun createMonthlySectionsGroupedByYearsObservable(): Observable<List<YearSectionInfo>> =
        database.timelineDao()
            .getTimelineMonthSectionsAsync()
            .map(MonthlySectionsGroupedByYearsLambda)
            .share()

    /**
     * Observes the faces linked to one local photo id and maps them as the DAO flow emits.
     */
    override fun createPhotoFacesFlow(photoId: Long) =
        database.timelineDao().getPhotoFaceItemsFlow(photoId)
            .let(::PhotoFacesFlowMapper)

    /**
     * Same bound normalisation as the filtered variant, but over all timeline items with no filter
     * applied.
     */
    override fun createSectionPhotosObservable(range: LongRange): Observable<List<PhotoItem>> =
        database.timelineDao()
            .getAllTimelineItemsInRangeAsync(min(range.first, range.last), max(range.first, range.last))
            .map(SectionPhotosMapper)

    /**
     * Trash counterpart of createSectionPhotosObservable.
     */
    override fun createSectionTrashedPhotosObservable(range: LongRange): Observable<List<PhotoItem>> =
        database.timelineDao()
            .getAllTrashedItemsInRangeAsync(min(range.first, range.last), max(range.first, range.last))
            .map(SectionTrashedPhotosMapper)

    /**
     * Returns the DAO stream unmapped.
     */
    override fun createTimelineItemsObservableByBackendIds(backendIds: List<String>) =
        database.timelineDao().getTimelineItemsObservableByBackendIds(backendIds)

    override fun createTimelinePagingFlow(): Flow<PagingData<PhotoItem>> =
        Pager(
            config = pagingConfiguration,
            pagingSourceFactory = {
                database.timelineDao().getAllTimelineItemsPagingSource()
            }
        ).flow.let(::TimelinePagingFlow)

    override fun createTimelinePagingObservable(): Observable<PagingData<PhotoItem>> =
        Pager(
            config = pagingConfiguration,
            pagingSourceFactory = {
                database.timelineDao().getAllTimelineItemsPagingSource()
            }
        ).observable.map(TimelinePagingObservableMapper)

    override fun createTimelineTrashPagingFlow(): Flow<PagingData<PhotoItem>> =
        Pager(
            config = timelineTrashPagingConfig,
            pagingSourceFactory = {
                database.timelineDao().getAllTrashedItemsPagingSource()
            }
        ).flow.let(::TimelineTrashPagingFlow)

    override fun createTimelineTrashPagingObservable(): Observable<PagingData<PhotoItem>> =
        Pager(
            config = timelineTrashPagingConfig,
            pagingSourceFactory = {
                database.timelineDao().getAllTrashedItemsPagingSource()
            }
        ).observable.map(TimelineTrashPagingObservableMapper)

    /**
     * Trash counterpart of the monthly sections stream, also shared between subscribers.
     */
    override fun createTrashMonthlySectionsGroupedByYearsObservable(): Observable<List<YearSectionInfo>> =
        database.timelineDao()
            .getTrashMonthSectionsAsync()
            .map(TrashMonthlySectionsGroupedByYearsMapper)
            .share()

    override fun getAnyPhotoByAttributeId(attributeId: Long): PhotoMasterEntity? =
        database.timelineDao().getAnyPhotoByAttrId(attributeId)

    override fun getBackendPhotosCount() =
        database.timelineDao().getBackendPhotosCount()

    override fun getBackendTrashPhotosCount() =
        database.timelineDao().getBackendTrashPhotosCount()

    /**
     * Returns null when the face row is missing or when the shared-with-me lookup yields null.
     * Both reads run in one transaction, so they see the same state.
     */
    override fun getFaceById(id: String): PhotoFaceMeta? {
        return database.runInTransaction {
            val face = database.timelineDao().getFaceById(id) ?: return@runInTransaction null
            val isShared =
                database.timelineDao().isFaceSharedWithMe(id) ?: return@runInTransaction null
            PhotoFaceMeta(face.linkFindFaces, isShared)
        }
    }

    override fun getLocalFileByLocalId(localId: Long) =
        database.timelineDao().getLocalFileByLocalId(localId)

    override fun getMediaBackendIds(ids: List<Long>) =
        database.timelineDao().getMediaBackendIds(ids)

    override fun getPhotoAttributeByAutoId(autoId: Long) =
        database.timelineDao().getPhotoAttrByAutoId(autoId)

    override fun getPhotoAttributeByChecksum(checksum: String) =
        database.timelineDao().getPhotoAttrByChecksum(checksum)

    /**
     * subscribeOn moves the DAO query to the IO scheduler. An empty Maybe means no item has that
     * local id.
     */
    override fun getPhotoById(photoId: Long): Maybe<PhotoItem> =
        database.timelineDao().getTimelineItemByAutoId(photoId)
            .subscribeOn(Schedulers.io())
            .map(PhotoByIdMapper)

    /**
     * Returns the byte offset where the embedded motion video starts, or null when the photo or
     * attribute row is missing or the motion video length is zero or negative. For example, a size
     * of 5,000,000 with a motionVideoLength of 1,200,000 gives 3,800,000.
     */
    override fun getPhotoVideOffsetByPhotoId(photoId: Long): Long? {
        val photo = database.timelineDao().getPhotoByAutoId(photoId) ?: return null
        val attr = database.timelineDao().getPhotoAttrByAutoId(photo.attrId) ?: return null
        return if (attr.motionVideoLength > 0) {
            attr.size - attr.motionVideoLength
        } else {
            null
        }
    }

    override fun getPhotosSelfUrlsByIds(photoIds: List<Long>) =
        database.timelineDao().getPhotoSelfUrlsByIds(photoIds)

    override fun getTimelineItemsByBackendIds(backendIds: List<String>) =
        database.timelineDao().getTimelineItemsByBackendIds(backendIds)

    override fun insertPhotoAttribute(photoAttribute: PhotoAttributeEntity) =
        database.timelineDao().insertPhotoAttr(photoAttribute)

    override fun markBackendTimelineNonExistingPhotosDeleted() {
        database.timelineDao().markBackendTimelineNonExistingPhotosDeleted()
    }

    override fun markBackendTimelinePhotosNotExist() {
        database.timelineDao().markBackendTimelinePhotosNotExist()
    }

    override fun markBackendTrashNonExistingPhotosDeleted() {
        database.timelineDao().markBackendTrashNonExistingPhotosDeleted()
    }

    override fun markBackendTrashPhotosNotExist() {
        database.timelineDao().markBackendTrashPhotosNotExist()
    }

    override fun markPhotosAsDeletedByIds(ids: List<Long>) {
        database.timelineDao().markPhotosDeletedByAutoId(ids)
    }

    override fun markPhotosDeletedPermanentlyByBackendId(backendIdList: List<String>) {
        database.timelineDao().markPhotosDeletedPermanentlyByBackendId(backendIdList)
    }

    override fun markPhotosRestoredByBackendId(photoIds: List<String>) {
        database.timelineDao().markPhotosRestoredByBackendId(photoIds)
    }

    /**
     * Builds the transaction object from the operations and the DAO, then lets the throttled
     * runner execute it.
     */
    override fun markTrashPhotosDeletedByOperations(operations: List<PhotoOperationDto>) {
        val dao: TimelineDao = database.timelineDao()
        val transaction = TimelineDatabaseRepositoryImplMarkTrashPhotosDeletedByOperations1(operations, dao)
        database.runInThrottledTransaction(transaction)
    }

    /**
     * Mirror of addPhotoToFavoritesByIds: it clears the flag and deletes the favourites album
     * links in one transaction.
     */
    override fun removePhotoFromFavoritesByIds(photoIds: List<Long>) {
        database.runInTransaction {
            database.timelineDao().markPhotoIsNotFavoriteByAutoIds(photoIds)
            database.albumContentDao().deletePhotoToAlbumReference(photoIds, "favorite_album_id")
        }
    }

    /**
     * Runs on Dispatchers.IO inside Room's suspending transaction, so the filter save commits
     * atomically without blocking the caller's thread.
     */
    override suspend fun setTimelineFilter(filter: TimelineFilter) {
        withContext(Dispatchers.IO) {
            database.withTransaction {
                saveTimelineFilter(filter)
            }
        }
    }

    /**
     * The caller's forceRefresh is passed on as isMyOwn, and isTrash as isReadingTrash. The
     * repository itself is passed in so the transaction can call back into its methods, and the
     * logger is handed through for the transaction's own logging.
     */
    override fun updatePhotosFromBackend(
        forceRefresh: Boolean,
        isTrash: Boolean,
        photos: List<MediaItemDto>,
        logger: LoggerWrapper,
    ) {
        database.runInThrottledTransaction(
            TimelineDatabaseRepositoryImplUpdatePhotosFromBackend1(
                isMyOwn = forceRefresh,
                isReadingTrash = isTrash,
                photos = photos,
                repository = this,
                logger = logger,
            )
        )
    }
}
