/*
 * Deletes the shared links of the given albums on the backend and then locally, as one operation
 * buffered under a fixed tag. The work runs once on an IO thread and reports into a
 * CompletableSubject that every caller shares. Nothing holds the work back, so it may finish
 * before the operation is buffered; a check right after insertion removes the entry in that case.
 */
@file:JvmName("OperationDeleteSharedLinksKt")

package com.evsatro.sdk.photos.features.share.operations

import io.reactivex.schedulers.Schedulers
import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.core.session.SessionManager
import com.evsatro.sdk.photos.features.Feature
import com.evsatro.sdk.photos.features.share.repositories.database.ShareDatabaseRepository
import com.evsatro.sdk.photos.features.share.repositories.network.ShareNetworkRepository
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.CompletableSubject
import io.reactivex.Completable

internal fun OperationDeleteSharedLinks.Companion.create(
    albumIds: List<String>,
    networkRepository: ShareNetworkRepository,
    databaseRepository: ShareDatabaseRepository,
    operationBuffer: Feature,
    sessionManager: SessionManager,
    logger: LoggerWrapper,
): OperationDeleteSharedLinks {
    logger.logV(
        OperationDeleteSharedLinks.TAG,
        "Start creating an operation."
    )
    // A buffered operation is reused whatever album ids it was started with, so the ids of this
    // call are not deleted while another deletion runs.
    return (operationBuffer[OperationDeleteSharedLinks.TAG] as? OperationDeleteSharedLinks)
        ?.also { logger.logV(
            OperationDeleteSharedLinks.TAG,
            "Operation already exist. Return an existing operation."
        ) }
        ?: run {
            logger.logV(
                OperationDeleteSharedLinks.TAG,
                "Start creating an operation. Shared link count - ${albumIds.size}"
            )
            CompletableSubject.create().run {
                // This is subscribed right below, so the work starts on an IO thread while this
                // call goes on to build and buffer the operation.
                val disposable = Completable.create { emitter ->
                    try {
                        sessionManager.checkSessionInitialized()

                        logger.logV(
                            OperationDeleteSharedLinks.TAG,
                            "Start operation. Shared links - ${albumIds.size}"
                        )
                        // The stored shared links are read first because the backend call needs
                        // their self links, not album ids.
                        val eSharedLinks = databaseRepository.getSharedLinksByAlbumIds(albumIds)
                        logger.logV(
                            OperationDeleteSharedLinks.TAG,
                            "Delete shared links on the backend."
                        )
                        // blockingAwait holds the IO thread until the backend answers; an error
                        // throws out to the catch, so local rows are deleted only after a backend
                        // success.
                        networkRepository
                            .deleteSharedLinks(eSharedLinks.map { it.linkSelf }, logger)
                            .run { blockingAwait() }
                        logger.logV(
                            OperationDeleteSharedLinks.TAG,
                            "Deleting shared link the in database."
                        )
                        databaseRepository.deleteSharedLinksByAlbumIds(albumIds)
                        emitter.onComplete()
                    } catch (e: Throwable) {
                        // Any throw above, including one from the session check, ends the subject
                        // with that error.
                        emitter.onError(e)
                    }
                }
                    .doFinally { operationBuffer.remove(OperationDeleteSharedLinks.TAG) }
                    .subscribeOn(Schedulers.io())
                    .subscribeBy(
                        onError = {
                            logger.logE(
                                OperationDeleteSharedLinks.TAG,
                                "Operation failed.",
                                it
                            )
                            operationBuffer.remove(OperationDeleteSharedLinks.TAG)
                            onError(it)
                        },
                        onComplete = {
                            logger.logV(
                                OperationDeleteSharedLinks.TAG,
                                "Operation completed."
                            )
                            operationBuffer.remove(OperationDeleteSharedLinks.TAG)
                            onComplete()
                        }
                    )
                // Callers get the subject, so late subscribers still receive the completion or the
                // error.
                OperationDeleteSharedLinks(
                    id = OperationDeleteSharedLinks.TAG,
                    disposable = disposable,
                    completable = this,
                ).also { operation ->
                    operationBuffer[OperationDeleteSharedLinks.TAG] = operation
                    // If the work ended before the insertion, its removals ran before there was an
                    // entry, so the entry just added is dropped here.
                    if (hasComplete() || hasThrowable()) operationBuffer.remove(OperationDeleteSharedLinks.TAG)
                    logger.logV(
                        OperationDeleteSharedLinks.TAG,
                        "Operation created."
                    )
                }
            }
        }
}
