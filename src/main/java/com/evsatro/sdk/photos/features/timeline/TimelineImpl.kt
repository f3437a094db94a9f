/*
 * Implements the photo timeline for either the personal or the family cloud, and isFamily picks
 * which database repository most reads and operations use. Queries such as paging flows, section
 * observables and single-item lookups go straight to that repository. Actions such as favorites,
 * deletion, download, export, cloud copy, faces and extensions come back as operation objects, and
 * this instance is passed to each as its operation buffer. Media events are queued in a
 * MediaEventStorage and sent by one long-lived posting subscription that is opened on demand.
 * prepareToWork must run for each new session to reset posting, the stored filter and the
 * background scan worker.
 */
package com.evsatro.sdk.photos.features.timeline

import com.evsatro.sdk.photos.features.timeline.data.FaceItem
import android.content.Context
import android.net.Uri
import androidx.paging.PagingData
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.evsatro.sdk.core.exceptions.PermissionsNotGrantedException
import com.evsatro.sdk.core.filesystem.FileSystemManager
import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.core.network.NetworkManager
import com.evsatro.sdk.core.session.SessionIsNotInitializedException
import com.evsatro.sdk.core.session.SessionManager
import com.evsatro.sdk.photos.features.Feature
import com.evsatro.sdk.photos.features.buckets.Buckets
import com.evsatro.sdk.photos.features.timeline.data.MediaEventType
import com.evsatro.sdk.photos.features.timeline.data.PhotoExtensionType
import com.evsatro.sdk.photos.features.timeline.data.PhotoItem
import com.evsatro.sdk.photos.features.timeline.data.PhotoItemContent
import com.evsatro.sdk.photos.features.timeline.data.ScanStatus
import com.evsatro.sdk.photos.features.timeline.data.TimelineFilter
import com.evsatro.sdk.photos.features.timeline.data.YearSectionInfo
import com.evsatro.sdk.photos.features.timeline.eventstorage.MediaEventStorage
import com.evsatro.sdk.photos.features.timeline.foreground.ScanNotificationProvider
import com.evsatro.sdk.photos.features.timeline.foreground.ScanWorker
import com.evsatro.sdk.photos.features.timeline.operations.OperationAddToFavorites
import com.evsatro.sdk.photos.features.timeline.operations.OperationCopyToAnotherCloud
import com.evsatro.sdk.photos.features.timeline.operations.OperationDeletePhotos
import com.evsatro.sdk.photos.features.timeline.operations.OperationFetchFacePhotos
import com.evsatro.sdk.photos.features.timeline.operations.OperationFetchPhotoFaces
import com.evsatro.sdk.photos.features.timeline.operations.OperationGetPhotoExtension
import com.evsatro.sdk.photos.features.timeline.operations.OperationGetPhotoExtensions
import com.evsatro.sdk.photos.features.timeline.operations.OperationRemoveFromFavorites
import com.evsatro.sdk.photos.features.timeline.operations.download.OperationDownloadPhotos
import com.evsatro.sdk.photos.features.timeline.operations.download.create
import com.evsatro.sdk.photos.features.timeline.operations.create
import com.evsatro.sdk.photos.features.timeline.reposotory.database.TimelineDatabaseRepository
import com.evsatro.sdk.photos.features.timeline.reposotory.network.TimelineNetworkRepository
import com.evsatro.sdk.photos.features.timeline.summary.TimelineSummaryController
import com.evsatro.sdk.photos.features.timeline.summary.data.TimelineSummary
import com.evsatro.sdk.photos.features.timeline.util.FetchPhotoDuplicatesOnSubs
import com.evsatro.sdk.photos.features.timeline.util.FetchPhotosByBackendIdsOnSub
import com.evsatro.sdk.photos.impl.credentials.PhotosCredentialRepository
import com.evsatro.sdk.photos.impl.database.PhotoDatabase
import com.evsatro.sdk.photos.impl.media.local.LocalMediaScanner
import com.evsatro.sdk.photos.impl.media.local.mediastore.MediaTypeContainer
import com.evsatro.sdk.photos.impl.media.scanbackend.PhotoBackendScanner
import com.evsatro.sdk.photos.impl.network.withRetry
import com.evsatro.sdk.photos.impl.network.data.MediaItemContentDtoKt.toPhotoItemContent
import com.evsatro.sdk.photos.impl.upload.UploadManager
import com.evsatro.sdk.photos.impl.utils.LogUtilKt.getTagFamilyChips
import com.evsatro.sdk.photos.impl.utils.permission.PermissionManager
import dagger.Lazy
import kotlin.ranges.LongRange
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asObservable

