/*
 * Shares a set of photos by creating a temporary album for them, creating a shared link for it on
 * the backend, optionally inviting collaborators, and saving the link to the database. create is
 * the entry point; it keeps at most one running share under a fixed key in the operation buffer
 * and returns it again to any later caller. The work in sharePhotos runs on the io scheduler, and
 * its outcome is passed to a SingleSubject that callers subscribe to. The buffer entry is removed
 * when the work ends, so the next call starts fresh work.
 */
package com.evsatro.sdk.photos.features.share.operations

import com.evsatro.sdk.photos.features.Feature
import com.evsatro.sdk.photos.features.share.data.ShareOperationResult
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import com.evsatro.sdk.core.exceptions.share.SharedLinkNotFoundException
import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.core.session.SessionIsNotInitializedException
import com.evsatro.sdk.core.session.SessionManager
import com.evsatro.sdk.photos.features.albums.Albums
import com.evsatro.sdk.photos.features.albums.data.AlbumType
import com.evsatro.sdk.photos.features.albums.exceptions.AlbumNotFoundException
import com.evsatro.sdk.photos.features.share.data.SharedLinkItem
import com.evsatro.sdk.photos.features.share.repositories.database.ShareDatabaseRepository
import com.evsatro.sdk.photos.features.share.repositories.database.data.SharedLinkMetaDto
import com.evsatro.sdk.photos.features.share.repositories.network.ShareNetworkRepository
import com.evsatro.sdk.photos.features.share.repositories.network.data.SharedLinkConfigurationBody
import com.evsatro.sdk.photos.features.share.utils.ExtensionsKt.toSharedLinkItem
import com.evsatro.sdk.photos.impl.network.blockingGetUnwrap
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.SingleSubject

/**
 * Handle for one share run: the disposable cancels the work, and single replays its outcome.
 */
data class OperationSharePhotos(
    override val id: String,
    override val disposable: Disposable,
    val mediaIds: Set<Long>,
    val single: Single<ShareOperationResult>,
) : Feature.Operation {
    companion object {
        const val TAG = "SharePhotos"
    }
}

/**
 * The buffer key is constant, so a second call made while a share is running returns the first
 * operation, even if it has different mediaIds and configuration.
 */
internal fun OperationSharePhotos.Companion.create(
    mediaIds: Set<Long>,
    configuration: SharedLinkItem.Configuration,
    albumsFeature: Albums,
    networkRepository: ShareNetworkRepository,
    databaseRepository: ShareDatabaseRepository,
    operationBuffer: Feature,
    sessionManager: SessionManager,
    logger: LoggerWrapper
): OperationSharePhotos {
    logger.logV(Tag, "Start creating an operation")
    // An already running operation is reused instead of starting a new one.
    val operation = operationBuffer.get(OPERATION_ID) as? OperationSharePhotos
    return if (operation == null) {
        // The subject caches the single result, so a caller that subscribes after the work has
        // finished still gets the success or error.
        val singleSubject = SingleSubject.create<ShareOperationResult>()
        val single = if (sessionManager.isSessionActive()) {
            sharePhotos(
                mediaIds, configuration, albumsFeature,
                networkRepository, databaseRepository, logger
            )
        } else {
            // With no active session the same pipeline still runs, so the error reaches the
            // subject and the buffer entry is cleared as usual.
            Single.error(SessionIsNotInitializedException())
        }
        // Subscribing here starts the work at once on an io thread, before the operation is
        // returned or stored.
        val disposable = single
            .doFinally { operationBuffer.remove(OPERATION_ID) }
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = { error ->
                    logger.logE(Tag, "Operation failed", error)

                    operationBuffer.remove(OPERATION_ID)

                    singleSubject.onError(error)
                },
                onSuccess = { response ->
                    logger.logI(Tag, "Operation succeeded.")

                    operationBuffer.remove(OPERATION_ID)

                    singleSubject.onSuccess(response)
                }
            )
        OperationSharePhotos(OPERATION_ID, disposable, mediaIds, singleSubject)
            .also {
                operationBuffer.set(OPERATION_ID, it)
                // The io work can finish before the entry is stored on the line above, so its
                // removal would come too early; this drops the stale entry in that case.
                if (disposable.isDisposed) operationBuffer.remove(OPERATION_ID)
                logger.logV(Tag, "Operation created")
            }
    } else {
        logger.logV(Tag, "Operation already exist. Return an existing operation.")
        operation
    }
}

