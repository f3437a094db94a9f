/*
 * Builds an operation that edits an album's title, type or viewed state on the server and stores
 * the returned album locally. create reuses any edit operation already in the shared Feature
 * buffer, keyed by TAG alone. Only one edit runs at a time across all albums, and a later caller
 * gets the pending one whatever album and values it passes. The new operation is put in the buffer
 * before the request is subscribed on the io scheduler, and a SerialDisposable lets it be handed
 * out before the real subscription exists. editAlbum compares the requested values with the stored
 * album, skips the network when nothing differs and rejects a switch to the SMART type.
 */
package com.evsatro.sdk.photos.impl.albums.operations

import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.core.session.SessionIsNotInitializedException
import com.evsatro.sdk.core.session.SessionManager
import com.evsatro.sdk.photos.features.Feature
import com.evsatro.sdk.photos.features.albums.data.AlbumItem
import com.evsatro.sdk.photos.features.albums.data.AlbumType
import com.evsatro.sdk.photos.features.albums.exceptions.AlbumNotFoundException
import com.evsatro.sdk.photos.impl.albums.repositories.database.AlbumsDatabaseRepository
import com.evsatro.sdk.photos.impl.albums.repositories.network.AlbumsNetworkRepository
import com.evsatro.sdk.photos.impl.network.blockingGetUnwrap
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.SerialDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.SingleSubject

/**
 * Change album name or its type
 */
data class OperationEditAlbum(
    override val id: String,
    override val disposable: Disposable,
    internal val single: Single<AlbumItem>
) : Feature.Operation {
    companion object {
        internal const val TAG = "EditAlbum"
    }
}

internal fun OperationEditAlbum.Companion.create(
    albumId: String,
    newTitle: String?,
    newType: AlbumType?,
    isViewedByMe: Boolean?,
    network: AlbumsNetworkRepository,
    database: AlbumsDatabaseRepository,
    operationBuffer: Feature,
    sessionManager: SessionManager,
    logger: LoggerWrapper
): OperationEditAlbum {
    logger.logV(TAG, "Start creating an operation")
    var operation: OperationEditAlbum? = operationBuffer.get(TAG) as? OperationEditAlbum
    if (operation == null) {
        val operationCallback = SingleSubject.create<AlbumItem>()
        val rxSingle = if (!sessionManager.isSessionActive()) {
            Single.error<AlbumItem>(SessionIsNotInitializedException())
        } else {
            editAlbum(
                albumId,
                newTitle,
                newType,
                isViewedByMe,
                network,
                database,
                logger
            )
        }
        // Wraps the request with an action that takes the operation out of the buffer
        val disposable = SerialDisposable()
        // Registering before subscribing means the buffer entry exists before any removal on
        // completion can run.
        operation = OperationEditAlbum(TAG, disposable, operationCallback)
        operationBuffer.set(TAG, operation)
        // The result goes into operationCallback, and the buffer entry is cleared on success, on
        // error or when the subscription is disposed.
        disposable.set(rxSingle
            .doFinally { operationBuffer.remove(TAG) }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribeBy(
                onError = {
                    logger.logE(TAG, "Operation failed", it)
                    operationBuffer.remove(TAG)
                    operationCallback.onError(it)
                },
                onSuccess = {
                    logger.logI(TAG, "Operation succeeded")
                    operationBuffer.remove(TAG)
                    operationCallback.onSuccess(it)
                }
            ))
        logger.logV(TAG, "Operation created.")
    } else {
        logger.logV(TAG, "Operation already exist")
    }
    return operation
}

private fun editAlbum(
    albumId: String,
    titleValue: String?,
    albumTypeValue: AlbumType?,
    isViewedByMeValue: Boolean?,
    networkRepository: AlbumsNetworkRepository,
    databaseRepository: AlbumsDatabaseRepository,
    logger: LoggerWrapper
): Single<AlbumItem> {
    return Single.create { emitter ->
        try {
            logger.logI(
                OperationEditAlbum.TAG,
                "Start an operation\n" +
                        "\tnew album name - '${titleValue}'\n" +
                        "\tnew album type - $albumTypeValue\n" +
                        "\tnew album is viewed - $isViewedByMeValue"
            )
            val albumKit = databaseRepository.getAlbumKitById(albumId) ?: throw AlbumNotFoundException(albumId)
            val album = albumKit.album
            // The type is mapped from its backend form, and the album counts as viewed when
            // viewedAt is set.
            val oldAlbumType = AlbumType.fromBackendType(album.type)
            val oldAlbumTitle = album.description
            val oldIsViewedByMe = album.viewedAt != null
            // An unchanged title or type becomes null, so only changed fields are sent.
            val newAlbumType = if (oldAlbumType == albumTypeValue) null else albumTypeValue
            val newAlbumTitle = if (oldAlbumTitle == titleValue) null else titleValue

            // The viewed flag counts as unchanged when the album is viewed and any non-null value
            // is given, or when it is not viewed and null is given. For example, with the same
            // title and type, viewedAt set and isViewedByMe false, the stored album is returned
            // without a request. With viewedAt set and isViewedByMe null, the server is still
            // called.
            if (newAlbumType == null && newAlbumTitle == null &&
                ((oldIsViewedByMe && isViewedByMeValue != null) || (!oldIsViewedByMe && isViewedByMeValue == null))
            ) {
                logger.logV(OperationEditAlbum.TAG, "The new parameters are the same as the old ones. Nothing to change.")
                emitter.onSuccess(albumKit.toAlbumItem())
                return@create
            }

            // This check runs after the no-change test. Asking for SMART on an album that is
            // already SMART gives null here and is not rejected.
            if (newAlbumType == AlbumType.SMART) {
                throw IllegalArgumentException("Client can't change album type to $newAlbumType")
            }

            logger.logV(OperationEditAlbum.TAG, "Create an album on the backend")
            val dto = networkRepository.editAlbum(
                album.linkSelf!!,
                newAlbumTitle,
                newAlbumType,
                isViewedByMeValue,
                parentLogger = logger
            ).blockingGetUnwrap()!!
            // The server's album replaces the stored one, and the refreshed item is emitted.
            emitter.onSuccess(databaseRepository.updateAlbumAndGet(dto))
        } catch (e: Throwable) {
            emitter.onError(e)
        }
    }
}
