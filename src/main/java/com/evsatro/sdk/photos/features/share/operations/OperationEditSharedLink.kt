/*
 * Edits the shared link stored for an album and returns the outcome as a Single. The factory looks
 * up or registers an operation in a buffer under a per-album id. It subscribes the edit on the IO
 * scheduler at once and relays the result through a subject that the returned operation exposes.
 * The edit reads the stored link, checks the requested configuration against it and sends only the
 * changed fields. For user-list links it then reconciles collaborators and writes the server's
 * state back to the database, with every network step blocking so they run strictly in order on
 * one thread.
 */
package com.evsatro.sdk.photos.features.share.operations

import okhttp3.MediaType.Companion.toMediaType
import com.evsatro.sdk.photos.features.Feature
import com.evsatro.sdk.photos.features.share.data.ShareOperationResult
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import com.evsatro.sdk.core.exceptions.share.SharedLinkNotFoundException
import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.core.session.SessionIsNotInitializedException
import com.evsatro.sdk.core.session.SessionManager
import com.evsatro.sdk.photos.features.share.data.SharedLinkItem
import com.evsatro.sdk.photos.features.share.repositories.database.ShareDatabaseRepository
import com.evsatro.sdk.photos.features.share.repositories.database.data.SharedLinkMetaDto
import com.evsatro.sdk.photos.features.share.repositories.network.ShareNetworkRepository
import com.evsatro.sdk.photos.features.share.repositories.network.data.EditCollaboratorDto
import com.evsatro.sdk.photos.features.share.utils.ExtensionsKt.toSharedLinkItem
import com.evsatro.sdk.photos.impl.network.blockingGetUnwrap
import com.evsatro.sdk.photos.impl.utils.KotUtilKt.addNotNull
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.SingleSubject
import java.security.InvalidParameterException
import java.util.concurrent.CancellationException
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject

/**
 * Handle given to callers: id is the buffer key, disposable cancels the running edit, and single
 * is the subject that receives its result or error.
 */
data class OperationEditSharedLink(
    override val id: String,
    override val disposable: Disposable,
    val single: Single<ShareOperationResult>
) : Feature.Operation {
    companion object {
        /**
         * Also serves as the log tag and as the prefix of every operation id built in create.
         */
        internal const val TAG = "EditSharedLink"
    }
}

/**
 * Runs nothing until subscribed; each subscription repeats the whole read, validate, send and
 * store sequence.
 */
