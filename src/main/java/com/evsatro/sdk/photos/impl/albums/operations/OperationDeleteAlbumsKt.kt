/*
 * Builds one shared delete-albums operation, keyed in the feature buffer by
 * OperationDeleteAlbums.TAG. An existing entry is returned as is. Otherwise a Completable pipeline
 * is subscribed on the IO scheduler and stored until it ends. The pipeline reads the albums from
 * the database, deletes each one on the backend in turn, then removes the requested ids from the
 * database. The outcome is relayed through a CompletableSubject kept in the operation, and the
 * buffer entry is cleared on completion or error.
 */
package com.evsatro.sdk.photos.impl.albums.operations

import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.core.session.SessionIsNotInitializedException
import com.evsatro.sdk.core.session.SessionManager
import com.evsatro.sdk.photos.features.Feature
import com.evsatro.sdk.photos.impl.albums.repositories.database.AlbumsDatabaseRepository
import com.evsatro.sdk.photos.impl.albums.repositories.network.AlbumsNetworkRepository
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.CompletableSubject

internal fun OperationDeleteAlbums.Companion.create(
    albumIds: List<String>,
    network: AlbumsNetworkRepository,
    database: AlbumsDatabaseRepository,
    operationBuffer: Feature,
    sessionManager: SessionManager,
    logger: LoggerWrapper,
): OperationDeleteAlbums {
    logger.logV(OperationDeleteAlbums.TAG, "Start creating an operation.")

    // A call made while an operation is running gets that operation back even if its albumIds
    // differ, and the new ids are not processed.
    val operation = operationBuffer.get(OperationDeleteAlbums.TAG) as? OperationDeleteAlbums
    return if (operation == null) {
        val completable = CompletableSubject.create()
        val callable =
            if (!sessionManager.isSessionActive()) {
                Completable.error(SessionIsNotInitializedException())
            } else {
                Completable.create { emitter ->
                    runDeleteAlbums(
                        logger, albumIds, database, network, emitter
                    )
                }
            }
        val newOperation = OperationDeleteAlbums(
            id = OperationDeleteAlbums.TAG,
            disposable = callable
                .doFinally { operationBuffer.remove(OperationDeleteAlbums.TAG) }
                .subscribeOn(Schedulers.io())
                .subscribeBy(
                    onError = {
                        logger.logE(OperationDeleteAlbums.TAG, "Operation failed.", it)
                        operationBuffer.remove(OperationDeleteAlbums.TAG)
                        completable.onError(it)
                    },
                    onComplete = {
                        logger.logI(OperationDeleteAlbums.TAG, "Operation succeeded.")
                        operationBuffer.remove(OperationDeleteAlbums.TAG)
                        completable.onComplete()
                    },
                ),
            completable = completable,
        )

        operationBuffer.set(OperationDeleteAlbums.TAG, newOperation)
        // If the work finished before set ran, the callbacks' removals came first and set would
        // leave a finished entry in the buffer, so it is removed again here.
        if (completable.hasComplete() || completable.hasThrowable()) {
            operationBuffer.remove(OperationDeleteAlbums.TAG)
        }
        logger.logV(OperationDeleteAlbums.TAG, "Operation created.")
        newOperation
    } else {
        logger.logV(
            OperationDeleteAlbums.TAG,
            "Operation already exist. Return existed operation."
        )
        operation
    }
}

/**
 * Blocks the calling thread on each backend delete in turn. The first failure stops the loop and
 * skips the database delete, and every Throwable ends in onError.
 */
private fun runDeleteAlbums(
    logger: LoggerWrapper,
    albumIds: List<String>,
    database: AlbumsDatabaseRepository,
    network: AlbumsNetworkRepository,
    emitter: CompletableEmitter
) {
    try {
        logger.logI(
            OperationDeleteAlbums.TAG,
            "Start an operation. Album count - ${albumIds.size}."
        )

        // Only albums found in the database are deleted on the backend, so this count can be lower
        // than the requested one; e.g. 4 ids with 3 stored albums logs 3.
        val albums = database.getAlbumsByIds(albumIds).also {
            logger.logI(
                OperationDeleteAlbums.TAG,
                "Delete albums from the backend. Album count - ${it.size}."
            )
        }
        for (album in albums) {
            network.deleteAlbum(
                album.linkSelf ?: "Self link not found!",
                logger,
            ).blockingAwait()
        }
        logger.logI(
            OperationDeleteAlbums.TAG,
            "Delete albums from database. Album count - ${albumIds.size}."
        )
        // Deletes by the requested ids rather than by the albums found, and runs only after every
        // backend delete has returned.
        database.deleteAlbumsByIds(albumIds)

        emitter.onComplete()
    } catch (e: Throwable) {
        emitter.onError(e)
    }
}