/**
 * Both database repositories are injected because copyToAnotherCloud needs the personal and the
 * family one at the same time. isFamily also feeds log tags and the event storage, and it makes
 * reloadLocal and setScanNotificationProvider throw.
 */
internal class TimelineImpl(
    private val isFamily: Boolean,
    private val sessionManager: SessionManager,
    override val featureTag: String,
    private val context: Context,
    private val buckets: Buckets,
    private val scope: CoroutineScope,
    private val workManager: Lazy<WorkManager>,
    private val uploadManager: UploadManager,
    private val photoBackendScanner: PhotoBackendScanner,
    private val summaryController: TimelineSummaryController,
    private val credentialRepository: PhotosCredentialRepository,
    private val permissionManager: PermissionManager,
    private val localMediaScanner: LocalMediaScanner,
    private val networkRepository: TimelineNetworkRepository,
    private val networkManager: NetworkManager,
    private val personalDatabaseRepository: TimelineDatabaseRepository,
    private val familyDatabaseRepository: TimelineDatabaseRepository,
    private val database: PhotoDatabase,
    private val systemFileManager: FileSystemManager,
    private val logger: LoggerWrapper,
) : Feature(), Timeline {

    companion object {
        const val TAG = "Timeline"
        /**
         * Root folder and subfolder passed to getFolderUriWithName. exportPhotos downloads into
         * this folder and clearExportCache deletes it.
         */
        private const val PHOTOS_CACHE_DIR = "photos_cache"
        private const val EXPORT_CACHE_DIR = "export_cache"

        /**
         * Unique work name used with ExistingWorkPolicy.REPLACE, so at most one scan request stays
         * enqueued under it.
         */
        private const val BKG_SCAN_WORK_NAME = "com.evsatro.photos.BkgScanWork"
    }

    /**
     * Chosen once at construction; the other repository is used only by copyToAnotherCloud.
     */
    private val databaseRepository: TimelineDatabaseRepository =
        if (isFamily) familyDatabaseRepository else personalDatabaseRepository

    /**
     * A non-null, undisposed value means posting is live. startPostingEvents reads it to avoid a
     * second subscription, and prepareToWork disposes it.
     */
    private var postEventsDisposable: Disposable? = null
    /**
     * Holds events keyed by event type and backend id until the posting stream sends them.
     * prepareToWork empties it for each new session.
     */
    private val mediaEventStorage = MediaEventStorage(
        isFamily = isFamily,
        credentialRepository = credentialRepository,
        logger = logger.createChild("Timeline", getTagFamilyChips(isFamily))
    )

    /**
     * The field updates at once, so the getter returns the new filter even before the repository
     * has stored it.
     */
    override var filter: TimelineFilter = TimelineFilter.createDefault()
        set(value) {
            field = value
            // Launched without waiting, so the setter returns before the repository write
            // completes.
            scope.launch { databaseRepository.setTimelineFilter(value) }
        }

    /**
     * Assigned in init once the scanners and repository are available.
     */
    override val scanStatusObservable: Observable<ScanStatus>

    override val monthlySectionsGroupedByYearsObservable: Observable<List<YearSectionInfo>>

    /**
     * Returns null when the file system manager finds no folder URI. exportPhotos then passes a
     * null destDir, and clearExportCache does nothing.
     */
    private fun getExportCacheDirPath(): String? {
        val rootUri = systemFileManager.getFolderUriWithName(
            rootFolderName = PHOTOS_CACHE_DIR,
            folderName = EXPORT_CACHE_DIR
        )
        return rootUri?.path
    }

    /**
     * Subscribes only when there is no disposable or the old one is disposed. After the stream
     * errors or completes, the lambda observer reports itself disposed, so the next onMediaEvent
     * opens a fresh subscription. Errors and completion are logged and not rethrown.
     */
    private fun startPostingEvents() {
        if (postEventsDisposable?.isDisposed == false) return

        // The stream reads queued events from mediaEventStorage and is also nudged by
        // forcePostEventsSubject. subscribeOn(io) keeps the subscription work off the caller's
        // thread.
        postEventsDisposable = networkRepository.postMediaEvent(
            mediaEventStorage,
            forcePostEventsSubject,
            logger.createChild(TAG)
        ).subscribeOn(Schedulers.io()).subscribeBy(
            onNext = {
                logger.logV(TAG, "Post media events succeeded")
            },
            onError = { e ->
                logger.logE(TAG, "Error should never be received", e)
            },
            onComplete = {
                logger.logV(TAG, "Posting should never end")
            }
        )
    }

    /**
     * Returns the operation object. Passing this as operationBuffer is what lets cancelOperation
     * reach it later by id.
     */
    override fun addToFavorites(photos: List<PhotoItem>): OperationAddToFavorites {
        return OperationAddToFavorites.create(
            photoItems = photos,
            uploadManager = uploadManager,
            networkRepository = networkRepository,
            databaseRepository = databaseRepository,
            operationBuffer = this,
            sessionManager = sessionManager,
            logger = logger.createChild(TAG)
        )
    }

    /**
     * Delegates to the inherited cancel with the same operation id.
     */
    override fun cancelOperation(operationId: String) {
        cancel(operationId)
    }

    /**
     * Suspends while the directory and its files are deleted. It is a no-op when the export folder
     * path is null.
     */
    override suspend fun clearExportCache() {
        getExportCacheDirPath()?.let {
            systemFileManager.deleteDirectoryWithFilesByPath(path = it)
        }
    }

    /**
     * Reduces the items to a set of ids, so duplicates collapse. For example, items with ids 5, 5
     * and 7 become {5, 7}. After that it builds the same operation as the id-set overload.
     */
    override fun copyToAnotherCloud(photos: List<PhotoItem>): OperationCopyToAnotherCloud {
        return OperationCopyToAnotherCloud.create(
            isFamilyCloudOpened = isFamily,
            mediaIds = photos.map { it.id }.toSet(),
            uploadManager = uploadManager,
            timeline = this,
            networkRepository = networkRepository,
            personalDatabaseRepository = personalDatabaseRepository,
            familyDatabaseRepository = familyDatabaseRepository,
            credentialRepository = credentialRepository,
            operationBuffer = this,
            sessionManager = sessionManager,
            logger = logger.createChild(TAG, "CopyToAnotherCloud")
        )
    }

    override fun copyToAnotherCloud(mediaIds: Set<Long>): OperationCopyToAnotherCloud {
        return OperationCopyToAnotherCloud.create(
            isFamilyCloudOpened = isFamily,
            mediaIds = mediaIds,
            uploadManager = uploadManager,
            timeline = this,
            networkRepository = networkRepository,
            personalDatabaseRepository = personalDatabaseRepository,
            familyDatabaseRepository = familyDatabaseRepository,
            credentialRepository = credentialRepository,
            operationBuffer = this,
            sessionManager = sessionManager,
            logger = logger.createChild(TAG, "CopyToAnotherCloud")
        )
    }

    override fun createFacePhotosPagingFlow(faceId: String): Flow<PagingData<PhotoItem>> {
        return databaseRepository.createFacePhotosPagingFlow(faceId)
    }

    override fun createFilteredPagingFlow(): Flow<PagingData<PhotoItem>> {
        return databaseRepository.createFilteredPagingFlow()
    }

    override fun createFilteredPagingObservable(): Observable<PagingData<PhotoItem>> {
        return databaseRepository.createFilteredPagingObservable()
    }

    override fun createFilteredSectionPhotosObservable(range: LongRange): Observable<List<PhotoItem>> {
        return databaseRepository.createFilteredSectionPhotosObservable(range)
    }

    /**
     * Reads the DAO from database directly instead of going through databaseRepository. Each
     * emitted list of DTOs is mapped item by item into a new list of PhotoItems.
     */
    override fun createFlow(): Flow<List<PhotoItem>> {
        return database.timelineDao().getAllTimelineItems().map { dtos ->
            dtos.map { dto -> dto.toPhotoItem() }
        }
    }

    /**
     * The session is checked when this method is called, not when the Single is subscribed. There
     * is no subscribeOn, so FetchPhotosByBackendIdsOnSub runs on the subscribing thread and emits
     * an Observable of the fetched items.
     */
    override fun createObservableForPhotosWithBackendIds(photoBackendIds: List<String>): Single<Observable<List<PhotoItem>>> {
        if (!sessionManager.isSessionActive) {
            return Single.error(SessionIsNotInitializedException())
        }
        val single = Single.create(
            FetchPhotosByBackendIdsOnSub(
                photoBackendIds = photoBackendIds,
                networkRepository = networkRepository,
                databaseRepository = databaseRepository,
                logger = logger.createChild(TAG)
            )
        )
        return single
    }

    override fun createPagingFlow(): Flow<PagingData<PhotoItem>> {
        return databaseRepository.createTimelinePagingFlow()
    }

    override fun createPagingObservable(): Observable<PagingData<PhotoItem>> {
        return databaseRepository.createTimelinePagingObservable()
    }

    override fun createPhotoFacesPagingFlow(photoId: Long): Flow<List<FaceItem>> {
        return databaseRepository.createPhotoFacesFlow(photoId)
    }

    override fun createSectionPhotosObservable(range: LongRange): Observable<List<PhotoItem>> {
        return databaseRepository.createSectionPhotosObservable(range)
    }

    /**
     * Returns the controller's subject itself. Values arrive when reloadSummary calls
     * summaryController.fetch.
     */
    override fun createSummaryObservable(): Observable<TimelineSummary> {
        return summaryController.summarySubject
    }

    override fun deletePhotos(photos: List<PhotoItem>): OperationDeletePhotos {
        return OperationDeletePhotos.create(
            photosToDelete = photos,
            networkRepository = networkRepository,
            databaseRepository = databaseRepository,
            operationBuffer = this,
            sessionManager = sessionManager,
            logger = logger.createChild(TAG)
        )
    }

    /**
     * The path overload passes destUri as null and the Uri overload passes destDir as null, so
     * exactly one destination is set. keepAlive follows the original flag.
     */
    override fun downloadPhotos(
        photoList: List<PhotoItem>,
        destinationDirectory: String,
        original: Boolean
    ): OperationDownloadPhotos {
        return OperationDownloadPhotos.create(
            context = context,
            loggingEnabled = isFamily,
            keepAlive = original,
            photoList = photoList,
            destDir = destinationDirectory,
            destUri = null,
            operationBuffer = this,
            networkRepository = networkManager,
            credentialRepository = credentialRepository,
            database = database,
            sessionManager = sessionManager,
            logger = logger.createChild(TAG, "DownloadPhotos")
        )
    }

    override fun downloadPhotos(
        photos: List<PhotoItem>,
        destinationUri: Uri,
        original: Boolean
    ): OperationDownloadPhotos {
        return OperationDownloadPhotos.create(
            context = context,
            loggingEnabled = isFamily,
            keepAlive = original,
            photoList = photos,
            destDir = null,
            destUri = destinationUri,
            operationBuffer = this,
            networkRepository = networkManager,
            credentialRepository = credentialRepository,
            database = database,
            sessionManager = sessionManager,
            logger = logger.createChild(TAG, "DownloadPhotos")
        )
    }

    /**
     * keepAlive is always false here. If getExportCacheDirPath returns null, both destDir and
     * destUri are null.
     */
    override fun exportPhotos(photos: List<PhotoItem>): OperationDownloadPhotos {
        return OperationDownloadPhotos.create(
            context = context,
            loggingEnabled = isFamily,
            keepAlive = false,
            photoList = photos,
            destDir = getExportCacheDirPath(),
            destUri = null,
            operationBuffer = this,
            networkRepository = networkManager,
            credentialRepository = credentialRepository,
            database = database,
            sessionManager = sessionManager,
            logger = logger.createChild(TAG, "DownloadPhotos")
        )
    }

    /**
     * Builds the same Single as createObservableForPhotosWithBackendIds and differs only in the
     * child logger's name.
     */
    override fun fetchAndGetPhotosObservableByPhotoBackendIds(photoBackendIds: List<String>): Single<Observable<List<PhotoItem>>> {
        if (!sessionManager.isSessionActive) {
            return Single.error(SessionIsNotInitializedException())
        }
        return Single.create(
            FetchPhotosByBackendIdsOnSub(
                photoBackendIds = photoBackendIds,
                networkRepository = networkRepository,
                databaseRepository = databaseRepository,
                logger = logger.createChild(TAG, "Fetch Duplicates")
            )
        )
    }

    /**
     * Receives the root logger itself rather than a child logger, unlike most factories above.
     */
    override fun fetchFacePhotos(faceId: String): OperationFetchFacePhotos {
        return OperationFetchFacePhotos.create(
            faceId = faceId,
            network = networkRepository,
            database = databaseRepository,
            operationBuffer = this,
            session = sessionManager,
            loggerWrapper = logger,
        )
    }

    /**
     * Takes the whole PhotoDatabase rather than databaseRepository, so it does not go through the
     * personal or family repository choice.
     */
    override fun fetchPhotoFaces(photoId: Long): OperationFetchPhotoFaces {
        return OperationFetchPhotoFaces.create(
            photoId = photoId,
            network = networkRepository,
            database = database,
            operationBuffer = this,
            session = sessionManager,
            loggerWrapper = logger,
        )
    }

    /**
     * A PublishSubject replays nothing, so a value pushed while no posting subscription exists is
     * dropped.
     */
    private val forcePostEventsSubject = PublishSubject.create<Long>()

    /**
     * Pushes a value into the subject that the posting stream listens to. It has no effect until
     * startPostingEvents has subscribed.
     */
    override fun forcePostMediaEvents() {
        forcePostEventsSubject.onNext(-10)
    }

    /**
     * Each access builds a new mapped flow. FIRST_CHUNK_READ is reported as RUNNING and CANCELED
     * as NOT_STARTED, the same mapping the init block uses.
     */
    override val localScanStatusFlow: Flow<ScanStatus.Status> get() = localMediaScanner.stateFlow.map {
        when (it) {
            LocalMediaScanner.State.NOT_STARTED -> ScanStatus.Status.NOT_STARTED
            LocalMediaScanner.State.RUNNING,
            LocalMediaScanner.State.FIRST_CHUNK_READ -> ScanStatus.Status.RUNNING

            LocalMediaScanner.State.SUCCEEDED -> ScanStatus.Status.SUCCEEDED
            LocalMediaScanner.State.FAILED -> ScanStatus.Status.FAILED
            LocalMediaScanner.State.CANCELED -> ScanStatus.Status.NOT_STARTED
        }
    }

    /**
     * Fails early with SessionIsNotInitializedException when there is no active session, before
     * any logging or network call.
     */
    override fun getPhotoContent(photoItem: PhotoItem): Single<PhotoItemContent> {
        if (!sessionManager.isSessionActive) {
            return Single.error(SessionIsNotInitializedException())
        }
        logger.logV(TAG, "Getting stream link for $photoItem")
        // An item without a backend id or a content link yields an error Single with
        // IllegalArgumentException instead of a network call.
        val contentUrl = photoItem.contentUrl.takeIf { photoItem.backendId != null } ?: return Single.error(
            IllegalArgumentException("Photo was not uploaded to backend: $photoItem")
        )
        // The request is subscribed on io and wrapped by withRetry before the DTO is converted
        // with toPhotoItemContent, so only the final successful response is mapped.
        return networkRepository.getPhotoContent(
            photoUuid = contentUrl,
            logger = logger.createChild(TAG, "Get Photo Content")
        ).subscribeOn(Schedulers.io()).withRetry().map { toPhotoItemContent(it) }
    }

    /**
     * Unlike the backend-id fetches, this Single is subscribed on io, so
     * FetchPhotoDuplicatesOnSubs runs off the caller's thread.
     */
    override fun getPhotoDuplicates(photoBackendId: String): Single<List<PhotoItem>> {
        if (!sessionManager.isSessionActive) {
            return Single.error(SessionIsNotInitializedException())
        }
        return Single.create(
            FetchPhotoDuplicatesOnSubs(
                photoBackendId = photoBackendId,
                networkRepository = networkRepository,
                databaseRepository = databaseRepository,
                database = database,
                logger = logger.createChild(TAG, "Reload Local")
            )
        ).subscribeOn(Schedulers.io())
    }

    /**
     * Passes the root logger, as getPhotoExtensionsByPhotoId does.
     */
    override fun getPhotoExtensionByPhotoId(
        photoId: Long,
        extension: PhotoExtensionType
    ): OperationGetPhotoExtension {
        return OperationGetPhotoExtension.create(
            photoId = photoId,
            extension = extension,
            networkRepository = networkRepository,
            databaseRepository = databaseRepository,
            operationBuffer = this,
            sessionManager = sessionManager,
            logger = logger
        )
    }

    override fun getPhotoExtensionsByPhotoId(photoId: Long): OperationGetPhotoExtensions {
        return OperationGetPhotoExtensions.create(
            photoId = photoId,
            networkRepository = networkRepository,
            databaseRepository = databaseRepository,
            operationBuffer = this,
            sessionManager = sessionManager,
            logger = logger
        )
    }

    /**
     * The lookup goes through the repository selected by isFamily.
     */
    override fun getPhotoItemById(id: Long): Maybe<PhotoItem> {
        return databaseRepository.getPhotoById(id)
    }

    override val uploadedPhotoItemIdsSharedFlow: SharedFlow<Long>
        get() = MutableStateFlow(0L)

    /**
     * Events are dropped, not queued, when the session is inactive. Items without a backend id are
     * logged and skipped. For example, an item with backend id "x" plus an item with none queues
     * one event and logs one warning. Posting is started even when nothing was queued or the list
     * was empty.
     */
    override fun onMediaEvent(eventType: MediaEventType, photoItems: List<PhotoItem>) {
        if (!sessionManager.isSessionActive) return
        photoItems.forEach { photoItem ->
            photoItem.backendId?.let { photoBackendId ->
                mediaEventStorage.addEvent(eventType, photoBackendId)
            } ?: logger.logW(TAG, "Skipping photo: it does not have backend id: $photoItem")
        }
        startPostingEvents()
    }

    internal fun prepareToWork() {
        // A new session posts its events under its own profile: the posting subscription took the
        // previous session's profile id for its path, and that session's unposted events go too.
        postEventsDisposable?.dispose()
        // This runs after the dispose, so no live subscription can pick up the cleared events. The
        // next onMediaEvent subscribes again.
        mediaEventStorage.clear()
        // One coroutine resets the stored filter and then schedules the scan worker, so scheduling
        // always follows the filter write.
        scope.launch {
            databaseRepository.setTimelineFilter(TimelineFilter.createDefault())
            setupTriggeredScans()
        }
    }

    /**
     * Set by setScanNotificationProvider. It is public and atomic so the value can be read from
     * another thread without further locking.
     */
    val scanNotificationProviderReference = AtomicReference<ScanNotificationProvider>(null)

    /**
     * Only PermissionsNotGrantedException maps to false; any other exception from the check
     * propagates to the caller.
     */
    override fun recheckPermissions(): Boolean {
        try {
            permissionManager.checkMediaStorePermissionGranted()
        } catch (e: PermissionsNotGrantedException) {
            return false
        }
        return true
    }

    /**
     * The session is checked at call time. The force flag is passed straight to the backend
     * scanner as forceUpdate.
     */
    override fun reloadBackend(force: Boolean): Completable {
        if (!sessionManager.isSessionActive) {
            return Completable.error(SessionIsNotInitializedException())
        }
        return photoBackendScanner.scan(forceUpdate = force)
    }

    /**
     * If the session is active but the timeline is family, check throws IllegalStateException
     * synchronously instead of returning an error Completable.
     */
    override fun reloadLocal(): Completable {
        if (!sessionManager.isSessionActive) {
            return Completable.error(SessionIsNotInitializedException())
        }
        check(!isFamily) {
            "Reload of local gallery supported on personal timeline only"
        }
        // fromCallable defers the local scan until the bucket scan completes. If scanBuckets
        // fails, the local scan never runs. Both steps are subscribed on io.
        return buckets.scanBuckets().andThen(Completable.fromCallable { localMediaScanner.scan() })
            .subscribeOn(Schedulers.io())
    }

    /**
     * The fetched summary is published through summarySubject, which createSummaryObservable
     * returns.
     */
    override fun reloadSummary(): Completable {
        if (!sessionManager.isSessionActive) {
            return Completable.error(SessionIsNotInitializedException())
        }
        return summaryController.fetch()
    }

    override fun removeFromFavorites(photos: List<PhotoItem>): OperationRemoveFromFavorites {
        return OperationRemoveFromFavorites.create(
            photoItems = photos,
            networkRepository = networkRepository,
            databaseRepository = databaseRepository,
            operationBuffer = this,
            sessionManager = sessionManager,
            logger = logger.createChild(TAG)
        )
    }

    /**
     * Throws IllegalStateException on the family timeline. Passing null clears the stored
     * provider.
     */
    override fun setScanNotificationProvider(provider: ScanNotificationProvider?) {
        check(!isFamily) { "Only personal timeline performs background scan" }
        scanNotificationProviderReference.set(provider)
    }

    // Reschedules the scan worker whenever photos or videos in the media store change
    internal fun setupTriggeredScans() {
        // The second argument, true, makes each trigger fire on changes beneath the photo and
        // video collection URIs as well as on the URIs themselves.
        val contentUriTriggers: Set<Constraints.ContentUriTrigger> = setOf(
            Constraints.ContentUriTrigger(MediaTypeContainer.PHOTO.mediaUri, true),
            Constraints.ContentUriTrigger(MediaTypeContainer.VIDEO.mediaUri, true)
        )

        // The worker needs a connected network. After a media change it may wait up to 20 seconds,
        // that is 20 × 1000 = 20000 ms, which lets changes close together fall into one run. Being
        // one-time work, it fires once and watches again only after another call here.
        val workRequest = OneTimeWorkRequestBuilder<ScanWorker>()
            .setConstraints(
                Constraints(
                    requiredNetworkType = NetworkType.CONNECTED,
                    contentTriggerMaxDelayMillis = TimeUnit.SECONDS.toMillis(20),
                    contentUriTriggers = contentUriTriggers
                )
            )
            .build()

        // REPLACE cancels any pending request under the same name before enqueuing this one.
        // workManager is Lazy, so the WorkManager instance is obtained on first use here.
        workManager.get().enqueueUniqueWork(
            BKG_SCAN_WORK_NAME,
            ExistingWorkPolicy.REPLACE,
            workRequest
        )

        logger.logI(TAG, "Triggered background scan worker added to work manager")
    }

    /**
     * Runs after the property initializers above it, so databaseRepository and the scanners are
     * already set. combineLatest emits only after both sources have emitted once.
     * distinctUntilChanged drops repeats after mapping, so a local change from RUNNING to
     * FIRST_CHUNK_READ yields no new ScanStatus, since both map to RUNNING.
     */
    init {
        scanStatusObservable = Observable.combineLatest(
            localMediaScanner.stateFlow.asObservable().map {
                when (it) {
                    LocalMediaScanner.State.NOT_STARTED -> ScanStatus.Status.NOT_STARTED
                    LocalMediaScanner.State.RUNNING,
                    LocalMediaScanner.State.FIRST_CHUNK_READ -> ScanStatus.Status.RUNNING

                    LocalMediaScanner.State.SUCCEEDED -> ScanStatus.Status.SUCCEEDED
                    LocalMediaScanner.State.FAILED -> ScanStatus.Status.FAILED
                    LocalMediaScanner.State.CANCELED -> ScanStatus.Status.NOT_STARTED
                }
            }.distinctUntilChanged(),
            photoBackendScanner.stateObservable.map {
                when (it) {
                    PhotoBackendScanner.State.NOT_STARTED -> ScanStatus.Status.NOT_STARTED
                    PhotoBackendScanner.State.RUNNING -> ScanStatus.Status.RUNNING

                    PhotoBackendScanner.State.SUCCEEDED -> ScanStatus.Status.SUCCEEDED
                    PhotoBackendScanner.State.FAILED -> ScanStatus.Status.FAILED
                    PhotoBackendScanner.State.CANCELED -> ScanStatus.Status.NOT_STARTED
                }
            }.distinctUntilChanged()
        ) { local, backend ->
            ScanStatus(
                backendScanStatus = backend,
                localScanStatus = local
            )
        }
        // Created once from the repository chosen by isFamily and shared by every subscriber of
        // this property.
        monthlySectionsGroupedByYearsObservable = databaseRepository.createMonthlySectionsGroupedByYearsObservable()
    }


}
