/*
 * Copies selected media between the personal and family clouds as a cancellable operation. The
 * create extension picks one pipeline based on session state and which cloud is open, runs it on
 * the io scheduler, and forwards its outcome into a SingleSubject exposed as the operation's
 * single. The operation is stored in the operation buffer under a random id and removed on
 * success, error or dispose. Both pipelines send "add_items" through editPhotos, then reload the
 * given timeline's backend before emitting the result.
 */
package com.evsatro.sdk.photos.features.timeline.operations

import com.evsatro.sdk.photos.features.Feature
import com.evsatro.sdk.photos.features.timeline.data.OperationResult
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.core.session.SessionIsNotInitializedException
import com.evsatro.sdk.core.session.SessionManager
import com.evsatro.sdk.photos.features.timeline.Timeline
import com.evsatro.sdk.photos.features.timeline.reposotory.database.TimelineDatabaseRepository
import com.evsatro.sdk.photos.features.timeline.reposotory.network.TimelineNetworkRepository
import com.evsatro.sdk.photos.impl.credentials.PhotosCredentialRepository
import com.evsatro.sdk.photos.impl.upload.UploadManager
import com.evsatro.sdk.photos.upload.data.UploadResult
import com.evsatro.sdk.photos.upload.data.UploaderType
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.SingleSubject
import kotlinx.coroutines.runBlocking
import java.util.UUID
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Handle given to callers: single replays the pipeline's outcome, and disposing disposable cancels
 * the pipeline, which also removes the entry from the buffer through doOnDispose.
 */
data class OperationCopyToAnotherCloud(
    override val id: String,
    override val disposable: Disposable,
    internal val mediaIds: Set<Long>,
    internal val single: Single<OperationResult>
) : Feature.Operation {
    companion object {
        internal const val TAG = "CopyToAnotherCloud"
    }
}

/**
 * Starts the pipeline at once and then returns the operation, which is already registered in the
 * buffer.
 */
internal fun OperationCopyToAnotherCloud.Companion.create(
    isFamilyCloudOpened: Boolean,
    mediaIds: Set<Long>,
    uploadManager: UploadManager,
    timeline: Timeline,
    networkRepository: TimelineNetworkRepository,
    personalDatabaseRepository: TimelineDatabaseRepository,
    familyDatabaseRepository: TimelineDatabaseRepository,
    credentialRepository: PhotosCredentialRepository,
    operationBuffer: Feature,
    sessionManager: SessionManager,
    logger: LoggerWrapper
): OperationCopyToAnotherCloud {
    logger.logV("CopyToAnotherCloud", "Start creating an operation.")
    val operationId = UUID.randomUUID().toString()
    // A SingleSubject keeps its terminal event, so callers who subscribe to single after the
    // pipeline has finished still get the result or error.
    val singleSubject = SingleSubject.create<OperationResult>()

    // From the family cloud photos are copied to the personal one, otherwise to the family one.
    val disposable = when {
        // With no active session, the pipeline fails with SessionIsNotInitializedException, which
        // goes through onError: the entry is removed and the subject fails.
        sessionManager.isSessionActive.not() ->
            Single.error<OperationResult>(SessionIsNotInitializedException())
        isFamilyCloudOpened -> {
            copyPhotosToPersonalCloud(
                mediaIds, timeline, networkRepository,
                credentialRepository, familyDatabaseRepository, logger
            )
        }
        else -> {
            copyPhotosToFamilyCloud(
                mediaIds, timeline, uploadManager, credentialRepository,
                networkRepository, personalDatabaseRepository, logger
            )
        }
    }.doOnDispose { operationBuffer.remove(operationId) }
        .subscribeOn(Schedulers.io())
        .subscribeBy(
            onError = { throwable ->
                logger.logE("CopyToAnotherCloud", "Operation failed.", throwable)
                operationBuffer.remove(operationId)
                singleSubject.onError(throwable)
            },
            onSuccess = {
                logger.logI("CopyToAnotherCloud", "Operation succeeded.")
                operationBuffer.remove(operationId)
                singleSubject.onSuccess(it)
            }
        )

    // The entry is added to the buffer after the subscription has been made.
    return OperationCopyToAnotherCloud(operationId, disposable, mediaIds, singleSubject).also {
        operationBuffer[operationId] = it
        logger.logV("CopyToAnotherCloud", "Operation created.")
    }
}

/**
 * The media are first force-uploaded. The uploaded ids are then mapped to backend ids, turned into
 * item URLs, and posted to the family side with the profile id from getProfileId(true).
 */
private fun copyPhotosToFamilyCloud(
    mediaIds: Set<Long>,
    familyTimeline: Timeline,
    uploadManager: UploadManager,
    credentialRepository: PhotosCredentialRepository,
    networkRepository: TimelineNetworkRepository,
    databaseRepository: TimelineDatabaseRepository,
    logger: LoggerWrapper
): Single<OperationResult> {
    return Single.create<UploadResult> { emitter ->
        try {
            // runBlocking holds the io thread until the upload finishes. Anything it throws is
            // passed to emitter.onError instead of escaping.
            val result = runBlocking(EmptyCoroutineContext) {
                uploadManager.uploadMediaAndAwait(UploaderType.FORCED, mediaIds)
            }
            emitter.onSuccess(result)
        } catch (e: Throwable) {
            emitter.onError(e)
        }
    }.flatMap { forcedUploadResult ->
        val ids = databaseRepository.getMediaBackendIds(forcedUploadResult.uploadedMediaIds.toList())
        // A base URL that ends in "/" loses that slash, so joining it with the path does not
        // produce "//". A null base URL or profile id throws inside flatMap and fails the Single.
        val url = credentialRepository.baseUrl!!.trimEnd('/').plus("/api/2/users/{userId}/photos/items/{itemId}")
        val uri = url.replace("{userId}", credentialRepository.getProfileId()!!)
        val profileId = credentialRepository.getProfileId(true)!!
        // Each backend id fills {itemId} in the same user URL, so two ids give two URLs that
        // differ only in their last segment.
        val urls = ids.map { uri.replace("{itemId}", it) }
        networkRepository.editPhotos(profileId, "add_items", urls, isPostToTrashOperations = false, isWaitForOperationsToComplete = true, logger = logger)
    }.flatMap {
        // The backend reload must complete before the editPhotos result is emitted.
        familyTimeline.reloadBackend(false).andThen(Single.just(it))
    }
}

/**
 * Nothing is uploaded here: the self URLs already stored for the media are sent to the network as
 * they are.
 */
private fun copyPhotosToPersonalCloud(
    mediaIds: Set<Long>,
    timeline: Timeline,
    networkRepository: TimelineNetworkRepository,
    credentialRepository: PhotosCredentialRepository,
    database: TimelineDatabaseRepository,
    logger: LoggerWrapper
): Single<OperationResult> {
    return Single.create<List<String>> { emitter ->
        try {
            // The database read runs inside Single.create, so any exception it throws becomes an
            // error of the Single.
            emitter.onSuccess(database.getPhotosSelfUrlsByIds(mediaIds.toList()))
        } catch (e: Throwable) {
            emitter.onError(e)
        }
    }.flatMap { urls ->
        networkRepository.editPhotos(
            credentialRepository.getProfileId()!!, "add_items", urls, isPostToTrashOperations = false, isWaitForOperationsToComplete = true, logger = logger
        )
    }.flatMap {
        // The result is emitted only after this timeline's backend reload completes.
        timeline.reloadBackend(false).andThen(Single.just(it))
    }
}
