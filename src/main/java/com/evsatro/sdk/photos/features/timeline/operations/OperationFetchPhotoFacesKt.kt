/*
 * Starts, or reuses, a background fetch of face data for one photo and registers it as an
 * operation in a shared Feature buffer keyed by that photo. The work runs on the io scheduler, and
 * its outcome is passed into a CompletableSubject that callers reach through the returned
 * operation. Completion, error and disposal each remove the buffer entry, so a later call starts a
 * fresh fetch.
 */
package com.evsatro.sdk.photos.features.timeline.operations

import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.core.session.SessionManager
import com.evsatro.sdk.photos.features.Feature
import com.evsatro.sdk.photos.features.timeline.reposotory.network.TimelineNetworkRepository
import com.evsatro.sdk.photos.impl.database.PhotoDatabase
import io.reactivex.Completable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.CompletableSubject

/**
 * Runs from doOnDispose, so disposing the operation's disposable also drops it from the buffer.
 */
private fun cancelFetchPhotoFaces(logger: LoggerWrapper, operationBuffer: Feature, opId: String) {
    logger.logI("FetchPhotoFaces", "Operation canceled")
    operationBuffer.remove(opId)
}

internal fun OperationFetchPhotoFaces.Companion.create(
    photoId: Long,
    network: TimelineNetworkRepository,
    database: PhotoDatabase,
    operationBuffer: Feature,
    session: SessionManager,
    loggerWrapper: LoggerWrapper,
): OperationFetchPhotoFaces {
    val logger = loggerWrapper.createChild("Photo id - `$photoId`")
    logger.logV("FetchPhotoFaces", "Start creating an operation.")
    // The id depends only on the photo id, so repeated requests for one photo share an operation;
    // for example, photo 42 gives "FetchPhotoFaces+photoId(42)".
    val opId = "FetchPhotoFaces+photoId($photoId)"
    var operation = operationBuffer[opId]
    // An entry of another type stored under this id is not reused and is overwritten below.
    if (operation != null && operation is OperationFetchPhotoFaces) {
        logger.logV("FetchPhotoFaces", "Operation already exist. Return existed operation.")
        return operation
    }

    // The subject keeps the terminal event, so callers that subscribe after the work ends still
    // get completion or the error.
    val completableSubject = CompletableSubject.create()

    val disposable = Completable.create(
        FetchPhotoFacesOnSubs("FetchPhotoFaces", photoId, network, database, session, logger)
    )
        .subscribeOn(Schedulers.io())
        .doOnDispose { cancelFetchPhotoFaces(logger, operationBuffer, opId) }
        .subscribeBy(
            onError = {
                logger.logE("FetchPhotoFaces", "Error add photos to favorites", it)
                completableSubject.onError(it)
                operationBuffer.remove(opId)
            },
            onComplete = {
                logger.logI("FetchPhotoFaces", "Photos add to favorites successfully")
                completableSubject.onComplete()
                operationBuffer.remove(opId)
            }
        )

    operation = OperationFetchPhotoFaces(opId, disposable, completableSubject)
    operationBuffer[opId] = operation
    // If the work ended before the put above, its remove found nothing, so the entry just stored
    // is dropped here instead.
    if (completableSubject.hasComplete() || completableSubject.hasThrowable()) {
        operationBuffer.remove(opId)
    }
    logger.logV("FetchPhotoFaces", "Operation created and added $operation")
    return operation
}
