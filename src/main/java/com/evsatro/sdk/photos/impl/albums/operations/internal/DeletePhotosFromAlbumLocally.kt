/*
 * Builds and starts a job that removes the given photos from a stored album and refreshes that
 * album from the network, with one job per album in the Feature buffer. create returns any
 * buffered job with the same id, or else subscribes deletePhotosFromAlbumAndSync on the io
 * scheduler. That function reads the local album, fetches its remote copy, deletes the photo rows
 * and saves the remote album. Callers see the outcome through a CompletableSubject.
 */
package com.evsatro.sdk.photos.impl.albums.operations.internal

import com.evsatro.sdk.photos.features.Feature
import io.reactivex.Completable
import io.reactivex.disposables.Disposable
import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.core.session.SessionIsNotInitializedException
import com.evsatro.sdk.core.session.SessionManager
import com.evsatro.sdk.photos.features.albums.exceptions.AlbumNotFoundException
import com.evsatro.sdk.photos.impl.albums.repositories.database.AlbumsDatabaseRepository
import com.evsatro.sdk.photos.impl.albums.repositories.network.AlbumsNetworkRepository
import com.evsatro.sdk.photos.impl.albums.utils.ExtensionsKt.getRequiredCoversCount
import com.evsatro.sdk.photos.impl.network.blockingGetUnwrap
import io.reactivex.CompletableEmitter
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.CompletableSubject

data class DeletePhotosFromAlbumLocally(
    override val id: String,
    override val disposable: Disposable,
    val completable: Completable
) : Feature.Operation {
    companion object {
        const val TAG = "DelPhsFromAlbum"
    }
}

internal fun DeletePhotosFromAlbumLocally.Companion.create(
    albumId: String,
    photoBackendIds: List<String>,
    networkRepository: AlbumsNetworkRepository,
    databaseRepository: AlbumsDatabaseRepository,
    operationBuffer: Feature,
    sessionManager: SessionManager,
    logger: LoggerWrapper,
): DeletePhotosFromAlbumLocally {
    logger.logV(TAG, "Start creating an operation.")
    // The id is keyed only by album, for example DelPhsFromAlbum42. A call for the same album with
    // other photo ids gets the running job, and those ids are not deleted.
    val operationId = "$TAG$albumId"

    val existingOperation = operationBuffer[operationId].let { operation ->
        operation as? DeletePhotosFromAlbumLocally
    }

    // The elvis branch builds a new job only when no buffered operation of this type exists for
    // the id.
    return existingOperation?.also {
        logger.logV(TAG, "Operation already exist. Return an existing operation.")
    } ?: run {
        val resultSubject = CompletableSubject.create()
        val operation = (
                if (!sessionManager.isSessionActive) {
                    Completable.error(SessionIsNotInitializedException())
                } else {
                    Completable.create { emitter ->
                        deletePhotosFromAlbumAndSync(
                            logger = logger,
                            photoBackendIds = photoBackendIds,
                            databaseRepository = databaseRepository,
                            albumId = albumId,
                            networkRepository = networkRepository,
                            emitter = emitter
                        )
                    }
                }
                ).doFinally {
            removeOperation(operationBuffer, operationId)
        }.subscribeOn(Schedulers.io()).subscribeBy(
            onError = {
                logger.logE(TAG, "Operation failed.", it)
                operationBuffer.remove(operationId)
                resultSubject.onError(it)
            },
            onComplete = {
                logger.logI(TAG, "Operation succeeded.")
                operationBuffer.remove(operationId)
                resultSubject.onComplete()
            }
        )

        DeletePhotosFromAlbumLocally(
            id = operationId,
            disposable = operation,
            completable = resultSubject
        ).also {
            operationBuffer[operationId] = it
            // Drops the entry if the job already ended and ran doFinally before the put above.
            if (resultSubject.hasComplete() || resultSubject.hasThrowable()) {
                operationBuffer.remove(operationId)
            }
            logger.logV(TAG, "Operation created.")
        }
    }
}

private fun deletePhotosFromAlbumAndSync(
    logger: LoggerWrapper,
    photoBackendIds: List<String>,
    databaseRepository: AlbumsDatabaseRepository,
    albumId: String,
    networkRepository: AlbumsNetworkRepository,
    emitter: CompletableEmitter,
) {
    try {
        // A missing local album ends the job with AlbumNotFoundException before any network or
        // delete call.
        val currentAlbum = databaseRepository.getAlbumById(albumId)
            ?: throw AlbumNotFoundException(albumId)

        // The remote album is fetched before the delete, so a network failure leaves the local
        // photos untouched.
        val res = networkRepository.getAlbumBySelfLink(
            selfLink = currentAlbum.linkSelf!!, coversCount = getRequiredCoversCount(currentAlbum), parentLogger = logger
        ).blockingGetUnwrap()

        databaseRepository.deletePhotosFromAlbumByBackendIds(
            albumId = albumId,
            backendIds = photoBackendIds,
        )
        // The remote copy is saved after the delete. A null result makes !! throw, which the catch
        // turns into onError.
        databaseRepository.updateAlbumAndGet(res!!)

        emitter.onComplete()
    } catch (t: Throwable) {
        emitter.onError(t)
    }
}

private fun removeOperation(feature: Feature, operationId: String) {
    feature.remove(operationId)
}

/**
 * Holds the same text as the companion TAG, so log tags and operation ids match whichever one a
 * reference resolves to.
 */
private const val TAG = "DelPhsFromAlbum"
