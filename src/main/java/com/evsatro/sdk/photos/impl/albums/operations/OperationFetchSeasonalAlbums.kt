/*
 * Refreshes the seasons and favorites smart albums from the network and rewrites them in the local
 * database as one shared background operation. The create extension looks up the operation buffer
 * under a fixed id and returns any operation already stored there, so overlapping callers share
 * one fetch. Otherwise it subscribes fetchAlbums on the io scheduler, stores the new operation,
 * and removes the entry once the fetch ends. Callers watch the outcome through the completable,
 * which is backed by a subject that replays the final completion or error.
 */
package com.evsatro.sdk.photos.impl.albums.operations

import io.reactivex.schedulers.Schedulers
import android.annotation.SuppressLint
import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.core.session.SessionManager
import com.evsatro.sdk.photos.features.Feature
import com.evsatro.sdk.photos.features.albums.data.AlbumItem
import com.evsatro.sdk.photos.features.albums.data.AlbumType
import com.evsatro.sdk.photos.impl.albums.repositories.database.AlbumsDatabaseRepository
import com.evsatro.sdk.photos.impl.albums.repositories.network.AlbumsNetworkRepository
import com.evsatro.sdk.photos.impl.albums.repositories.network.data.AlbumDto
import com.evsatro.sdk.photos.impl.network.blockingGetUnwrap
import com.evsatro.sdk.photos.impl.network.unwrap
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.CompletableSubject
import io.reactivex.Completable
import io.reactivex.disposables.Disposable

/**
 * The disposable cancels the running fetch; the completable reports how it ended.
 */
data class OperationFetchSeasonalAlbums(
    override val id: String,
    override val disposable: Disposable,
    val completable: Completable
) : Feature.Operation {
    companion object
}

private const val OPERATION_ID = "FetchSeasonsAlbumsOperation"
private const val TAG = "FetchAlbumsSeason"

internal fun OperationFetchSeasonalAlbums.Companion.create(
    operationBuffer: Feature,
    network: AlbumsNetworkRepository,
    database: AlbumsDatabaseRepository,
    session: SessionManager,
    logger: LoggerWrapper,
): OperationFetchSeasonalAlbums {
    logger.logV(TAG, "Start creating an operation")

    // A stored entry of another type casts to null, so a new operation is built in its place.
    val operation = operationBuffer.get(OPERATION_ID) as? OperationFetchSeasonalAlbums
    return if (operation == null) {
        // The fetch is subscribed right away, so the subject passes the final event on to anyone
        // who subscribes later.
        val subject = CompletableSubject.create()

        val disposable = fetchAlbums(session, network, database, logger)
            .doFinally { operationBuffer.remove(OPERATION_ID) }
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = {
                    logger.logE(TAG, "Operation failed", it)
                    operationBuffer.remove(OPERATION_ID)
                    subject.onError(it)
                },
                onComplete = {
                    logger.logI(TAG, "Operation succeeded")
                    operationBuffer.remove(OPERATION_ID)
                    subject.onComplete()
                }
            )

        OperationFetchSeasonalAlbums(OPERATION_ID, disposable, subject).apply {
            operationBuffer.set(OPERATION_ID, this)
            // If the fetch ended before set ran, its removals came too early, so the entry is
            // removed here to keep a finished operation out of the buffer.
            if (subject.hasComplete() || subject.hasThrowable()) operationBuffer.remove(OPERATION_ID)
            logger.logV(TAG, "Operation created.")
        }
    } else {
        logger.logV(TAG, "Operation already exist")
        operation
    }
}

/**
 * Runs every step on the subscribing thread and blocks on each network call; the first failure
 * stops the rest and is unwrapped and emitted as the single error.
 */
@SuppressLint("CheckResult")
private fun fetchAlbums(
    sessionManager: SessionManager,
    repo: AlbumsNetworkRepository,
    dbRepo: AlbumsDatabaseRepository,
    logger: LoggerWrapper
) = Completable.create { emitter ->
    val smartAlgorithmItemTypes = listOf(
        AlbumItem.SmartAlgorithm.SEASONS,
        AlbumItem.SmartAlgorithm.FAVORITES
    )

    try {
        sessionManager.checkSessionInitialized()

        logger.logI(TAG, "Start an operation.")

        val seasonalAlbumDtos = getSeasonalAlbums(repo, logger)
        val favoritesAlbumDto = getFavoriteAlbum(repo, logger)

        // The favorites album goes after the seasonal ones, giving the full list of smart albums
        // to write.
        val updatedAlbumDtos = seasonalAlbumDtos + favoritesAlbumDto

        hardSaveAlbums(updatedAlbumDtos, dbRepo, smartAlgorithmItemTypes)

        emitter.onComplete()
    } catch (e: Throwable) {
        emitter.onError(e.unwrap())
    }
}

private fun getFavoriteAlbum(
    repo: AlbumsNetworkRepository,
    logger: LoggerWrapper
): AlbumDto =
    repo.createAndGetFavoriteAlbum(parentLogger = logger).blockingGetUnwrap()

private fun getSeasonalAlbums(
    repo: AlbumsNetworkRepository,
    logger: LoggerWrapper
): List<AlbumDto> {
    // Asks for smart albums of the seasons algorithm, passing 3 as given.
    val albums = repo.getAlbums(
        listOf(AlbumType.SMART),
        listOf(AlbumItem.SmartAlgorithm.SEASONS),
        3,
        logger
    )
    // Concatenates every emitted list of albums into a single list
    return albums.reduce { t1: List<AlbumDto>, t2: List<AlbumDto> -> t1 + t2 }.blockingGet()
}

private fun hardSaveAlbums(
    updatedAlbumDtos: List<AlbumDto>,
    dbRepo: AlbumsDatabaseRepository,
    smartAlgorithmItemTypes: List<AlbumItem.SmartAlgorithm>
) {
    // One transaction covers marking, updating and deleting, so the steps apply together; deleting
    // only after the updates means the call removes whatever albums are still marked by then.
    dbRepo.runInTransaction {
        dbRepo.markAlbumsAsNonExistent(AlbumType.SMART, smartAlgorithmItemTypes)

        updatedAlbumDtos.forEach {
            dbRepo.updateAlbum(it)
        }

        dbRepo.deleteNonExistentAlbums(AlbumType.SMART, smartAlgorithmItemTypes)
    }
}
