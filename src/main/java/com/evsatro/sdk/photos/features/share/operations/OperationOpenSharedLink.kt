/*
 * Opens an album reached through a shared link. It reads the link's public metadata, picks the
 * album resource that matches the access type, and authorizes with a password when only a token
 * link is offered. It then stores the album with its shared link and emits the resulting
 * AlbumItem. create wraps this work in an operation buffered by link id, subscribes it on the io
 * scheduler and passes the result into a SingleSubject. openSharedLink builds the blocking work,
 * and illegalParameterException reports metadata whose links do not fit the access type.
 */
package com.evsatro.sdk.photos.features.share.operations

import com.evsatro.sdk.photos.features.Feature
import com.evsatro.sdk.photos.features.albums.data.AlbumItem
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import com.evsatro.sdk.core.exceptions.WrongPasswordException
import com.evsatro.sdk.core.exceptions.share.NotInTheCollaboratorListException
import com.evsatro.sdk.core.exceptions.share.PasswordRequiredException
import com.evsatro.sdk.core.exceptions.share.SharedLinkExpiredException
import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.core.session.SessionIsNotInitializedException
import com.evsatro.sdk.core.session.SessionManager
import com.evsatro.sdk.photos.features.share.data.SharedLinkItem
import com.evsatro.sdk.photos.features.share.repositories.database.ShareDatabaseRepository
import com.evsatro.sdk.photos.features.share.repositories.network.ShareNetworkRepository
import com.evsatro.sdk.photos.features.share.repositories.network.data.PublicShareSchema
import com.evsatro.sdk.photos.impl.albums.repositories.database.AlbumsDatabaseRepository
import com.evsatro.sdk.photos.impl.albums.repositories.network.AlbumsNetworkRepository
import com.evsatro.sdk.photos.impl.albums.repositories.network.data.AlbumDto
import com.evsatro.sdk.photos.impl.network.blockingGetUnwrap
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.SingleSubject
import java.security.spec.InvalidParameterSpecException
import retrofit2.HttpException

/**
 * Handle for opening a shared link. TAG followed by the link id serves as both id and buffer key.
 */
data class OperationOpenSharedLink(
    override val id: String,
    override val disposable: Disposable,
    internal val single: Single<AlbumItem>,
) :
    Feature.Operation {
    companion object {
        internal const val TAG = "OpenSharedLink"
    }
}

/**
 * Same value as OperationOpenSharedLink.TAG, so the id built below follows the TAG-plus-link-id
 * form.
 */
private const val OPERATION_TAG = "OpenSharedLink"

internal fun OperationOpenSharedLink.Companion.create(
    sharedLinkId: String,
    password: String? = null,
    networkRepository: ShareNetworkRepository,
    databaseRepository: ShareDatabaseRepository,
    albumsNetworkRepository: AlbumsNetworkRepository,
    albumsDatabaseRepository: AlbumsDatabaseRepository,
    operationBuffer: Feature,
    sessionManager: SessionManager,
    logger: LoggerWrapper
): OperationOpenSharedLink {
    logger.logV(OPERATION_TAG, "Start creating an operation")
    // The buffer key includes sharedLinkId but not the password, so while one operation for a link
    // is running, any further call for that link returns it, whatever password is passed.
    val operationId = OPERATION_TAG + sharedLinkId
    return (operationBuffer[operationId] as? OperationOpenSharedLink)?.also {
        logger.logV(OPERATION_TAG, "Operation already exist. Return an existing operation.")
    } ?: run {
        val subject = SingleSubject.create<AlbumItem>()

        // The session is checked once, when the operation is created. Without an active session
        // the operation is still buffered and subscribed, and callers receive
        // SessionIsNotInitializedException through the subject.
        val createdSingle: Single<AlbumItem> = if (!sessionManager.isSessionActive()) {
            Single.error(SessionIsNotInitializedException())
        } else {
            openSharedLink(
                sharedLinkId,
                password,
                networkRepository,
                databaseRepository,
                albumsNetworkRepository,
                albumsDatabaseRepository,
                logger
            )
        }

        // Disposing the subscription only removes the buffer entry; success and failure each
        // notify the subject before removing the entry.
        val disposable = createdSingle
            .doOnDispose { operationBuffer.remove(operationId) }
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = { throwable ->
                    logger.logE(OPERATION_TAG, "Operation failed.", throwable)
                    subject.onError(throwable)
                    operationBuffer.remove(operationId)
                },
                onSuccess = {
                    logger.logI(OPERATION_TAG, "Operation succeeded.")
                    subject.onSuccess(it)
                    operationBuffer.remove(operationId)
                }
            )

        OperationOpenSharedLink(
            id = operationId,
            disposable = disposable,
            single = subject
        ).also {
            operationBuffer[operationId] = it
            // Covers the case where the work ends on the io thread before the put above, which
            // would otherwise leave a finished operation in the buffer.
            if (subject.hasValue() || subject.hasThrowable()) operationBuffer.remove(operationId)
            logger.logI(OPERATION_TAG, "Operation created.")
        }
    }
}