private fun editSharedLink(
    albumId: String,
    configuration: SharedLinkItem.Configuration,
    networkRepository: ShareNetworkRepository,
    databaseRepository: ShareDatabaseRepository,
    logger: LoggerWrapper,
): Single<ShareOperationResult> {
    // Any exception thrown in the block, including validation and not-found errors, reaches the
    // catch below and is delivered as onError to the subscriber.
    return Single.create<ShareOperationResult> { emitter ->
        try {
            configuration.run {
                // The password is logged as *** when present and null otherwise, so its value
                // never reaches the log.
                logger.logI(
                    OperationEditSharedLink.TAG,
                    "Start an operation for shared link with id - $albumId\n" +
                            "\tshared link configuration:\n" +
                            "\t\ttype - $type\n" +
                            "\t\tpassword - ${password?.let { "***" }}\n" +
                            "\t\texpires - '$expires'\n" +
                            "\t\tpermission - ${permission?.name}\n" +
                            "\t\tcollaborator number - ${collaborators?.size ?: 0}"
                )

                // An album with no stored link fails the operation before any network call is
                // made.
                val sharedLinkMetaFromDb = databaseRepository.getSharedLinkByAlbumId(albumId)
                    ?: throw SharedLinkNotFoundException(
                        "Shared link with id - '$albumId' was not found in the data base!",
                        albumId = albumId
                    )

                val currentItem = toSharedLinkItem(sharedLinkMetaFromDb)

                // Throws InvalidParameterException on a conflicting configuration, so nothing is
                // sent for it.
                isValidForEdit(true, currentItem)

                // Raised after each field appended below; addComma reads it to decide whether a
                // separator is needed, so each append must come before the flag is set.
                var isConfigurationChanged = false

                fun addComma(): String {
                    return if (isConfigurationChanged) {
                        ", "
                    } else {
                        ""
                    }
                }

                // The body is built by hand as JSON holding only the fields that differ. Example:
                // a new type and a new permission give {"access_type": "...", "permission":
                // "..."}; with nothing changed it stays {} and is not sent.
                val requestBuilder = StringBuilder("{")

                // A null type means keep the current one.
                if (this@run.type != null && this@run.type != currentItem.type) {
                    requestBuilder.append("\"access_type\": \"${this@run.type.value}\"")
                    isConfigurationChanged = true
                }

                // The password is sent only when the configuration itself names
                // PASSWORD_PROTECTED; JSONObject.quote escapes it and adds the surrounding quotes.
                if (!this@run.password.isNullOrBlank()
                    && this@run.type == SharedLinkItem.Type.PASSWORD_PROTECTED
                ) {
                    requestBuilder.append("${addComma()}\"password\": ${JSONObject.quote(this@run.password)}")
                    isConfigurationChanged = true
                }

                // Unlike type and permission, a null expires counts as a change when the link
                // currently has one, and is sent as "expires": null.
                if (this@run.expires != currentItem.expires) {
                    val expires = if (this@run.expires == null) null else "\"${this@run.expires}\""
                    requestBuilder.append("${addComma()}\"expires\": $expires")
                    isConfigurationChanged = true
                }

                // A null permission keeps the current one.
                if (this@run.permission != null && this@run.permission != currentItem.permission) {
                    requestBuilder.append("${addComma()}\"permission\": \"${this@run.permission.value}\"")
                    isConfigurationChanged = true
                }

                val requestBody = requestBuilder
                    .append("}")
                    .toString()

                // Null when no field changed; later code uses that null to decide whether to
                // refetch the link or skip the single-link update.
                val editedSharedLink = if (isConfigurationChanged) {
                    (
                        networkRepository.editSharedLink(
                            sharedLinkMetaFromDb.linkSelf,
                            RequestBody.create(
                                "application/json; charset=utf-8".toMediaType(),
                                requestBody
                            ),
                            logger
                        )
                    ).blockingGetUnwrap()
                } else null

                // Collaborators are reconciled only for a user-list configuration with a non-empty
                // list; otherwise the stored collaborators are left untouched.
                if (this@run.type == SharedLinkItem.Type.LIST_OF_USERS && !this@run.collaborators.isNullOrEmpty()) {
                    val collaboratorsForAdd = ArrayList<SharedLinkItem.Collaborator>()
                    val collaboratorsForEdit = ArrayList<EditCollaboratorDto>()
                    val collaboratorsForDelete = ArrayList<String>()
                    // The stored collaborators are kept under the album id; they are the baseline.
                    val listUsersFromDb = databaseRepository.getCollaboratorEntityList(albumId)

                    // Duplicates by phoneOrEmail keep their first entry, so each contact is
                    // matched at most once.
                    val newCollaboratorsList = this@run.collaborators.distinctBy { it.phoneOrEmail }.toMutableList()

                    // Example: stored A(read), B(edit) and requested A(edit), C(read) give A to
                    // edit, B to delete and C to add. A stored user whose permission is unchanged
                    // produces no call.
                    listUsersFromDb.forEach { dbUser ->
                        val newUser = newCollaboratorsList.find { dbUser.phoneOrEmail == it.phoneOrEmail }
                        if (newUser != null && dbUser.permission != newUser.permission.value) {
                            collaboratorsForEdit.add(EditCollaboratorDto(dbUser.linkSelf, newUser.permission))
                        } else if (newUser == null) {
                            addNotNull(collaboratorsForDelete, dbUser.linkSelf)
                        }
                    }

                    // Requested users with no stored match are the ones to invite.
                    newCollaboratorsList.forEach { newUser ->
                        if (listUsersFromDb.find { it.phoneOrEmail == newUser.phoneOrEmail } == null) {
                            collaboratorsForAdd.add(
                                SharedLinkItem.Collaborator(newUser.phoneOrEmail, newUser.permission)
                            )
                        }
                    }

                    logger.logV(
                        OperationEditSharedLink.TAG,
                        "Edit collaborators\n" +
                                "\ttotal collaborators - ${newCollaboratorsList.size}\n" +
                                "\t\tcollaborators for add - ${collaboratorsForAdd.size}\n" +
                                "\t\tcollaborators for editing - ${collaboratorsForEdit.size}\n" +
                                "\t\tcollaborators for delete - ${collaboratorsForDelete.size}"
                    )

                    // If the delete call fails, blockingAwait throws, so no edit, add or database
                    // update follows.
                    networkRepository.deleteCollaborators(
                        collaboratorsForDelete,
                        logger
                    ).blockingAwait()

                    (
                        networkRepository.editCollaborators(collaboratorsForEdit.map {
                            EditCollaboratorDto(selfLink = it.selfLink, permission = it.permission)
                        }, logger)
                    ).blockingGetUnwrap()

                    // Its result supplies the collaborator total, the count of successful
                    // invitations and the per-invitation exceptions reported to the caller.
                    val addingCollaboratorsResult = (
                        networkRepository.addCollaborators(
                            albumId,
                            collaboratorsForAdd
                        ,
                            logger
                        )
                    ).blockingGetUnwrap()

                    // Refetched after all changes so the stored list matches the server; a null
                    // response throws NullPointerException, which the catch turns into an error.
                    val collaborators = (
                        networkRepository.getCollaborators(
                            albumId,
                            logger
                        )
                    ).blockingGetUnwrap()!!

                    // deletePrevious = true replaces the stored entry with the edited link (or, when
                    // no link field changed, the link as the server now holds it) and the
                    // refetched collaborators.
                    databaseRepository.updateSharedLinks(
                        true,
                        listOf(SharedLinkMetaDto(albumId, editedSharedLink
                            ?: networkRepository.getSharedLink(sharedLinkMetaFromDb.linkSelf, logger).blockingGetUnwrap(), collaborators)),
                        logger
                    )

                    // The item is reread from the database so it shows what was just stored,
                    // falling back to the pre-edit entry if the reread finds nothing.
                    ShareOperationResult(
                        sharedLinkItem = toSharedLinkItem(databaseRepository.getSharedLinkByAlbumId(albumId) ?: sharedLinkMetaFromDb),
                        totalCollaboratorCount = addingCollaboratorsResult.totalCollaboratorCount,
                        invitationsSent = addingCollaboratorsResult.successfulCollaborators.size,
                        caughtExceptions = addingCollaboratorsResult.caughtExceptions
                    )
                } else {
                    // The edited link, when a field changed, replaces the stored entry.
                    editedSharedLink?.let { databaseRepository.updateSharedLink(it.toSharedLinkEntity(albumId)) }
                    // No collaborator calls were made on this path, so no invitations are counted
                    // and the total is the size of the requested list, or 0 when it is null.
                    ShareOperationResult(
                        sharedLinkItem = toSharedLinkItem(databaseRepository.getSharedLinkByAlbumId(albumId) ?: sharedLinkMetaFromDb),
                        totalCollaboratorCount = configuration.collaborators?.size ?: 0,
                        invitationsSent = 0,
                        caughtExceptions = emptyList()
                    )
                }
            }.let {
                // The value of the run block, one of the two results above, becomes the single
                // success value.
                emitter.onSuccess(it)
            }
        } catch (e: Throwable) {
            emitter.onError(e)
        }
    }
}

