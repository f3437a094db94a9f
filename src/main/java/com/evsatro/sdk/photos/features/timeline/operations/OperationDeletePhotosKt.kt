/*
 * Runs a photo deletion as a single background operation that is shared through the buffer under
 * the fixed key "DeletePhotos". create either returns the stored operation or starts a Single on
 * the io scheduler that runs subscribeDeletePhotos. That function looks up the photos' self URLs,
 * blocks on a network delete and then marks the matching rows deleted locally. The outcome is
 * forwarded into a SingleSubject held by the operation, and the buffer entry is dropped on
 * success, error or disposal so that a later call starts fresh.
 */
package com.evsatro.sdk.photos.features.timeline.operations

import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.core.session.SessionManager
import com.evsatro.sdk.photos.features.Feature
import com.evsatro.sdk.photos.features.timeline.data.OperationResult
import com.evsatro.sdk.photos.features.timeline.data.PhotoItem
import com.evsatro.sdk.photos.features.timeline.reposotory.database.TimelineDatabaseRepository
import com.evsatro.sdk.photos.features.timeline.reposotory.network.TimelineNetworkRepository
import com.evsatro.sdk.photos.impl.network.blockingGetUnwrap
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.SingleSubject

/**
 * Runs on an io thread, and any throwable goes to emitter.onError, so nothing is marked deleted if
 * the session check, the database lookup or the network call fails.
 */
private fun subscribeDeletePhotos(
    logger: LoggerWrapper,
    sessionManager: SessionManager,
    databaseRepository: TimelineDatabaseRepository,
    photosToDelete: List<PhotoItem>,
    networkRepository: TimelineNetworkRepository,
    emitter: SingleEmitter<OperationResult>,
) {
    logger.logI("DeletePhotos", "Start to delete photos")
    try {
        sessionManager.checkSessionInitialized()
        val photosLocalIds = photosToDelete.map { it.id }
        // Duplicate self URLs collapse in the HashSet: if three items yield two distinct URLs, the
        // request carries two URLs. If no URL is found at all, no network call is made.
        val photos = databaseRepository.getPhotosSelfUrlsByIds(photosLocalIds).toHashSet()
        val result = if (photos.isNotEmpty()) {
            networkRepository.editPhotos(
                action = "delete_items",
                photoSourceUrls = photos.toList(),
                isPostToTrashOperations = false,
                isWaitForOperationsToComplete = true,
                logger = logger
            ).blockingGetUnwrap()
        } else {
            logger.logI("DeletePhotos", "Photos for delete is not founded!")
            // With nothing to send, success is reported for every requested photo: the count
            // covers all of them and each backend id is listed as text.
            OperationResult(
                OperationResult.Code.SUCCESS,
                photosToDelete.size,
                photosToDelete.map { it.backendId.toString() },
            )
        }
        // Photos without a backend id, or deleted on the server, are marked as deleted locally
        val successfulPhotos = photosToDelete.filter {
            it.backendId == null || result.successfulPhotoItemIds.contains(it.backendId)
        }
        // This runs before onSuccess, so subscribers get the result only after the local rows are
        // updated.
        databaseRepository.markPhotosAsDeletedByIds(successfulPhotos.map { it.id })
        emitter.onSuccess(result)
    } catch (t: Throwable) {
        emitter.onError(t)
    }
}

private fun cancelDeletePhotos(logger: LoggerWrapper, feature: Feature) {
    logger.logI("DeletePhotos", "Operation canceled")
    feature.remove("DeletePhotos")
}

internal fun OperationDeletePhotos.Companion.create(
    photosToDelete: List<PhotoItem>,
    networkRepository: TimelineNetworkRepository,
    databaseRepository: TimelineDatabaseRepository,
    operationBuffer: Feature,
    sessionManager: SessionManager,
    logger: LoggerWrapper,
): OperationDeletePhotos {

    logger.logV("DeletePhotos", "Start creating an operation.")
    // The key is fixed, so the buffer holds only one delete operation. An existing one is returned
    // as it is, and this call's photo list is not used.
    val operation = operationBuffer.get("DeletePhotos") as? OperationDeletePhotos

    return if (operation != null) {
        logger.logV("DeletePhotos", "Operation already exist. Return existed operation.")
        operation

    } else {
        // The subject keeps the outcome so that callers who subscribe later still receive it. The
        // Single itself is subscribed just below, so deletion starts when create is called.
        val singleSubject = SingleSubject.create<OperationResult>()
        val single = Single.create<OperationResult> { emitter ->
            subscribeDeletePhotos(
                logger,
                sessionManager,
                databaseRepository,
                photosToDelete,
                networkRepository,
                emitter
            )
        }
            .subscribeOn(Schedulers.io())

        val disposable = single
            .doOnDispose { cancelDeletePhotos(logger, operationBuffer) }
            .doFinally { operationBuffer.remove("DeletePhotos") }
            .subscribeBy(
                onError = {
                    logger.logE("DeletePhotos", "Error add photos to favorites", it)
                    operationBuffer.remove("DeletePhotos")
                    singleSubject.onError(it)
                },
                onSuccess = {
                    logger.logI("DeletePhotos", "Photos add to favorites successfully")
                    operationBuffer.remove("DeletePhotos")
                    singleSubject.onSuccess(it)
                }
            )
        OperationDeletePhotos("DeletePhotos", disposable, singleSubject)
            .also { operationBuffer.set("DeletePhotos", it) }
            .also { if (singleSubject.hasValue() || singleSubject.hasThrowable()) operationBuffer.remove("DeletePhotos") }
            .also { logger.logV("DeletePhotos", "Operation created and added $it") }
    }
}