private fun sharePhotos(
    mediaIds: Set<Long>,
    configuration: SharedLinkItem.Configuration,
    albumsFeature: Albums,
    networkRepository: ShareNetworkRepository,
    databaseRepository: ShareDatabaseRepository,
    logger: LoggerWrapper
): Single<ShareOperationResult> = Single.create { emitter ->
    try {
        val photoCount = mediaIds.size
        val type = configuration.type
        // The password itself is never written to the log.
        val password = if (configuration.password.isNullOrEmpty()) configuration.password else "***"
        val expires = configuration.expires
        val permission = configuration.permission?.name
        // A null collaborator list is logged as 0.
        val collaboratorNumber = configuration.collaborators?.size ?: 0
        logger.logI(
            Tag,
            "Start an operation\n" +
                    "   photo count - $photoCount\n" +
                    "   shared link configuration:\n" +
                    "       type - $type\n" +
                    "       password - $password\n" +
                    "       expires - '$expires'\n" +
                    "       permission - $permission\n" +
                    "       collaborator number - $collaboratorNumber"
        )
        // Anything this throws reaches the catch below before any album or link is created.
        configuration.isValidForCreate(true)

        // Waits on the current io thread for a nameless TEMP album holding the given media ids.
        val album = albumsFeature.createAlbum(
            name = "",
            type = AlbumType.TEMP,
            ids = mediaIds
        ).single.blockingGetUnwrap()

        logger.logV(Tag, "Getting album entity from database")
        val albumEntity = databaseRepository.getAlbumById(album.id)
            ?: throw AlbumNotFoundException(album.id)

        val request = SharedLinkConfigurationBody(
            accessType = configuration.type?.value,
            password = configuration.password.takeIf {
                // The password is sent only when it is non-blank and the type is
                // PASSWORD_PROTECTED; otherwise the field is null.
                !it.isNullOrBlank() && configuration.type == SharedLinkItem.Type.PASSWORD_PROTECTED
            },
            expires = configuration.expires.takeIf { !it.isNullOrBlank() },
            permission = configuration.permission?.value
        )

        // A null linkSetShared throws here and, like every other failure in this block, is sent to
        // the emitter.
        val sharedLink = networkRepository.forceCreateSharedLink(
            albumEntity.linkSetShared!!,
            request,
            logger
        ).blockingGetUnwrap()

        // Collaborators are invited only for LIST_OF_USERS with a non-empty list; in every other
        // case this is null, and that null picks the branches below.
        val addingCollaboratorsResult =
            if (configuration.type == SharedLinkItem.Type.LIST_OF_USERS &&
                !configuration.collaborators.isNullOrEmpty()
            ) {
                networkRepository.addCollaborators(
                    album.id,
                    configuration.collaborators,
                    logger
                ).blockingGetUnwrap()
            } else null

        val responseSharedLink =
            if (addingCollaboratorsResult != null) {
                logger.logV(Tag, "Getting actual sharedLink from backend")
                // With collaborators added, the link is fetched again from its self href; a
                // missing href fails the whole operation with SharedLinkNotFoundException.
                val selfLink = sharedLink.links.self?.href
                    ?: throw SharedLinkNotFoundException("Self link not found!")
                networkRepository.getSharedLink(
                    selfLink,
                    logger
                ).blockingGetUnwrap()
            } else {
                sharedLink
            }

        // Stores the refetched link when collaborators were added, and only the collaborators
        // whose invitations succeeded (an empty list if none were attempted).
        databaseRepository.updateSharedLinks(
            true,
            listOf(
                SharedLinkMetaDto(
                    album.id,
                    responseSharedLink,
                    addingCollaboratorsResult?.successfulCollaborators.orEmpty()
                )
            ),
            logger
        )

        val operationResult =
            if (addingCollaboratorsResult != null) {
                // The returned item is built from sharedLink as first created, while the database
                // gets responseSharedLink.
                ShareOperationResult(
                    sharedLinkItem = toSharedLinkItem(sharedLink.toSharedLinkEntity(album.id)),
                    totalCollaboratorCount = addingCollaboratorsResult.totalCollaboratorCount,
                    invitationsSent = addingCollaboratorsResult.successfulCollaborators.count(),
                    caughtExceptions = addingCollaboratorsResult.caughtExceptions
                )
            } else {
                // This reports the configured collaborator count with zero successes. For example,
                // a non-LIST_OF_USERS link with 3 collaborators gives totalCollaboratorCount 3 and
                // invitationsSent 0.
                ShareOperationResult(
                    sharedLinkItem = toSharedLinkItem(sharedLink.toSharedLinkEntity(album.id)),
                    totalCollaboratorCount = configuration.collaborators?.size ?: 0,
                    invitationsSent = 0,
                    caughtExceptions = emptyList()
                )
            }

        // Emitting success makes the subscriber in create log it, remove the buffer entry and
        // complete the subject.
        emitter.onSuccess(operationResult)
    } catch (e: Throwable) {
        // Catching Throwable makes every failure here, including the !! null check, an onError
        // instead of an exception thrown out of the create callback.
        emitter.onError(e)
    }
}

private const val Tag = "SharePhotos"
/**
 * The operation id equals the log tag, so every share shares one buffer slot.
 */
private const val OPERATION_ID = Tag
