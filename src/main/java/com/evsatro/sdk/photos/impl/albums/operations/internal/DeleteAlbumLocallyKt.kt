/*
 * Builds and starts a job on the io scheduler that removes one album from the local database,
 * reusing any job already buffered for that album. Callers get the result through a
 * CompletableSubject. The buffer entry is cleared when the work ends, fails or is disposed.
 */
package com.evsatro.sdk.photos.impl.albums.operations.internal

import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.core.session.SessionIsNotInitializedException
import com.evsatro.sdk.core.session.SessionManager
import com.evsatro.sdk.photos.features.Feature
import com.evsatro.sdk.photos.impl.albums.repositories.database.AlbumsDatabaseRepository
import io.reactivex.Completable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.CompletableSubject

internal fun DeleteAlbumLocally.Companion.create(albumId: String, databaseRepository: AlbumsDatabaseRepository, operationBuffer: Feature, sessionManager: SessionManager, logger: LoggerWrapper): DeleteAlbumLocally {
    logger.logV(DeleteAlbumLocally.TAG, "Start creating an operation.")
    // For example, album 7 gives the id DelAlbLocally7, so repeated deletes of one album share a
    // job.
    val operationId = DeleteAlbumLocally.TAG + albumId

    val existedOperation = operationBuffer[operationId] as? DeleteAlbumLocally
    if (existedOperation != null) {
        logger.logV(DeleteAlbumLocally.TAG, "Operation already exist. Return an existing operation.")
        return existedOperation
    }

    val resultSubject = CompletableSubject.create()
    val disposable = (
            if (sessionManager.isSessionActive) {
                // Only the database is touched here. The single id is passed as a one-item list.
                Completable.create { emitter ->
                    try {
                        databaseRepository.deleteAlbumsByIds(listOf(albumId))

                        emitter.onComplete()
                    } catch (e: Throwable) {
                        emitter.onError(e)
                    }
                }
            } else {
                // Without an active session the job fails at once with
                // SessionIsNotInitializedException and the database is not touched.
                Completable.error(SessionIsNotInitializedException())
            }
            )
        .doFinally {
            // Freeing the id when the work ends or is disposed lets a later delete start afresh.
            operationBuffer.remove(operationId)
        }
        .subscribeOn(Schedulers.io())
        .subscribeBy(
            onError = {
                logger.logE(DeleteAlbumLocally.TAG, "Operation failed.", it)
                operationBuffer.remove(operationId)
                resultSubject.onError(it)
            },
            onComplete = {
                logger.logI(DeleteAlbumLocally.TAG, "Operation succeeded.")
                operationBuffer.remove(operationId)
                resultSubject.onComplete()
            }
        )

    return DeleteAlbumLocally(operationId, disposable, resultSubject).also {
        operationBuffer[operationId] = it
        // Covers a job that ended before the put above, because its doFinally removal would then
        // have run too early to clear the entry.
        if (resultSubject.hasComplete() || resultSubject.hasThrowable()) {
            operationBuffer.remove(operationId)
        }
        logger.logV(DeleteAlbumLocally.TAG, "Operation created.")
    }
}
