/*
 * Refreshes one album's photo list and its album record from the network into the local database,
 * as an operation that callers can share. create either returns the OperationFetchAlbumContent
 * already stored in the Feature buffer under TAG, or subscribes new work on the io scheduler and
 * relays the outcome through a CompletableSubject. The work marks the album's photo references,
 * adds every item from the network stream, deletes the leftovers and then updates the album
 * record. Each way of finishing removes the operation from the buffer, so the next create call
 * starts a new fetch.
 */
package com.evsatro.sdk.photos.impl.albums.operations

import android.annotation.SuppressLint
import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.core.session.SessionManager
import com.evsatro.sdk.photos.features.Feature
import com.evsatro.sdk.photos.features.albums.exceptions.AlbumNotFoundException
import com.evsatro.sdk.photos.impl.albums.repositories.database.AlbumsDatabaseRepository
import com.evsatro.sdk.photos.impl.albums.repositories.network.AlbumsNetworkRepository
import com.evsatro.sdk.photos.impl.albums.utils.ExtensionsKt.getRequiredCoversCount
import com.evsatro.sdk.photos.impl.database.entities.albums.EntityAlbum
import com.evsatro.sdk.photos.impl.network.blockingGetUnwrap
import com.evsatro.sdk.photos.impl.network.data.MediaItemDto
import com.evsatro.sdk.photos.impl.network.unwrap
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.CompletableSubject

private fun Feature.removeFetchAlbumContentOperation() {
    remove(TAG)
}

/**
 * Nothing runs until the Completable is subscribed; the blocking work then runs on the subscribing
 * thread, which create sets to the io scheduler.
 */
@SuppressLint("CheckResult")
private fun fetchAlbumContent(
    albumId: String,
    session: SessionManager,
    network: AlbumsNetworkRepository,
    database: AlbumsDatabaseRepository,
    logger: LoggerWrapper
): Completable = Completable.create { emitter ->
    runFetchAlbumContent(session, logger, albumId, database, network, emitter)
}

private fun runFetchAlbumContent(
    session: SessionManager,
    logger: LoggerWrapper,
    albumId: String,
    database: AlbumsDatabaseRepository,
    network: AlbumsNetworkRepository,
    emitter: CompletableEmitter
) = try {
    session.checkSessionInitialized()
    logger.logI(TAG, "Start an operation.")

    // Only the exact id string "favorite_album_id" sends both the content fetch and the album
    // refresh to the favorite endpoints.
    val isFavorite = albumId == "favorite_album_id"

    // An unknown id fails before any database change; this exception, like any other, reaches the
    // catch below and goes to onError after unwrap.
    val album = database.getAlbumById(albumId) ?: throw AlbumNotFoundException(albumId)
    // References still marked as not existing after the refill are deleted below
    database.markAlbumPhotosReferencesAsNotExists(albumId)

    val albumContent =
        createAlbumContentObservable(album, network, logger, isFavorite)
    // Blocks this thread until the observable ends and adds each emitted list in order; an error
    // partway through keeps the lists already added and skips the cleanup below.
    albumContent.blockingForEach {
        database.addPhotosToAlbum(albumId, it)
    }
    database.deleteNonExistentAlbumsPhotoReferences(albumId)

    val albumDto =
        if (isFavorite) network.createAndGetFavoriteAlbum(parentLogger = logger).blockingGetUnwrap()
        else network.getAlbumBySelfLink(album.linkSelf!!, getRequiredCoversCount(album), logger)
            .blockingGetUnwrap()
    database.updateAlbumAndGet(albumDto)

    emitter.onComplete()
} catch (e: Throwable) {
    emitter.onError(e.unwrap())
}

private fun createAlbumContentObservable(
    album: EntityAlbum,
    network: AlbumsNetworkRepository,
    logger: LoggerWrapper,
    isFavorite: Boolean
): io.reactivex.Observable<List<MediaItemDto>> {
    val albumContent =
        if (isFavorite) network.getFavoriteAlbumContent(logger)
        else network.getAlbumContent(album.linkItems!!, logger)
    return albumContent
}


internal fun OperationFetchAlbumContent.Companion.create(
    albumId: String,
    network: AlbumsNetworkRepository,
    database: AlbumsDatabaseRepository,
    operationBuffer: Feature,
    session: SessionManager,
    logger: LoggerWrapper,
) = logger.run {
    logV(TAG, "Start creating an operation.")
    // The buffer key is the constant TAG, so an existing fetch is returned whatever albumId it was
    // started for.
    operationBuffer[TAG]
        ?.let { if (it is OperationFetchAlbumContent) it else null }
        ?.also {
            logV(TAG, "Operation already exist. Return existed operation.")
        }
        ?: CompletableSubject.create().let { completableSubject ->
            com.evsatro.sdk.photos.impl.albums.operations.OperationFetchAlbumContent(
                id = TAG,
                disposable = fetchAlbumContent(
                    albumId,
                    session,
                    network,
                    database,
                    logger,
                ).doFinally { operationBuffer.removeFetchAlbumContentOperation() }
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .subscribeBy(
                        onError = {
                            logE(TAG, "Operation failed.", it)
                            operationBuffer.removeFetchAlbumContentOperation()
                            completableSubject.onError(it)
                        },
                        onComplete = {
                            logI(TAG, "Operation succeeded.")
                            operationBuffer.removeFetchAlbumContentOperation()
                            completableSubject.onComplete()
                        }
                    ),
                completable = completableSubject
            ).apply {
                // The operation is registered only after subscribing, so a fetch that already
                // finished on the io thread had nothing to remove; the check below removes the
                // entry in that case.
                operationBuffer[id] = this
                if (completableSubject.hasComplete() || completableSubject.hasThrowable()) {
                    operationBuffer.removeFetchAlbumContentOperation()
                }
                logV(TAG, "Operation created.")
            }
        }
}

private const val TAG = "FetchAlbContent"
