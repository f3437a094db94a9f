/*
 * Syncs the stored albums for a set of album types with the network, as an operation that callers
 * can share. create reuses an OperationFetchAlbums found in the Feature buffer under TAG, or
 * subscribes a new sync on the io scheduler and relays its outcome through a CompletableSubject.
 * The sync fetches PLACE albums apart from all other types and joins both results. It then
 * replaces the stored albums of those types in one database transaction.
 */
package com.evsatro.sdk.photos.impl.albums.operations

import com.evsatro.sdk.photos.features.Feature
import io.reactivex.Completable
import io.reactivex.disposables.Disposable
import android.annotation.SuppressLint
import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.core.session.SessionManager
import com.evsatro.sdk.photos.features.albums.data.AlbumType
import com.evsatro.sdk.photos.impl.albums.repositories.database.AlbumsDatabaseRepository
import com.evsatro.sdk.photos.impl.albums.repositories.network.AlbumsNetworkRepository
import com.evsatro.sdk.photos.impl.albums.repositories.network.data.AlbumDto
import com.evsatro.sdk.photos.impl.albums.utils.ExtensionsKt.replaceFakeBackendTypes
import com.evsatro.sdk.photos.impl.network.unwrap
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.CompletableSubject

data class OperationFetchAlbums(
    override val id: String,
    override val disposable: Disposable,
    val completable: Completable,
) : Feature.Operation {
    companion object
}

private const val TAG = "FetchAlbums"

private fun removeOperation(feature: Feature) {
    feature.remove(TAG)
}

/**
 * Plain concatenation: the order is kept and duplicates are not removed.
 */
private fun mergeAlbumLists(
    first: List<AlbumDto>, second: List<AlbumDto>
): List<AlbumDto> {
    return first + second
}

private fun syncAlbums(
    session: SessionManager,
    logger: LoggerWrapper,
    albumTypes: List<AlbumType>,
    network: AlbumsNetworkRepository,
    database: AlbumsDatabaseRepository,
    emitter: io.reactivex.CompletableEmitter
) {
    try {
        session.checkSessionInitialized()
        logger.logI(TAG, "Start an operation.")

        // Repeated PLACE entries collapse to one; with PLACE twice plus one other type, places are
        // requested with [PLACE] and the rest with the other type alone.
        val placeType = albumTypes.firstOrNull { it == AlbumType.PLACE }
        val placeTypes = placeType?.let { listOf(placeType) } // chunk for places
        val restTypes = albumTypes.filterNot { it == AlbumType.PLACE } // chunk for other album types

        // An empty restTypes skips the network and gives an empty list.
        var albumList = fetchAlbums(restTypes, network, logger)
        val places = placeTypes?.let { fetchAlbums(it, network, logger) }
        // Place albums are appended after all the other albums.
        if (places != null) albumList = mergeAlbumLists(albumList, places)

        // This runs only after both fetches succeed, so a network failure leaves the database
        // unchanged.
        hardSaveAlbums(albumList, database, albumTypes)
        emitter.onComplete()

    } catch (t: Throwable) {
        emitter.onError(t.unwrap())
    }
}

internal fun OperationFetchAlbums.Companion.create(
    albumTypes: List<AlbumType>,
    network: AlbumsNetworkRepository,
    database: AlbumsDatabaseRepository,
    operationBuffer: Feature,
    session: SessionManager,
    logger: LoggerWrapper,
): OperationFetchAlbums {
    logger.logI(TAG, "Start creating an operation.")

    // Reuse depends on TAG alone, so a sync that is still running is returned even if it was
    // created with different albumTypes.
    val operation = operationBuffer[TAG]?.takeIf { it is OperationFetchAlbums }
            as OperationFetchAlbums?

    val op = operation ?: run {
        val subject = CompletableSubject.create()
        val d = fetchAlbums(
            albumTypes, session, network, database, logger
        ).doFinally { removeOperation(operationBuffer) }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribeBy(onError = {
                logger.logE(TAG, "Operation failed.", it)
                removeOperation(operationBuffer)
                subject.onError(it)
            }, onComplete = {
                logger.logI(TAG, "Operation succeeded.")
                removeOperation(operationBuffer)
                subject.onComplete()
            })
        OperationFetchAlbums(TAG, d, subject).also {
            operationBuffer[it.id] = it
            // The entry is added after subscribing; if the sync already finished, its removal came
            // before this insert, so the entry is removed again here.
            if (subject.hasComplete() || subject.hasThrowable()) removeOperation(operationBuffer)
            logger.logI(TAG, "Operation created.")
        }
    }
    if (operation != null) logger.logI(TAG, "Operation already exist. Return existed operation.")
    return op
}

/**
 * This overload wraps syncAlbums in a Completable that does nothing until subscribed; the overload
 * below, which returns a list, does the blocking network fetch.
 */
@SuppressLint("CheckResult")
private fun fetchAlbums(
    albumTypes: List<AlbumType>,
    session: SessionManager,
    network: AlbumsNetworkRepository,
    database: AlbumsDatabaseRepository,
    logger: LoggerWrapper,
): io.reactivex.Completable {
    return Completable.create { emitter ->
        syncAlbums(session, logger, albumTypes, network, database, emitter)
    }
}

private fun fetchAlbums(
    albumTypes: List<AlbumType>,
    network: AlbumsNetworkRepository,
    logger: LoggerWrapper,
): List<AlbumDto> {

    if (albumTypes.isEmpty()) return emptyList()

    // joins all emitted album lists into a single one
    return getAlbums(network, logger, albumTypes).reduce { t1, t2 -> mergeAlbumLists(t1, t2) }
        .blockingGet()
}

private fun getAlbums(
    network: AlbumsNetworkRepository,
    logger: LoggerWrapper,
    restTypes: List<AlbumType>,
): io.reactivex.Observable<List<AlbumDto>> {
    return network.getAlbums(restTypes, null, 1, logger)
}

private fun hardSaveAlbums(list: List<AlbumDto>, database: AlbumsDatabaseRepository, albumTypes: List<AlbumType>) {
    // Inside one transaction, albums of the types returned by replaceFakeBackendTypes are marked
    // non-existent, each fetched album is updated, and any album still marked is deleted.
    database.runInTransaction {
        replaceFakeBackendTypes(albumTypes).let { albumTypesReplaced->
            database.markAlbumsAsNonExistent(albumTypesReplaced)
            list.forEach { dto -> database.updateAlbum(dto) }
            database.deleteNonExistentAlbums(albumTypesReplaced)
        }
    }
}
