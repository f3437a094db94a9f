/*
 * Runs a one-off fetch of an album's collaborators on the io scheduler: it checks the session,
 * loads the collaborator list from the network, maps each entry to an entity for that album and
 * writes them through the database repository. The outcome is passed into a CompletableSubject,
 * which the returned OperationFetchCollaborators holds together with the subscription's
 * disposable. The operation stays in the shared buffer under "FetchCollaborators:" plus the album
 * id until it finishes, fails or is disposed, so concurrent callers share one run.
 */
package com.evsatro.sdk.photos.features.share.operations

import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.core.session.SessionManager
import com.evsatro.sdk.photos.features.Feature
import com.evsatro.sdk.photos.features.share.repositories.database.ShareDatabaseRepository
import com.evsatro.sdk.photos.features.share.repositories.network.ShareNetworkRepository
import com.evsatro.sdk.photos.impl.network.blockingGetUnwrap
import io.reactivex.Completable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.CompletableSubject
import java.util.concurrent.CancellationException

/**
 * Returns the running operation if one is buffered under "FetchCollaborators" for this albumId.
 * Calls for another album get their own operation.
 */
internal fun OperationFetchCollaborators.Companion.create(
    albumId: String,
    networkRepository: ShareNetworkRepository,
    databaseRepository: ShareDatabaseRepository,
    operationBuffer: Feature,
    sessionManager: SessionManager,
    logger: LoggerWrapper
) = (operationBuffer["FetchCollaborators:$albumId"] as? OperationFetchCollaborators)?.also {
    logger.logV("FetchCollaborators", "Operation already exist. Return an existing operation.")
} ?: run {

    // Callers observe this subject, not the work itself, so a repeat caller sees the same
    // completion or error.
    val fetchSubject = CompletableSubject.create()

    val disposable = Completable
        .create { emitter ->
            try {
                // Throws if the session is not set up; the catch below turns that into the
                // operation's error, so nothing is fetched or saved.
                sessionManager.checkSessionInitialized()
                logger.logI("FetchCollaborators", "Start an operation")

                val collaboratorDtos =
                    networkRepository.getCollaborators(albumId, logger).blockingGetUnwrap()

                logger.logI("FetchCollaborators", "Save collaborators in the database")
                val collaborators = collaboratorDtos.map {
                    it.toCollaboratorEntity(albumId)
                }
                // The database is written only after the whole list is fetched and mapped; an
                // exception at any earlier step skips the write.
                databaseRepository.updateCollaborators(collaborators)

                emitter.onComplete()
            } catch (e: Throwable) {
                emitter.onError(e)
            }
        }
        .doFinally {
            operationBuffer.remove("FetchCollaborators:$albumId")
        }
        .subscribeOn(Schedulers.io())
        // A cancelled operation ends its subject too, so callers waiting on it are not left hanging.
        .doOnDispose { fetchSubject.onError(CancellationException()) }
        .subscribeBy(
            {
                logger.logE("FetchCollaborators", "Operation failed", it)
                fetchSubject.onError(it)
                operationBuffer.remove("FetchCollaborators:$albumId")
            },
            {
                logger.logI("FetchCollaborators", "Operation succeeded")
                fetchSubject.onComplete()
                operationBuffer.remove("FetchCollaborators:$albumId")
            },
        )

    OperationFetchCollaborators("FetchCollaborators:$albumId", disposable, fetchSubject).apply {
        operationBuffer["FetchCollaborators:$albumId"] = this
        // The work runs on another thread and may end before the put above, so its removals would
        // run first; this check drops the entry that would otherwise stay behind for a finished
        // operation.
        if (fetchSubject.hasComplete() || fetchSubject.hasThrowable()) {
            operationBuffer.remove("FetchCollaborators:$albumId")
        }
        logger.logV("FetchCollaborators", "Operation created")
    }
}
