/*
 * Shares an album by creating its shared link on the backend, optionally adding collaborators, and
 * storing the outcome in the local database. The companion factory either returns the operation
 * already held in the shared buffer or starts a new one. A new one builds the work Single,
 * subscribes to it on the IO scheduler straight away, and forwards the outcome into a
 * SingleSubject that callers observe. The operation stays in the buffer under its key until the
 * work ends, and shareAlbum runs every backend and database step blockingly inside Single.create.
 */
package com.evsatro.sdk.photos.features.share.operations

import com.evsatro.sdk.photos.features.Feature
import com.evsatro.sdk.photos.features.share.data.ShareOperationResult
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.SerialDisposable
import com.evsatro.sdk.core.exceptions.share.SharedLinkNotFoundException
import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.core.session.SessionIsNotInitializedException
import com.evsatro.sdk.core.session.SessionManager
import com.evsatro.sdk.photos.features.albums.exceptions.AlbumNotFoundException
import com.evsatro.sdk.photos.features.share.data.SharedLinkItem
import com.evsatro.sdk.photos.features.share.repositories.database.ShareDatabaseRepository
import com.evsatro.sdk.photos.features.share.repositories.database.data.SharedLinkMetaDto
import com.evsatro.sdk.photos.features.share.repositories.network.ShareNetworkRepository
import com.evsatro.sdk.photos.features.share.repositories.network.data.AddingCollaboratorsResult
import com.evsatro.sdk.photos.features.share.repositories.network.data.SharedLink
import com.evsatro.sdk.photos.features.share.repositories.network.data.SharedLinkConfigurationBody
import com.evsatro.sdk.photos.features.share.utils.ExtensionsKt.toSharedLinkItem
import com.evsatro.sdk.photos.impl.network.blockingGetUnwrap
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.SingleSubject

/**
 * Handle for a running share: single is the subject carrying the result, and disposable holds the
 * subscription that does the work.
 */
data class OperationShareAlbum(
    override val id: String,
    override val disposable: Disposable,
    val albumId: String,
    val single: Single<ShareOperationResult>
) : Feature.Operation {
    companion object {
        const val TAG = "ShareAlbum"
    }
}

private const val TAG = "ShareAlbum"

internal fun OperationShareAlbum.Companion.create(
    albumId: String,
    configuration: SharedLinkItem.Configuration,
    networkRepository: ShareNetworkRepository,
    databaseRepository: ShareDatabaseRepository,
    operationBuffer: Feature,
    sessionManager: SessionManager,
    logger: LoggerWrapper,
): OperationShareAlbum {
    logger.logV(TAG, "Start creating an operation")

    // The key is the fixed TAG rather than the album id, so while any share is in flight, a call
    // for a different albumId gets back that same operation.
    val operation = operationBuffer.get(TAG)

    if (operation is OperationShareAlbum) {
        logger.logV(TAG, "Operation already exist. Return an existing operation.")
        return operation
    }

    // A SingleSubject keeps its terminal event, so callers who subscribe after the work has
    // finished still receive the result or error.
    val subject = SingleSubject.create<ShareOperationResult>()
    // The session is checked once, here; if it is inactive, the chain still runs and delivers
    // SessionIsNotInitializedException through the subject.
    val single = if (sessionManager.isSessionActive()) {
        shareAlbum(albumId, configuration, networkRepository, databaseRepository, logger)
    } else {
        Single.error(SessionIsNotInitializedException())
    }
    val disposable = SerialDisposable()
    val operation2 = OperationShareAlbum(TAG, disposable, albumId, subject)
    // The operation is registered before the subscription starts, so a create call made while the
    // work runs finds it instead of starting a second share.
    operationBuffer.set(TAG, operation2)
    // Subscribing here starts the work at once, whether or not anyone subscribes to the returned
    // single; disposing the SerialDisposable cancels it.
    disposable.set(single
        .doFinally { operationBuffer.remove(TAG) }
        .subscribeOn(Schedulers.io())
        .subscribeBy(
            onError = {
                logger.logE(TAG, "Operation failed", it)
                operationBuffer.remove(TAG)
                subject.onError(it)
            },
            onSuccess = {
                logger.logI(TAG, "Operation succeeded")
                operationBuffer.remove(TAG)
                subject.onSuccess(it)
            },
        ))

    logger.logV(TAG, "Operation created")
    return operation2
}