private fun openSharedLink(
    sharedLinkId: String,
    password: String? = null,
    networkRepository: ShareNetworkRepository,
    databaseRepository: ShareDatabaseRepository,
    albumsNetworkRepository: AlbumsNetworkRepository,
    albumsDatabaseRepository: AlbumsDatabaseRepository,
    logger: LoggerWrapper
): Single<AlbumItem> = Single.create { emitter ->
    data class AlbumContainer(
        val isMyOwn: Boolean,
        val albumDto: AlbumDto
    )

    // Runs the metadata and album requests. It calls itself again after password authorization,
    // because the first metadata then holds only a token link.
    fun requestSharedAlbumFromBackend(): Single<AlbumContainer> = Single.create { containerEmitter ->
        try {
            val sharedLinkMeta = networkRepository
                .getPublicShare(sharedLinkId, logger)
                .blockingGetUnwrap()

            logger.logV(
                OPERATION_TAG,
                "Shared link authorization. Shared link meta - $sharedLinkMeta"
            )

            // accessType must match one Type value; otherwise first throws NoSuchElementException,
            // which the catch below passes on as the error.
            val sharedLinkType =
                SharedLinkItem.Type.values().first { it.value == sharedLinkMeta.accessType }

            val myResource = sharedLinkMeta.links.myResource
            val notMyResource = sharedLinkMeta.links.notMyResource
            val tokens = sharedLinkMeta.links.tokens
            // Only a token link is present: access must be authorized first
            val isTokenAuth = tokens != null && myResource == null && notMyResource == null
            // The caller's own resource link takes priority: when both links are present,
            // myResource is used.
            var isMyOwn = myResource != null

            val albumDto: AlbumDto = when (sharedLinkType) {
                SharedLinkItem.Type.PUBLIC -> {
                    // Example: a public link whose links hold only tokens fails with
                    // InvalidParameterSpecException; a link with only notMyResource gives isMyOwn
                    // false, and that href is loaded.
                    if (isTokenAuth) illegalParameterException(sharedLinkMeta)
                    val resource = (if (isMyOwn) myResource else notMyResource)
                        ?: illegalParameterException(sharedLinkMeta)
                    albumsNetworkRepository.getAlbumBySelfLink(resource.href, 1, logger)
                        .blockingGetUnwrap()
                }
                SharedLinkItem.Type.PASSWORD_PROTECTED -> {
                    if (isTokenAuth) {
                        // The password is checked only when authorization is still needed. A
                        // password-protected link that already lists a resource is loaded
                        // directly, and the password is not used.
                        if (password == null) {
                            throw PasswordRequiredException(
                                "Password must not be null when access type of shared link is `${sharedLinkMeta.accessType}`! Password - '$password'"
                            )
                        }
                        // A null password already failed above with PasswordRequiredException; a
                        // blank one, such as three spaces, fails here with
                        // IllegalArgumentException.
                        require(password.isNotBlank()) {
                            "Invalid password format. The password must not be empty and must contain some characters other than a space! Password - '$password'"
                        }
                        try {
                            networkRepository.getJwtToken(tokens!!.href, password, logger)
                                .blockingGetUnwrap()
                        } catch (e: HttpException) {
                            // A 400 from the token request means the password was rejected; any
                            // other HTTP error is rethrown and handled by the outer catch.
                            throw if (e.code() == 400) WrongPasswordException() else e
                        }
                        // Authorized now, so the shared link meta is requested again
                        val container = requestSharedAlbumFromBackend().blockingGet()
                        // Ownership is taken from the metadata returned after authorization, since
                        // the token-only response had no resource links to decide it.
                        isMyOwn = container.isMyOwn
                        container.albumDto
                    } else {
                        val resource = (if (isMyOwn) myResource else notMyResource)
                            ?: illegalParameterException(sharedLinkMeta)
                        albumsNetworkRepository.getAlbumBySelfLink(resource.href, 1, logger)
                            .blockingGetUnwrap()
                    }
                }
                SharedLinkItem.Type.LIST_OF_USERS -> {
                    if (isTokenAuth) illegalParameterException(sharedLinkMeta)
                    // Example: no resource links and no tokens means the user is not a
                    // collaborator, while tokens without resource links were already rejected
                    // above as bad metadata.
                    if (myResource == null && notMyResource == null) {
                        throw NotInTheCollaboratorListException(
                            "User not in the list! $sharedLinkMeta"
                        )
                    }
                    val resource = (if (isMyOwn) myResource else notMyResource)
                        ?: illegalParameterException(sharedLinkMeta)
                    albumsNetworkRepository.getAlbumBySelfLink(resource.href, 1, logger)
                        .blockingGetUnwrap()
                }
            }

            containerEmitter.onSuccess(
                AlbumContainer(
                    isMyOwn = isMyOwn,
                    albumDto = albumDto
                )
            )
        } catch (t: Throwable) {
            // A 404 from any request in this block, including the album fetch, is reported as an
            // expired link; other errors pass through unchanged.
            if (t is HttpException && t.code() == 404) {
                containerEmitter.onError(SharedLinkExpiredException("Shared link was expired!"))
            } else {
                containerEmitter.onError(t)
            }
        }
    }

    try {
        logger.logI(OPERATION_TAG, "Start an operation")
        val albumDto = requestSharedAlbumFromBackend().blockingGetUnwrap().albumDto
        // The shared link is fetched only when the album carries an embedded share self link;
        // otherwise null is passed to the database update.
        val sharedLinkItem = albumDto.embedded?.share?.links?.self?.href?.let { selfLinkUrl ->
            networkRepository.getSharedLink(selfLinkUrl, logger).blockingGetUnwrap()
        }

        // The AlbumItem callers receive is whatever the database repository returns after storing
        // the album and its link.
        emitter.onSuccess(
            databaseRepository.updateAlbumWithSharedLinkAndGet(albumDto, sharedLinkItem)
        )
    } catch (e: Throwable) {
        emitter.onError(e)
    }
}

/**
 * Returns Nothing, so it can end an elvis expression or stand alone as a statement inside the when
 * branches.
 */
private fun illegalParameterException(sharedLinkMeta: PublicShareSchema): Nothing =
    throw InvalidParameterSpecException("Incorrect parameters configuration from the backend! $sharedLinkMeta")