/**
 * Checks the requested configuration against the link as stored. With throwException false it
 * returns false on the first rule broken instead of throwing, and true when none is.
 */
private fun SharedLinkItem.Configuration.isValidForEdit(
    throwException: Boolean = false,
    currentItem: SharedLinkItem
): Boolean {
    // A null type falls into the else branch, so it must carry neither a password nor
    // collaborators, the same as PUBLIC.
    when (type) {
        SharedLinkItem.Type.PASSWORD_PROTECTED -> {
            // A blank password is always rejected; a null one passes only when the link is already
            // password-protected, which keeps its existing password.
            if ((currentItem.type != SharedLinkItem.Type.PASSWORD_PROTECTED && password.isNullOrBlank())
                || password?.isBlank() == true
            ) {
                return if (throwException) {
                    throw InvalidParameterException(
                        "Password cannot be null or blank"
                    )
                } else {
                    false
                }
            }

            // Even an empty collaborators list is rejected here; only null passes.
            if (collaborators != null) {
                return if (throwException) {
                    throw InvalidParameterException(
                        "Collaborators should not be specified if the link type is PASSWORD_PROTECTED"
                    )
                } else {
                    false
                }
            }
        }

        // Collaborators may be given or omitted, but any password, blank included, is rejected.
        SharedLinkItem.Type.LIST_OF_USERS -> {
            if (password != null) {
                return if (throwException) {
                    throw InvalidParameterException(
                        "The password must not be specified if the link is of type type LIST_OF_USERS"
                    )
                } else {
                    false
                }
            }
        }

        else -> {
            if (password != null) {
                return if (throwException) {
                    throw InvalidParameterException(
                        "The password must not be specified if the link is of type PUBLIC"
                    )
                } else {
                    false
                }
            }

            if (collaborators != null) {
                return if (throwException) {
                    throw InvalidParameterException(
                        "Collaborators should not be specified if the link type is PUBLIC"
                    )
                } else {
                    false
                }
            }
        }
    }

    // Reached only when no rule above returned or threw.
    return true
}

