/*
 * Restores photos from the trash. When a session is active, each photo's backendId becomes a trash
 * item URL under the user's profile id, and the network repository is asked to run "add_items" on
 * those URLs. Otherwise the work is an error. The work runs on the io scheduler, and on success
 * the returned ids are marked restored in the database. The outcome is forwarded to a
 * SingleSubject, which is what the operation exposes as its single. The operation sits in the
 * buffer under a random UUID until the chain ends.
 */
package com.evsatro.sdk.photos.features.timeline.trash.operations

import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.core.session.SessionIsNotInitializedException
import com.evsatro.sdk.core.session.SessionManager
import com.evsatro.sdk.photos.features.Feature
import com.evsatro.sdk.photos.features.timeline.data.OperationResult
import com.evsatro.sdk.photos.features.timeline.data.PhotoItem
import com.evsatro.sdk.photos.features.timeline.reposotory.database.TimelineDatabaseRepository
import com.evsatro.sdk.photos.features.timeline.reposotory.network.TimelineNetworkRepository
import com.evsatro.sdk.photos.impl.credentials.PhotosCredentialRepository
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.SingleSubject
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.SerialDisposable
import java.util.UUID
import java.util.concurrent.CancellationException

/**
 * Callers observe single and cancel through disposable; id is the key used in the operation
 * buffer.
 */
data class OperationRestorePhotos(
    override val id: String,
    override val disposable: Disposable,
    val single: Single<OperationResult>,
) : Feature.Operation {
    companion object {
        internal const val TAG = "OpRestorePhotos"
    }
}

internal fun OperationRestorePhotos.Companion.create(
    forceRefresh: Boolean,
    photoList: List<PhotoItem>,
    baseUrl: String,
    networkRepository: TimelineNetworkRepository,
    databaseRepository: TimelineDatabaseRepository,
    credentialRepository: PhotosCredentialRepository,
    operationBuffer: Feature,
    sessionManager: SessionManager,
    logger: LoggerWrapper,
): OperationRestorePhotos {
    logger.logV(TAG, "Start creating an operation.")
    val photos = photoList.toTypedArray()
    val operationId = UUID.randomUUID().toString()
    // single is this subject rather than the network chain, so extra subscribers only see the
    // result and never repeat the request.
    val singleSubject = SingleSubject.create<OperationResult>()

    // The session is checked once, at creation, not when the chain is subscribed.
    val single: Single<OperationResult> = if (sessionManager.isSessionActive()) {
        // Photos without a backendId are dropped but the rest still go ahead: with three photos
        // and one lacking an id, two URLs are sent.
        val photosWithBackendId = photos.filter { it.backendId != null }
        if (photoList.size != photosWithBackendId.size) {
            logger.logE(
                TAG,
                "Not all photos can be restored, because some of them don't have backendId. " +
                        "Filtered list: ${photosWithBackendId}"
            )
        }
        // A base URL with trailing slashes still yields exactly one slash before "api".
        val backendPhotosUrl = baseUrl.trimEnd('/') +
                "/api/2/users/{userId}/photos/trash/items/{itemId}"
        // This runs on the calling thread, before subscribeOn takes effect, and a null id throws
        // from create itself rather than through the single.
        val userId = credentialRepository.getProfileId(forceRefresh)
        val readyUrl = backendPhotosUrl.replace("{userId}", userId!!)

        val photoUrls = photosWithBackendId.map { photoItem ->
            readyUrl.replace("{itemId}", photoItem.backendId!!)
        }

        networkRepository.editPhotos(
            action = "add_items",
            photoSourceUrls = photoUrls,
            isPostToTrashOperations = false,
            isWaitForOperationsToComplete = true,
            logger = logger
        )
    } else {
        // Because this error passes through the same chain, the error callback still removes the
        // buffer entry and fails the subject.
        Single.error(SessionIsNotInitializedException())
    }
    val operation = SerialDisposable()
    val opRestorePhotos = OperationRestorePhotos(
        id = operationId,
        disposable = operation,
        single = singleSubject
    )
    // Registered before the chain starts; the callbacks below remove it by this same id.
    operationBuffer.set(operationId, opRestorePhotos)
    // doOnSuccess sits before the subscriber, so the database is updated before the subject
    // reports success. Removal from the buffer runs in both the callbacks and doFinally for the
    // same id.
    operation.set((
            // Marks the restored photos in the database.
            single.doOnSuccess { result: OperationResult ->
                databaseRepository.markPhotosRestoredByBackendId(result.successfulPhotoItemIds)
                logger.logV(TAG, "Photos marked as non-deleted in db: ${result.successfulPhotoItemIds}")
            }
            // Clears the buffer entry stored under operationId.
            .doFinally { operationBuffer.remove(operationId) }
        ).subscribeOn(io.reactivex.schedulers.Schedulers.io()).doOnDispose { singleSubject.onError(CancellationException()) }.subscribeBy(
        { e: Throwable ->
            logger.logE(TAG, "Operation failed.", e)
            operationBuffer.remove(operationId)
            singleSubject.onError(e)
        },
        { result: OperationResult ->
            logger.logI(TAG, "Operation succeeded.")
            operationBuffer.remove(operationId)
            singleSubject.onSuccess(result)
        }
    ))
    logger.logV(TAG, "Operation created.")
    return opRestorePhotos
}
