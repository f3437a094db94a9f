/*
 * Builds or reuses a per-face background operation that fetches the photos for one face id. The
 * work is delegated to FetchFacePhotosOnSubs and runs on the io scheduler. Its completion or error
 * is mirrored into a CompletableSubject stored on the operation, which stays in the shared buffer
 * under its id until it ends or is disposed.
 */
package com.evsatro.sdk.photos.features.timeline.operations

import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.core.session.SessionManager
import com.evsatro.sdk.photos.features.Feature
import com.evsatro.sdk.photos.features.timeline.reposotory.database.TimelineDatabaseRepository
import com.evsatro.sdk.photos.features.timeline.reposotory.network.TimelineNetworkRepository
import io.reactivex.Completable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.CompletableSubject

private fun cancelFetchFacePhotos(logger: LoggerWrapper, feature: Feature, operationId: String) {
    logger.logI(OperationFetchFacePhotos.TAG, "Operation canceled")
    feature.remove(operationId)
}

internal fun OperationFetchFacePhotos.Companion.create(
    faceId: String,
    network: TimelineNetworkRepository,
    database: TimelineDatabaseRepository,
    operationBuffer: Feature,
    session: SessionManager,
    loggerWrapper: LoggerWrapper,
): OperationFetchFacePhotos {
    // The child logger labels every message from this operation with the face id.
    val logger = loggerWrapper.createChild("Face id - '$faceId'")
    logger.logV(TAG, "Start creating an operation.")
    // For example, face id "42" gives the key "FetchPhotoFaces42". Each face gets its own entry,
    // and a repeat call for the same face returns the running operation.
    val id = "$TAG$faceId"
    val operation = operationBuffer.get(id) as? OperationFetchFacePhotos

    return if (operation != null) {
        logger.logV(TAG, "Operation already exist. Return existed operation.")
        operation

    } else {
        // The subject replays the terminal event to late subscribers. The Completable is
        // subscribed right away, so fetching starts inside create.
        val completable = CompletableSubject.create()
        val disposable = Completable.create(
            FetchFacePhotosOnSubs(TAG, faceId, network, database, session, logger)
        )
            .subscribeOn(Schedulers.io())
            .doOnDispose { cancelFetchFacePhotos(logger, operationBuffer, id) }
            .doFinally { operationBuffer.remove(id) }
            .subscribeBy(
                onError = {
                    logger.logE(TAG, "Error add photos to favorites", it)
                    operationBuffer.remove(id)
                    completable.onError(it)
                },
                onComplete = {
                    logger.logI(TAG, "Photos add to favorites successfully")
                    operationBuffer.remove(id)
                    completable.onComplete()
                }
            )
        OperationFetchFacePhotos(id, disposable, completable)
            .also { operationBuffer.set(id, it) }
            .also { if (completable.hasComplete() || completable.hasThrowable()) operationBuffer.remove(id) }
            .also { logger.logV(TAG, "Operation created and added $it") }
    }
}