/**
 * Returns the album's buffered operation if one is still running, otherwise starts a new edit at
 * once and returns its handle. The buffer entry is removed when the edit ends, so a later call
 * starts a fresh one.
 */
internal fun OperationEditSharedLink.Companion.create(
    albumId: String,
    configuration: SharedLinkItem.Configuration,
    networkRepository: ShareNetworkRepository,
    databaseRepository: ShareDatabaseRepository,
    operationBuffer: Feature,
    sessionManager: SessionManager,
    logger: LoggerWrapper,
): OperationEditSharedLink {
    logger.logV(OperationEditSharedLink.TAG, "Start creating an operation")

    // Example: TAG "EditSharedLink" with album "a1" gives "EditSharedLinka1", so at most one edit
    // per album is buffered.
    val operationId = "${OperationEditSharedLink.TAG}$albumId"

    // A buffered entry of another operation type under the same key is treated as absent.
    val operation = operationBuffer[operationId] as? OperationEditSharedLink

    // The existing operation keeps its own configuration; the configuration passed to this call is
    // not applied.
    return if (operation != null) {
        logger.logV(OperationEditSharedLink.TAG, "Operation already exist. Return an existing operation.")

        operation
    } else {
        // The subject caches the single outcome, so callers subscribing before or after completion
        // all receive it.
        val stream = SingleSubject.create<ShareOperationResult>()

        // The session is checked once here; an inactive session yields an operation that fails
        // with SessionIsNotInitializedException.
        val source: Single<ShareOperationResult> = if (!sessionManager.isSessionActive()) {
            Single.error(SessionIsNotInitializedException())
        } else {
            editSharedLink(albumId, configuration, networkRepository, databaseRepository, logger)
        }

        // Disposing this cancels the subscription below, and doOnDispose then errors the subject.
        val disposable = CompositeDisposable()
        val newOperation = OperationEditSharedLink(operationId, disposable, stream)
        // Registered before subscribing, so a call arriving while the edit runs finds this
        // operation.
        operationBuffer[operationId] = newOperation

        // Removes the operation from the buffer
        disposable.add(source.doFinally { operationBuffer.remove(operationId) }
            .subscribeOn(Schedulers.io())
            // A cancelled operation ends its subject too, so callers waiting on it are not left hanging.
            .doOnDispose { stream.onError(CancellationException()) }
            .subscribeBy(
                onError = { e ->
                    logger.logE(
                        OperationEditSharedLink.TAG,
                        "Operation failed",
                        e
                    )

                    operationBuffer.remove(operationId)
                    stream.onError(e)
                },
                onSuccess = { t ->
                    logger.logI(
                        OperationEditSharedLink.TAG,
                        "Operation succeeded. Result - $t"
                    )

                    operationBuffer.remove(operationId)
                    stream.onSuccess(t)
                }
            )
        )

        // The edit is already running on the IO scheduler when this is returned.
        newOperation
            .also {
                logger.logV(
                    OperationEditSharedLink.TAG,
                    "Operation created."
                )
            }
    }
}
