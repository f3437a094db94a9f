/*
 * Builds and starts an add-photos-to-album job on the io scheduler, with at most one job per album
 * in the Feature buffer. create returns any buffered job with the same id; otherwise it subscribes
 * the private worker, which reads the album from the database, refreshes it from the network, then
 * fetches the linked photos and stores them under the album. Callers get the outcome through a
 * CompletableSubject.
 */
package com.evsatro.sdk.photos.impl.albums.operations.internal

import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.core.session.SessionIsNotInitializedException
import com.evsatro.sdk.core.session.SessionManager
import com.evsatro.sdk.photos.features.Feature
import com.evsatro.sdk.photos.features.albums.exceptions.AlbumNotFoundException
import com.evsatro.sdk.photos.impl.albums.repositories.database.AlbumsDatabaseRepository
import com.evsatro.sdk.photos.impl.albums.repositories.network.AlbumsNetworkRepository
import com.evsatro.sdk.photos.impl.albums.utils.ExtensionsKt.getRequiredCoversCount
import com.evsatro.sdk.photos.impl.network.blockingGetUnwrap
import io.reactivex.Completable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.CompletableSubject

/**
 * Runs synchronously on the subscribing thread. Any exception, including a null self link or a
 * null network result hit by !!, ends in onError and does not escape.
 */
private fun addPhotosToAlbum(albumId: String, photosLinks: List<String>, network: AlbumsNetworkRepository, database: AlbumsDatabaseRepository, logger: LoggerWrapper): Completable {
    return Completable.create { emitter ->
        try {
            logger.logI(AddPhotosToAlbum.TAG, "Start an operation. Photo count - ${photosLinks.size}.")
            // A missing local album stops the job before any network call.
            val album = database.getAlbumById(albumId) ?: throw AlbumNotFoundException(albumId)
            val remoteAlbum = network.getAlbumBySelfLink(album.linkSelf!!, getRequiredCoversCount(album), logger).blockingGetUnwrap()!!
            database.updateAlbumAndGet(remoteAlbum)

            // Photos are fetched and stored in batches of 200 links
            photosLinks.chunked(200).forEach { links ->
                val remotePhotos = network.getPhotosByLinks(links, logger).blockingGetUnwrap()
                // Each chunk is stored as soon as it arrives, so a failure in a later chunk leaves
                // the earlier ones saved. An empty photosLinks list only refreshes the album.
                database.addPhotosToAlbum(remoteAlbum.id, remotePhotos!!)
            }

            emitter.onComplete()
        } catch (e: Throwable) {
            emitter.onError(e)
        }
    }
}

internal fun AddPhotosToAlbum.Companion.create(albumId: String, photosLinks: List<String>, network: AlbumsNetworkRepository, database: AlbumsDatabaseRepository, operationBuffer: Feature, sessionManager: SessionManager, logger: LoggerWrapper): AddPhotosToAlbum {
    logger.logV(AddPhotosToAlbum.TAG, "Start creating an operation.")
    // The id depends only on the album. For example, album 42 gives AddPhotosToAlbum42, so a
    // second call for that album with other links returns the running job and its links are
    // ignored.
    val operationId = AddPhotosToAlbum.TAG + albumId

    val existedOperation = operationBuffer[operationId] as? AddPhotosToAlbum
    if (existedOperation != null) {
        logger.logV(AddPhotosToAlbum.TAG, "Operation already exist. Return an existing operation.")
        return existedOperation
    }

    // A CompletableSubject keeps its terminal event, so callers who subscribe after the job ends
    // still get the result.
    val resultSubject = CompletableSubject.create()
    val disposable = (
            if (sessionManager.isSessionActive) {
                addPhotosToAlbum(albumId, photosLinks, network, database, logger)
            } else {
                Completable.error(SessionIsNotInitializedException())
            }
            )
        .doFinally {
            // Freeing the id when the work ends or is disposed lets a later call start a new
            // operation.
            operationBuffer.remove(operationId)
        }
        .subscribeOn(Schedulers.io())
        .subscribeBy(
            onError = {
                logger.logE(AddPhotosToAlbum.TAG, "Operation failed.", it)
                operationBuffer.remove(operationId)
                resultSubject.onError(it)
            },
            onComplete = {
                logger.logI(AddPhotosToAlbum.TAG, "Operation succeeded.")
                operationBuffer.remove(operationId)
                resultSubject.onComplete()
            }
        )

    return AddPhotosToAlbum(operationId, disposable, resultSubject).also {
        operationBuffer[operationId] = it
        // Work on the io thread may finish and run doFinally before the put above. This check
        // drops an entry that would otherwise outlive its job.
        if (resultSubject.hasComplete() || resultSubject.hasThrowable()) {
            operationBuffer.remove(operationId)
        }
        logger.logV(AddPhotosToAlbum.TAG, "Operation created.")
    }
}
