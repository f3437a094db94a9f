/*
 * Fetches every album shared with the current user, merges the lists the network emits into one,
 * and replaces the stored shared-with-me albums with it in a single database transaction. create
 * keeps at most one such operation in the Feature buffer under a fixed key, and a second call
 * returns the stored one while it is held. A new operation runs the work on the io scheduler and
 * forwards the result to a CompletableSubject, which callers observe through completable. The
 * buffer entry is removed on success, on failure and in doFinally, so the next call after
 * completion starts a fresh sync.
 */
package com.evsatro.sdk.photos.impl.albums.operations

import android.annotation.SuppressLint
import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.core.session.SessionManager
import com.evsatro.sdk.photos.features.Feature
import com.evsatro.sdk.photos.impl.albums.repositories.database.AlbumsDatabaseRepository
import com.evsatro.sdk.photos.impl.albums.repositories.network.AlbumsNetworkRepository
import com.evsatro.sdk.photos.impl.albums.repositories.network.data.AlbumDto
import com.evsatro.sdk.photos.impl.network.unwrap
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.CompletableSubject

private const val TAG = "FetchAlbShWithMe"
/**
 * The fixed id is also the buffer key, so at most one operation can be stored under it.
 */
private const val OPERATION_ID = TAG

private fun removeOperation(feature: Feature) {
    feature.remove(OPERATION_ID)
}

private fun mergeAlbumLists(
    first: List<AlbumDto>, second: List<AlbumDto>
): List<AlbumDto> {
    return first + second
}

private fun syncSharedWithMeAlbums(
    session: SessionManager,
    logger: LoggerWrapper,
    network: AlbumsNetworkRepository,
    database: AlbumsDatabaseRepository,
    emitter: io.reactivex.CompletableEmitter,
) {
    try {
        session.checkSessionInitialized()
        logger.logI(OPERATION_ID, "Start an operation.")

        // joins all emitted album lists into a single one
        val albums = network.getAlbumsSharedWithMe(logger).reduce { t1, t2 -> mergeAlbumLists(t1, t2) }.blockingGet()!!
        hardSaveAlbums(albums, database)

        emitter.onComplete()

    } catch (t: Throwable) {
        // Failures go to the emitter rather than propagating, including the session check failing
        // before any network call.
        emitter.onError(t.unwrap())
    }
}

class OperationFetchAlbumsSharedWithMe(
    override val id: String,
    override val disposable: io.reactivex.disposables.Disposable,
    val completable: io.reactivex.Completable,
) : Feature.Operation {
    /**
     * The empty companion lets create be called as OperationFetchAlbumsSharedWithMe.create(...).
     */
    companion object
}

internal fun OperationFetchAlbumsSharedWithMe.Companion.create(
    network: AlbumsNetworkRepository,
    database: AlbumsDatabaseRepository,
    operationBuffer: Feature,
    session: SessionManager,
    logger: LoggerWrapper,
): OperationFetchAlbumsSharedWithMe {
    logger.logV(OPERATION_ID, "Start creating an operation")

    // takeIf lets the cast run only on a matching type; any other entry under this key gives null
    // and is overwritten below.
    val operation = operationBuffer[OPERATION_ID]?.takeIf { it is OperationFetchAlbumsSharedWithMe }
            as OperationFetchAlbumsSharedWithMe?

    val op = operation ?: run {
        val subject = CompletableSubject.create()
        val d = fetchAlbums(
            session, network, database, logger,
        ).doFinally { removeOperation(operationBuffer) }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribeBy(onError = {
                logger.logE(OPERATION_ID, "Operation failed", it)
                removeOperation(operationBuffer)
                subject.onError(it)
            }, onComplete = {
                logger.logI(OPERATION_ID, "Operation succeeded")
                removeOperation(operationBuffer)
                subject.onComplete()
            })
        OperationFetchAlbumsSharedWithMe(
            id = OPERATION_ID,
            disposable = d,
            completable = subject,
        ).also {
            operationBuffer[it.id] = it
            // If the work finished before the operation was stored, the callbacks' removals ran
            // too early, so the finished operation is dropped here instead of staying in the
            // buffer.
            if (subject.hasComplete() || subject.hasThrowable()) removeOperation(operationBuffer)
            logger.logV(OPERATION_ID, "Operation created")
        }
    }
    if (operation != null) logger.logV(OPERATION_ID, "Operation already exist")
    return op
}

@SuppressLint("CheckResult")
private fun fetchAlbums(
    session: SessionManager,
    network: AlbumsNetworkRepository,
    database: AlbumsDatabaseRepository,
    logger: LoggerWrapper,
): io.reactivex.Completable {
    // Nothing runs until subscription, and subscribeOn in create moves the blocking calls off the
    // caller's thread.
    return io.reactivex.Completable.create { emitter ->
        syncSharedWithMeAlbums(session, logger, network, database, emitter)
    }
}

private fun hardSaveAlbums(list: List<AlbumDto>, database: AlbumsDatabaseRepository) {
    // In the transaction, all stored shared albums are marked, each received album is updated, and
    // whatever is still marked is deleted, so readers never see the half-done state.
    database.runInTransaction {
        database.markAlbumsSharedWithMeAsNonExistent()
        list.forEach { dto -> database.updateAlbum(dto, true) }
        database.deleteNonExistentAlbumsSharedWithMe()
    }
}
