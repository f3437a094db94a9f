/*
 * Builds and at once starts a permanent delete of trashed photos. Each photo's backendId becomes a
 * trash item URL, all URLs go to the network repository as one delete_items edit, and the ids
 * reported as successful are marked permanently deleted in the database. The outcome is pushed
 * into a SingleSubject that callers read through the returned operation. The work runs on the io
 * scheduler, and the operation stays in operationBuffer under a random id until the chain ends.
 */
@file:JvmName("OperationDeletePhotosKt")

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
import io.reactivex.Single
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.SingleSubject
import java.util.UUID
import java.util.concurrent.CancellationException

internal fun OperationDeletePhotos.Companion.create(
    primary: Boolean,
    photoList: List<PhotoItem>,
    baseUrl: String,
    networkRepository: TimelineNetworkRepository,
    databaseRepository: TimelineDatabaseRepository,
    credentialRepository: PhotosCredentialRepository,
    operationBuffer: Feature,
    sessionManager: SessionManager,
    logger: LoggerWrapper
): OperationDeletePhotos {
    logger.logV(TAG, "Start creating an operation.")

    val operationId = UUID.randomUUID().toString()
    val singleOnEditResult = SingleSubject.create<OperationResult>()

    // Without an active session no URLs are built; the chain fails with
    // SessionIsNotInitializedException and takes the same error path as a network failure.
    val singleFromNetwork = if (!sessionManager.isSessionActive()) {
        Single.error<OperationResult>(
            SessionIsNotInitializedException()
        )
    } else {
        // Photos lacking a backendId can't be addressed, so they are dropped with a log entry;
        // three photos with one null backendId give two URLs.
        val filteredList = photoList.filter { it.backendId != null }
        if (photoList.size != filteredList.size) {
            logger.logE(
                TAG,
                "Not all photos can be restored, because some of them don't have backendId. " +
                        "Filtered list: $filteredList"
            )
        }

        val endpoint = baseUrl.substringBeforeLast('/') +
                "/api/2/users/{userId}/photos/trash/items/{itemId}"
        // A null profile id throws right here, while the operation is being built, rather than
        // failing the returned Single.
        val requestUrl = endpoint.replace("{userId}", credentialRepository.getProfileId(primary)!!)

        val urls = filteredList.map {
            requestUrl.replace("{itemId}", it.backendId!!)
        }

        networkRepository.editPhotos(
            "delete_items",
            urls,
            isPostToTrashOperations = true,
            isWaitForOperationsToComplete = true,
            logger = logger
        )
    }

    // Runs before the subscriber sees the result; ids missing from successfulPhotoItemIds are left
    // unmarked.
    val singleOnDeletePhotos = singleFromNetwork.doOnSuccess(
        Consumer { operationResult ->
            databaseRepository.markPhotosDeletedPermanentlyByBackendId(
                operationResult.successfulPhotoItemIds
            )
            logger.logV(TAG, "Photos marked as non-deleted in db: " +
                    operationResult.successfulPhotoItemIds)
        }
    )

    // Clears the buffer entry stored under the operation id once the chain is over
    val singleOnRemovePhotoInBuffer = singleOnDeletePhotos.doFinally {
        operationBuffer.remove(operationId)
    }

    // Subscribing starts the request now; the returned disposable is the operation's cancel
    // handle, and disposing it fails the subject with CancellationException.
    val disposable = singleOnRemovePhotoInBuffer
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
            })

    val operation = OperationDeletePhotos(
        operationId,
        disposable,
        singleOnEditResult
    )

    operationBuffer[operation.id] = operation
    // The entry is stored only after subscribing, so if the chain already ended, its removals ran
    // before this insert, and this check drops the stale entry.
    if (singleOnEditResult.hasValue() || singleOnEditResult.hasThrowable()) {
        operationBuffer.remove(operation.id)
    }

    logger.logV(
        TAG,
        "Operation created."
    )

    return operation
}
