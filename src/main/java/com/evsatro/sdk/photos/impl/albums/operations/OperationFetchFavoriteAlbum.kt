/*
 * Creates or reuses one operation that asks the network for the device's favorite album and writes
 * it to the album database. It uses the same pattern as the shared-albums operation. The buffer
 * keeps one entry under TAG, the work runs on the io scheduler, and the outcome is forwarded to a
 * CompletableSubject. The entry is removed on either outcome, so a finished operation is never
 * returned again.
 */
package com.evsatro.sdk.photos.impl.albums.operations

import com.evsatro.sdk.photos.features.Feature
import io.reactivex.schedulers.Schedulers
import android.annotation.SuppressLint
import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.core.session.SessionManager
import com.evsatro.sdk.photos.impl.albums.repositories.database.AlbumsDatabaseRepository
import com.evsatro.sdk.photos.impl.albums.repositories.network.AlbumsNetworkRepository
import com.evsatro.sdk.photos.impl.network.blockingGetUnwrap
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.CompletableSubject
import io.reactivex.Completable

/**
 * As a data class, two instances with the same id, disposable and completable compare equal.
 */
data class OperationFetchFavoriteAlbum(
    override val id: String,
    override val disposable: io.reactivex.disposables.Disposable,
    val completable: io.reactivex.Completable,
) : Feature.Operation {
    companion object
}

private const val TAG = "FetchFavoriteAlbum"

internal fun OperationFetchFavoriteAlbum.Companion.create(
    deviceId: Int,
    network: AlbumsNetworkRepository,
    database: AlbumsDatabaseRepository,
    operationBuffer: Feature,
    session: SessionManager,
    logger: LoggerWrapper,
): OperationFetchFavoriteAlbum {
    logger.logI(TAG, "Start update favorite album.")

    // as? yields null for a missing entry or one of another type, and either case starts a new
    // operation.
    val operation = operationBuffer.get(TAG) as? OperationFetchFavoriteAlbum
    return if (operation == null) {
        val subject = CompletableSubject.create()
        // Subscribing here starts the fetch at once, and the disposable is stored so the operation
        // can be cancelled through it.
        val disposable = fetchAlbum(deviceId, session, network, database, logger)
            .doFinally { operationBuffer.remove(TAG) }
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = {
                    logger.logE(TAG, "Operation failed.", it)
                    operationBuffer.remove(TAG)
                    subject.onError(it)
                },
                onComplete = {
                    logger.logI(TAG, "Operation succeeded.")
                    operationBuffer.remove(TAG)
                    subject.onComplete()
                }
            )

        OperationFetchFavoriteAlbum(TAG, disposable, subject).apply {
            operationBuffer.set(TAG, this)
            // This covers completion before set ran, when the callbacks' removals found nothing to
            // remove.
            if (subject.hasComplete() || subject.hasThrowable()) operationBuffer.remove(TAG)
            logger.logI(TAG, "Operation created.")
        }
    } else {
        logger.logI(TAG, "Operation already exist. Return existed operation.")
        operation
    }
}

@SuppressLint("CheckResult")
private fun fetchAlbum(
    deviceId: Int,
    sessionManager: SessionManager,
    repo: AlbumsNetworkRepository,
    dbRepo: AlbumsDatabaseRepository,
    logger: LoggerWrapper,
) = Completable.create { emitter ->
    try {
        sessionManager.checkSessionInitialized()
        logger.logI(TAG, "Start an operation.")

        // The fetched album is the single record written, and a null result makes !! throw into
        // the catch.
        val album = repo.createAndGetFavoriteAlbum(deviceId, logger).blockingGetUnwrap()!!
        dbRepo.updateAlbum(album)
        emitter.onComplete()
    } catch (e: Throwable) {
        // The throwable is passed on as caught, without the unwrap the shared-albums operation
        // applies.
        emitter.onError(e)
    }
}