private fun shareAlbum(
    albumId: String,
    configuration: SharedLinkItem.Configuration,
    networkRepository: ShareNetworkRepository,
    databaseRepository: ShareDatabaseRepository,
    logger: LoggerWrapper,
): Single<ShareOperationResult> {
    // Every step blocks the IO thread the chain was subscribed on, and any throwable from
    // validation, lookups or network calls becomes onError through the catch at the end.
    return Single.create<ShareOperationResult> { emitter ->
        try {
            // The password is printed only when it is null or empty; any other value is logged as
            // ***.
            logger.logI(
                TAG,
                "Start an operation\n" +
                        "   album id - '$albumId'\n" +
                        "   shared link configuration:\n" +
                        "       type - ${configuration.type}\n" +
                        "       password - ${if (configuration.password.isNullOrEmpty()) configuration.password else "***"}\n" +
                        "       expires - '${configuration.expires}'\n" +
                        "       permission - ${configuration.permission?.name}\n" +
                        "       collaborator number - ${configuration.collaborators?.size ?: 0}\n " +
                        ""
            )
            configuration.isValidForCreate(true)

            logger.logV(TAG, "Getting album entity from database")
            // A missing album stops the operation with AlbumNotFoundException before any network
            // call.
            val album = databaseRepository.getAlbumById(albumId) ?: throw AlbumNotFoundException(albumId)

            // The password is only sent for password-protected links
            val body = SharedLinkConfigurationBody(
                configuration.type?.value,
                if (!configuration.password.isNullOrBlank() && configuration.type == SharedLinkItem.Type.PASSWORD_PROTECTED) {
                    configuration.password
                } else {
                    null
                },
                if (!configuration.expires.isNullOrBlank()) configuration.expires else null,
                configuration.permission?.value,
            )

            logger.logV(TAG, "Force create shared link for album")
            val sharedLink: SharedLink = networkRepository
                .forceCreateSharedLink(album.linkSetShared!!, body, logger)
                .blockingGetUnwrap()

            val collaboratorsResult: AddingCollaboratorsResult?
            val actualSharedLink: SharedLink
            // Collaborators are added only for LIST_OF_USERS links with a non-empty list. The link
            // is then fetched again through its self href, and a missing href fails with
            // SharedLinkNotFoundException.
            if (configuration.type == SharedLinkItem.Type.LIST_OF_USERS && !configuration.collaborators.isNullOrEmpty()) {
                collaboratorsResult = networkRepository
                    .addCollaborators(albumId, configuration.collaborators, logger)
                    .blockingGetUnwrap()

                logger.logV(TAG, "Getting actual sharedLink from backend")
                val href = sharedLink.links.self?.href
                    ?: throw SharedLinkNotFoundException("Self link not found!")
                actualSharedLink = networkRepository.getSharedLink(href, logger).blockingGetUnwrap()
            } else {
                actualSharedLink = sharedLink
                collaboratorsResult = null
            }

            // Only collaborators the backend accepted are stored; without the collaborator step
            // the stored list is empty.
            databaseRepository.updateSharedLinks(
                true,
                listOf(
                    SharedLinkMetaDto(
                        albumId,
                        actualSharedLink,
                        collaboratorsResult?.successfulCollaborators ?: emptyList()
                    )
                ),
                logger
            )

            // With collaborators, the result reports the number requested, the number accepted and
            // the caught exceptions; for example, 5 requested and 4 accepted gives 5 and 4.
            val result = if (collaboratorsResult != null) {
                ShareOperationResult(
                    toSharedLinkItem(actualSharedLink.toSharedLinkEntity(albumId)),
                    collaboratorsResult.totalCollaboratorCount,
                    collaboratorsResult.successfulCollaborators.size,
                    collaboratorsResult.caughtExceptions
                )
            } else {
                // For any other case, configured collaborators are counted but never sent. For
                // example, a non-LIST_OF_USERS link configured with 3 collaborators reports 3
                // total, 0 added and no errors.
                ShareOperationResult(
                    toSharedLinkItem(sharedLink.toSharedLinkEntity(albumId)),
                    configuration.collaborators?.size ?: 0,
                    0,
                    emptyList()
                )
            }
            emitter.onSuccess(result)
        } catch (e: Throwable) {
            emitter.onError(e)
        }
    }
}
