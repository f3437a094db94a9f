/*
 * Builds a cancellable operation that removes photos from an album on the server and then in the
 * local database. create first looks for an existing operation in the shared Feature buffer under
 * a key derived from the album id. If there is none, it subscribes the request on the io scheduler
 * and stores the new operation. deletePhotosFromAlbum does the blocking work inside Single.create:
 * it reads the album, sends the delete, refetches the album, updates it locally and removes the
 * photo rows. The outcome is passed to a SingleSubject exposed as single, and the buffer entry is
 * removed when the request ends.
 */
package com.evsatro.sdk.photos.impl.albums.operations

import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.core.session.SessionIsNotInitializedException
import com.evsatro.sdk.core.session.SessionManager
import com.evsatro.sdk.photos.features.Feature
import com.evsatro.sdk.photos.features.albums.data.AlbumItem
import com.evsatro.sdk.photos.features.albums.exceptions.AlbumNotFoundException
import com.evsatro.sdk.photos.impl.albums.repositories.database.AlbumsDatabaseRepository
import com.evsatro.sdk.photos.impl.albums.repositories.network.AlbumsNetworkRepository
import com.evsatro.sdk.photos.impl.albums.utils.ExtensionsKt.getRequiredCoversCount
import com.evsatro.sdk.photos.impl.network.blockingGetUnwrap
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.SingleSubject

/**
 * Remove photos from album
 */
data class OperationDeletePhotos(
    override val id: String,
    override val disposable: Disposable,
    internal val single: Single<AlbumItem>
) : Feature.Operation {
    companion object {
        /**
         * Used both as the log tag and as the prefix of the buffer key.
         */
        internal const val TAG = "DelAlbPh"
    }
}

internal fun OperationDeletePhotos.Companion.create(
    albumId: String,
    photosIds: List<Long>,
    network: AlbumsNetworkRepository,
    database: AlbumsDatabaseRepository,
    operationBuffer: Feature,
    sessionManager: SessionManager,
    logger: LoggerWrapper
): OperationDeletePhotos {
    logger.logV(TAG, "Start creating an operation.")
    // There is one key per album, so a second call for the same album while the first is running
    // returns that operation and does not use its own photosIds.
    val operationId = TAG + albumId
    var operation: OperationDeletePhotos? = operationBuffer.get(operationId) as? OperationDeletePhotos
    if (operation == null) {
        val operationCallback = SingleSubject.create<AlbumItem>()
        // An inactive session still goes through the same subscription, so the error reaches
        // callers through single and is not thrown here.
        val rxSingle = if (!sessionManager.isSessionActive()) {
            Single.error<AlbumItem>(SessionIsNotInitializedException())
        } else {
            deletePhotosFromAlbum(albumId, photosIds, network, database, logger)
        }
        // Wraps the request with an action that takes the operation out of the buffer
        val disposable = rxSingle
            .doFinally { operationBuffer.remove(operationId) }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribeBy(
                onError = {
                    logger.logE(TAG, "Operation failed.", it)
                    operationBuffer.remove(operationId)
                    operationCallback.onError(it)
                },
                onSuccess = {
                    logger.logI(TAG, "Operation succeeded.")
                    operationBuffer.remove(operationId)
                    operationCallback.onSuccess(it)
                }
            )
        operation = OperationDeletePhotos(operationId, disposable, operationCallback)
        operationBuffer.set(operationId, operation)
        // The request runs on another thread and may finish before the set above, so its own
        // removal would run first. In that case the finished entry is removed here.
        if (operationCallback.hasValue() || operationCallback.hasThrowable()) {
            operationBuffer.remove(operationId)
        }
        logger.logV(TAG, "Operation created.")
    } else {
        logger.logV(TAG, "Operation already exist. Return existed operation.")
    }
    return operation
}

private fun deletePhotosFromAlbum(
    albumId: String,
    photosIds: List<Long>,
    networkRepository: AlbumsNetworkRepository,
    databaseRepository: AlbumsDatabaseRepository,
    logger: LoggerWrapper
): Single<AlbumItem> {
    return Single.create { emitter ->
        try {
            logger.logI(OperationDeletePhotos.TAG, "Start an operation. Album id - '${albumId}'. Photo count - ${photosIds.size}")
            val kit = databaseRepository.getAlbumById(albumId) ?: throw AlbumNotFoundException(albumId)
            // Converting to a set drops duplicate links before they are sent.
            val photosSelfLink = databaseRepository.getPhotosSelfLinksByIds(photosIds).toHashSet()
            networkRepository
                .deletePhotosFromAlbum(kit.linkOperations!!, photosSelfLink.toList(), logger)
                .blockingAwait()
            // Refetches the album from the server so the local copy reflects the deletion.
            val dto = networkRepository.getAlbumBySelfLink(kit.linkSelf!!, getRequiredCoversCount(kit), logger).blockingGetUnwrap()
            val albumItem = databaseRepository.updateAlbumAndGet(dto!!)
            databaseRepository.deletePhotosFromAlbum(albumId, photosIds)
            emitter.onSuccess(albumItem)
        } catch (e: Throwable) {
            // Every failure, including a missing album or a null link, is delivered as the
            // single's error.
            emitter.onError(e)
        }
    }
}
