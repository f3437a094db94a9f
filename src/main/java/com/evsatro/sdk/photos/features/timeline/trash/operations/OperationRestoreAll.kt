/*
 * Declares the restore-all operation and its factory, which starts one full_restore global
 * operation on the io scheduler. On success the reported ids are marked restored in the database
 * and a backend scan is started. Success or failure then goes into a SingleSubject exposed as the
 * operation's single. The subscription returned by subscribeBy is the operation's disposable, and
 * the operation sits in operationBuffer under a random id until the chain ends.
 */
package com.evsatro.sdk.photos.features.timeline.trash.operations

import com.evsatro.sdk.photos.features.Feature
import com.evsatro.sdk.photos.features.timeline.data.OperationResult
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.core.session.SessionIsNotInitializedException
import com.evsatro.sdk.core.session.SessionManager
import com.evsatro.sdk.photos.features.timeline.reposotory.database.TimelineDatabaseRepository
import com.evsatro.sdk.photos.features.timeline.reposotory.network.TimelineNetworkRepository
import com.evsatro.sdk.photos.features.timeline.reposotory.network.data.GlobalOperationCreateRequest
import com.evsatro.sdk.photos.impl.media.scanbackend.PhotoBackendScanner
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.SingleSubject
import java.util.UUID
import java.util.concurrent.CancellationException

data class OperationRestoreAll(
    override val id: String,
    override val disposable: Disposable,
    val single: Single<OperationResult>
) : Feature.Operation {
    companion object {
        internal const val TAG = "RestoreAll"
    }
}

internal fun OperationRestoreAll.Companion.create(
    backendScanner: PhotoBackendScanner,
    networkRepository: TimelineNetworkRepository,
    databaseRepository: TimelineDatabaseRepository,
    operationBuffer: Feature,
    sessionManager: SessionManager,
    logger: LoggerWrapper,
): OperationRestoreAll {
    logger.logV("RestoreAll", "Start creating an operation.")

    val operationId = UUID.randomUUID().toString()
    val singleSubject = SingleSubject.create<OperationResult>()

    // An inactive session yields a failing Single, so the error callback below logs it, frees the
    // buffer entry and fails the subject.
    val single: Single<OperationResult> = if (sessionManager.isSessionActive()) {
        networkRepository.executeGlobalOperation(
            GlobalOperationCreateRequest("full_restore"),
            true,
            logger
        )
    } else {
        Single.error(SessionIsNotInitializedException())
    }
    // The subscription starts here, before the operation object exists; the Disposable returned by
    // subscribeBy, named operation, becomes the cancel handle.
    val operation = (
            // Marks the restored photos in the database and rescans the backend.
            single.doOnSuccess { result: OperationResult ->
                databaseRepository.markPhotosRestoredByBackendId(result.successfulPhotoItemIds)
                logger.logV("RestoreAll", "Photos marked as non-deleted in db: ${result.successfulPhotoItemIds}")
                backendScanner.scan(false)
            }
            // Clears the buffer entry stored under operationId.
            .doFinally { operationBuffer.remove(operationId) }
        ).subscribeOn(io.reactivex.schedulers.Schedulers.io()).doOnDispose { singleSubject.onError(CancellationException()) }.subscribeBy(
        { e: Throwable ->
            logger.logE("RestoreAll", "Operation failed.", e)
            operationBuffer.remove(operationId)
            singleSubject.onError(e)
        },
        { result: OperationResult ->
            logger.logI("RestoreAll", "Operation succeeded.")
            operationBuffer.remove(operationId)
            singleSubject.onSuccess(result)
        }
    )

    val opRestoreAll = OperationRestoreAll(
        operationId,
        operation,
        singleSubject
    )
    operationBuffer.set(operationId, opRestoreAll)
    // The subscribeBy observer counts as disposed once the Single ends, so isDisposed here means
    // the chain already finished and its removals ran before the set above; this drops the
    // leftover entry.
    if (operation.isDisposed) operationBuffer.remove(operationId)
    logger.logV("RestoreAll", "Operation created.")
    return opRestoreAll
}
