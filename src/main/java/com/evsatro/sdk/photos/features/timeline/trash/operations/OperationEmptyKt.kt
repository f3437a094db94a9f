/*
 * Builds and starts an emptying of the whole trash as one clear_trash global operation run in safe
 * mode. On success it marks the reported ids as permanently deleted in the database and starts a
 * backend scan. It then passes the result into the SingleSubject held by the returned operation.
 * The work runs on the io scheduler, and the operation stays in operationBuffer under a random id
 * until the chain ends or is disposed.
 */
@file:JvmName("OperationEmptyKt")

package com.evsatro.sdk.photos.features.timeline.trash.operations

import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.core.session.SessionIsNotInitializedException
import com.evsatro.sdk.core.session.SessionManager
import com.evsatro.sdk.photos.features.Feature
import com.evsatro.sdk.photos.features.timeline.data.OperationResult
import com.evsatro.sdk.photos.features.timeline.reposotory.database.TimelineDatabaseRepository
import com.evsatro.sdk.photos.features.timeline.reposotory.network.TimelineNetworkRepository
import com.evsatro.sdk.photos.features.timeline.reposotory.network.data.GlobalOperationCreateRequest
import com.evsatro.sdk.photos.impl.media.scanbackend.PhotoBackendScanner
import io.reactivex.Single
import io.reactivex.disposables.SerialDisposable
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.SingleSubject
import java.util.UUID
import java.util.concurrent.CancellationException

internal fun OperationEmpty.Companion.create(
    backendScanner: PhotoBackendScanner,
    networkRepository: TimelineNetworkRepository,
    databaseRepository: TimelineDatabaseRepository,
    operationBuffer: Feature,
    sessionManager: SessionManager,
    logger: LoggerWrapper
): OperationEmpty {
    logger.logV(TAG, "Start creating an operation.")

    val operationId = UUID.randomUUID().toString()
    val singleOnEditResult = SingleSubject.create<OperationResult>()

    val singleFromNetwork = if (!sessionManager.isSessionActive()) {
        Single.error<OperationResult>(
            SessionIsNotInitializedException()
        )
    } else {
        networkRepository.executeGlobalOperation(
            operation = GlobalOperationCreateRequest("clear_trash"),
            isSafeMode = true,
            logger = logger
        )
    }

    val singleOnDeletePhotos = singleFromNetwork.doOnSuccess(
        Consumer { operationResult ->
            databaseRepository.markPhotosDeletedPermanentlyByBackendId(
                operationResult.successfulPhotoItemIds
            )
            logger.logV(TAG, "Photos marked as non-deleted in db: " +
                    operationResult.successfulPhotoItemIds)
            // The scan is called inside doOnSuccess, so it is started before the result reaches
            // the subject.
            backendScanner.scan(false)
        }
    )

    // Clears the buffer entry stored under the operation id once the chain is over
    val singleOnRemovePhotoInBuffer = singleOnDeletePhotos.doFinally {
        operationBuffer.remove(operationId)
    }

    // A SerialDisposable lets the operation hold its cancel handle before the subscription exists;
    // the real subscription is set into it below.
    val disposable = SerialDisposable()

    val operation = OperationEmpty(
        operationId,
        disposable,
        singleOnEditResult
    )

    // The entry is inserted before subscribing, so the removals run by doFinally and by the
    // subscriber find it even if the chain ends right away.
    operationBuffer[operation.id] = operation

    // If the handle was disposed before this call, SerialDisposable disposes the new subscription
    // at once, which cancels the work and fails the subject.
    disposable.set(singleOnRemovePhotoInBuffer
        .subscribeOn(Schedulers.io())
        .doOnDispose { singleOnEditResult.onError(CancellationException()) }
        .subscribeBy(
            onError = { error ->
                logger.logE(TAG, "Operation failed.", error)
                operationBuffer.remove(operationId)
                singleOnEditResult.onError(error)
            },
            onSuccess = { operationResult ->
                logger.logI(TAG, "Operation succeeded.")
                operationBuffer.remove(operationId)
                singleOnEditResult.onSuccess(operationResult)
            }))

    logger.logV(TAG, "Operation created.")

    return operation
}
