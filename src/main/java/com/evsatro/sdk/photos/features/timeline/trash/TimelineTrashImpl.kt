/*
 * Serves the trash view of the photo timeline. The read methods return database-backed observables
 * and paging streams of trashed items. Restore, delete and empty each build an operation object
 * that receives the repositories, the session manager and this instance. getPhotoContent loads a
 * single trashed item's content from the network. fetch runs the trash fetcher one call at a time
 * on the injected dispatcher. Both network content and fetch check that the session is active
 * first.
 */
package com.evsatro.sdk.photos.features.timeline.trash

import androidx.paging.PagingData
import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.core.session.SessionIsNotInitializedException
import com.evsatro.sdk.core.session.SessionManager
import com.evsatro.sdk.photos.features.Feature
import com.evsatro.sdk.photos.features.timeline.data.PhotoItem
import com.evsatro.sdk.photos.features.timeline.data.PhotoItemContent
import com.evsatro.sdk.photos.features.timeline.data.YearSectionInfo
import com.evsatro.sdk.photos.features.timeline.reposotory.database.TimelineDatabaseRepository
import com.evsatro.sdk.photos.features.timeline.reposotory.network.TimelineNetworkRepository
import com.evsatro.sdk.photos.features.timeline.trash.operations.OperationDeletePhotos
import com.evsatro.sdk.photos.features.timeline.trash.operations.OperationEmpty
import com.evsatro.sdk.photos.features.timeline.trash.operations.OperationRestoreAll
import com.evsatro.sdk.photos.features.timeline.trash.operations.OperationRestorePhotos
import com.evsatro.sdk.photos.features.timeline.trash.operations.TimelineTrashFetcher
import com.evsatro.sdk.photos.features.timeline.trash.operations.create
import com.evsatro.sdk.photos.impl.credentials.PhotosCredentialRepository
import com.evsatro.sdk.photos.impl.media.scanbackend.PhotoBackendScanner
import com.evsatro.sdk.photos.impl.network.data.MediaItemContentDto
import com.evsatro.sdk.photos.impl.network.data.MediaItemContentDtoKt.toPhotoItemContent
import com.evsatro.sdk.photos.impl.network.withRetry
import kotlin.ranges.LongRange
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

internal class TimelineTrashImpl(
    override val featureTag: String,
    private val isFamily: Boolean,
    private val backendScanner: PhotoBackendScanner,
    private val credentialRepository: PhotosCredentialRepository,
    private val networkRepository: TimelineNetworkRepository,
    private val databaseRepository: TimelineDatabaseRepository,
    private val timelineTrashFetcher: TimelineTrashFetcher,
    private val sessionManager: SessionManager,
    private val dispatcher: CoroutineDispatcher,
    private val logger: LoggerWrapper,
) : Feature(), TimelineTrash {

    // Serializes concurrent trash fetches
    private val mutex = Mutex()

    /**
     * The range is passed to the database repository unchanged; its meaning is decided there.
     */
    override fun createSectionPhotosObservable(range: LongRange): Observable<List<PhotoItem>> {
        return databaseRepository.createSectionTrashedPhotosObservable(range)
    }

    override fun createPagingFlow(): Flow<PagingData<PhotoItem>> {
        return databaseRepository.createTimelineTrashPagingFlow()
    }

    override fun createPagingObservable(): Observable<PagingData<PhotoItem>> {
        return databaseRepository.createTimelineTrashPagingObservable()
    }

    override fun createMonthlySectionsGroupedByYearsObservable(): Observable<List<YearSectionInfo>> {
        return databaseRepository.createTrashMonthlySectionsGroupedByYearsObservable()
    }

    override fun getPhotoContent(photoItem: PhotoItem): Single<PhotoItemContent> {
        // An inactive session is reported as an error Single rather than thrown, so callers see
        // the failure only when they subscribe.
        if (!sessionManager.isSessionActive()) return Single.error(
            SessionIsNotInitializedException()
        )
        logger.logV(TAG, "Getting stream link for $photoItem")
        // A null backendId means the item has no backend copy, so there is nothing to stream.
        // Otherwise the request subscribes on the IO scheduler, is retried through withRetry, and
        // the DTO is mapped to PhotoItemContent.
        return when (val backendId = photoItem.backendId) {
            null -> Single.error(IllegalArgumentException("Photo was not uploaded to backend: $photoItem"))
            else -> networkRepository.getTrashedPhotoContent(
                backendId,
                logger.createChild(TAG)
            ).subscribeOn(Schedulers.io())
                .withRetry()
                .map { toPhotoItemContent(it) }
        }
    }

    /**
     * The !! throws here, when the method is called, if no base URL is stored. In that case no
     * operation object is created.
     */
    override fun restorePhotos(photos: List<PhotoItem>): OperationRestorePhotos {
        return OperationRestorePhotos.create(
            isFamily,
            photos,
            credentialRepository.getBaseUrl()!!,
            networkRepository,
            databaseRepository,
            credentialRepository,
            this,
            sessionManager,
            logger.createChild(TAG),
        )
    }

    /**
     * Restoring everything needs the backend scanner but no photo list or base URL, unlike
     * restorePhotos.
     */
    override fun restoreAll(): OperationRestoreAll {
        return OperationRestoreAll.create(
            backendScanner,
            networkRepository,
            databaseRepository,
            this,
            sessionManager,
            logger.createChild(TAG),
        )
    }

    /**
     * Built the same way as restorePhotos, including the non-null base URL requirement.
     */
    override fun deletePhotos(photos: List<PhotoItem>): OperationDeletePhotos {
        return OperationDeletePhotos.create(
            isFamily,
            photos,
            credentialRepository.getBaseUrl()!!,
            networkRepository,
            databaseRepository,
            credentialRepository,
            this,
            sessionManager,
            logger.createChild(TAG),
        )
    }

    /**
     * Takes the same dependencies as restoreAll: the scanner, the repositories, this instance, the
     * session manager and a child logger.
     */
    override fun empty(): OperationEmpty {
        return OperationEmpty.create(
            backendScanner,
            networkRepository,
            databaseRepository,
            this,
            sessionManager,
            logger.createChild(TAG),
        )
    }

    /**
     * The operation id is passed straight to cancel; this method adds no checks of its own.
     */
    override fun cancelOperation(operationId: String) {
        cancel(operationId)
    }

    /**
     * The session check runs inside the lock, so it is evaluated only after any earlier fetch has
     * finished.
     */
    override suspend fun fetch() {
        mutex.withLock {
            if (!sessionManager.isSessionActive()) {
                logger.logW(TAG, "Session is not initialized!")
                // This returns only from the lock block. fetch then completes normally without
                // fetching and without throwing.
                return@withLock
            }
            // The lock stays held while the fetcher runs on the dispatcher, so a second caller
            // waits until this fetch finishes.
            withContext(dispatcher) {
                timelineTrashFetcher.fetch()
            }
        }
    }

    companion object {
        private const val TAG = "TimelineTrash"
    }
}
