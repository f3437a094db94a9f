/*
 * Fetches the shared link of a locally stored album on the io scheduler, saves it, and hands the
 * result to callers through a SingleSubject wrapped in OperationFetchSharedLink. The album must
 * already be in the database and carry a linkShare. The network response is turned into an entity,
 * stored, and converted to a SharedLinkItem. While the fetch runs, the operation sits in the
 * shared buffer, so repeated calls for the same album reuse it.
 */
package com.evsatro.sdk.photos.features.share.operations

import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.core.session.SessionManager
import com.evsatro.sdk.photos.features.Feature
import com.evsatro.sdk.photos.features.albums.exceptions.AlbumNotFoundException
import com.evsatro.sdk.photos.features.share.data.SharedLinkItem
import com.evsatro.sdk.photos.features.share.repositories.database.ShareDatabaseRepository
import com.evsatro.sdk.photos.features.share.repositories.network.ShareNetworkRepository
import com.evsatro.sdk.photos.features.share.utils.ExtensionsKt.toSharedLinkItem
import com.evsatro.sdk.photos.impl.network.blockingGetUnwrap
import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.SingleSubject

/**
 * Reuses the buffered operation for this albumId, so only one fetch per album runs at a time.
 */
fun OperationFetchSharedLink.Companion.create(
    albumId: String,
    networkRepository: ShareNetworkRepository,
    databaseRepository: ShareDatabaseRepository,
    operationBuffer: Feature,
    sessionManager: SessionManager,
    logger: LoggerWrapper
): OperationFetchSharedLink {
    logger.logV(OperationFetchSharedLink.TAG, "Start creating an operation")
    // No separator is added: TAG "FetchSharedLink" plus albumId "42" gives "FetchSharedLink42".
    val operationId = "${OperationFetchSharedLink.TAG}$albumId"
    return (operationBuffer[operationId] as? OperationFetchSharedLink)?.also {
        logger.logV(
            OperationFetchSharedLink.TAG,
            "Operation already exist. Return an existing operation."
        )
    } ?: run {
        val subject = SingleSubject.create<SharedLinkItem>()

        val disposable =
            Single.create<SharedLinkItem> { emitter ->
                try {
                    sessionManager.checkSessionInitialized()
                    logger.logI(OperationFetchSharedLink.TAG, "Start an operation")
                    // A missing album, or one without linkShare, fails the operation through the
                    // catch before any network request is made.
                    val album = databaseRepository.getAlbumById(albumId) ?: throw AlbumNotFoundException(
                        albumId
                    )
                    val linkShare = album.linkShare ?: throw IllegalArgumentException(
                        "The album was not shared"
                    )

                    val result = networkRepository.getSharedLink(linkShare, logger).blockingGetUnwrap()
                    val sharedLinkEntity = result.toSharedLinkEntity(albumId)

                    databaseRepository.updateSharedLink(sharedLinkEntity)

                    // The item is built from the entity that was just saved, so callers get the
                    // same data that was stored.
                    emitter.onSuccess(toSharedLinkItem(sharedLinkEntity))
                } catch (e: Throwable) {
                    emitter.onError(e)
                }
            }
                .doFinally {
                    operationBuffer.remove(operationId)
                }
                .subscribeOn(Schedulers.io())
                .subscribeBy(
                    {
                        logger.logE(OperationFetchSharedLink.TAG, "Operation failed", it)
                        // The entry is removed before the subject is notified, so a subscriber
                        // that calls create in reaction starts a new fetch instead of getting this
                        // finished one.
                        operationBuffer.remove(operationId)
                        subject.onError(it)
                    },
                    {
                        logger.logI(OperationFetchSharedLink.TAG, "Operation succeeded")
                        operationBuffer.remove(operationId)
                        subject.onSuccess(it)
                    },
                )

        val operation = OperationFetchSharedLink(
            operationId,
            disposable,
            subject
        )
        operationBuffer[operationId] = operation
        // If the background work ended before the put, its removals already ran; this check drops
        // the stale entry.
        if (subject.hasValue() || subject.hasThrowable()) {
            operationBuffer.remove(operationId)
        }
        logger.logV(OperationFetchSharedLink.TAG, "Operation created")
        operation
    }
}
