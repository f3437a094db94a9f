/*
 * Edits one collaborator's permission on the backend and stores the returned record locally, as an
 * operation buffered per collaborator id. Calls for the same id while one runs get the existing
 * operation, whose result is shared through a SingleSubject. The work starts on an IO thread at
 * creation, and a check after buffering removes the entry if the work ended first.
 */
package com.evsatro.sdk.photos.features.share.operations

import com.evsatro.sdk.photos.features.Feature
import com.evsatro.sdk.photos.features.share.data.CollaboratorItem
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import com.evsatro.sdk.core.exceptions.share.CollaboratorNotFoundException
import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.core.session.SessionManager
import com.evsatro.sdk.photos.features.share.data.SharedLinkItem
import com.evsatro.sdk.photos.features.share.repositories.database.ShareDatabaseRepository
import com.evsatro.sdk.photos.features.share.repositories.network.ShareNetworkRepository
import com.evsatro.sdk.photos.features.share.repositories.network.data.EditCollaboratorDto
import com.evsatro.sdk.photos.impl.network.blockingGetUnwrap
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.SingleSubject

data class OperationEditCollaborator(
    override val id: String,
    override val disposable: Disposable,
    val single: Single<CollaboratorItem>,
) : Feature.Operation {
    companion object {
        const val TAG = "EditCollaborator"
    }
}

internal fun OperationEditCollaborator.Companion.create(
    collaboratorId: String,
    permission: SharedLinkItem.Permission,
    networkRepository: ShareNetworkRepository,
    databaseRepository: ShareDatabaseRepository,
    operationBuffer: Feature,
    sessionManager: SessionManager,
    logger: LoggerWrapper
): OperationEditCollaborator {
    logger.logV(TAG, "Start creating an operation.")
    // The key joins tag and id, so id 42 gives EditCollaborator42; edits of different
    // collaborators run side by side, and a repeat call for the same id returns the running edit
    // even with another permission.
    val operation = operationBuffer.get(TAG + collaboratorId) as? OperationEditCollaborator
    return if (operation == null) {
        val collaboratorSubject = SingleSubject.create<CollaboratorItem>()
        val single = Single.create<CollaboratorItem> { emitter ->
            try {
                sessionManager.checkSessionInitialized()
                logger.logV(TAG, "Start operation.")
                // A collaborator missing from the database fails the operation before any backend
                // call.
                val collaborator = databaseRepository.getCollaboratorById(collaboratorId)
                    ?: throw CollaboratorNotFoundException(
                        message = "Collaborator with id - '$collaboratorId' was not found in the database.",
                        collaboratorId = collaboratorId
                    )

                logger.logV(TAG, "Edit collaborator on the backend. Collaborator - $collaborator")
                // One DTO is sent, so the first element of the result is taken; an empty result
                // makes the index throw into the catch.
                val editedCollaborator = networkRepository.editCollaborators(
                    listOf(
                        EditCollaboratorDto(
                            selfLink = collaborator.linkSelf,
                            permission = permission
                        )
                    ), logger).blockingGetUnwrap()[0]
                // The album id scopes the local update; a null result fails the operation as a
                // collaborator not found after update.
                val updatedCollaborator = databaseRepository.updateCollaboratorAndGet(
                    collaborator.idAlbum,
                    editedCollaborator
                ) ?: throw CollaboratorNotFoundException(
                    message = "Collaborator with id - '$collaboratorId' was not found in the database after update.",
                    collaboratorId = collaboratorId
                )
                // Emits the database copy, not the backend response, so callers see what was
                // stored.
                emitter.onSuccess(updatedCollaborator)
            } catch (t: Throwable) {
                emitter.onError(t)
            }
        }
        val disposable = single
            // Drop the buffered operation when the subscription is cancelled.
            .doOnDispose { operationBuffer.remove(TAG + collaboratorId) }
            .subscribeOn(Schedulers.io())
            .subscribeBy(onError = {
                logger.logE(TAG, "Operation failed.", it)
                collaboratorSubject.onError(it)
                operationBuffer.remove(TAG + collaboratorId)
            }, onSuccess = {
                logger.logV(TAG, "Operation completed.")
                collaboratorSubject.onSuccess(it)
                operationBuffer.remove(TAG + collaboratorId)
            })
        // single holds the subject rather than the upstream Single, so subscribing does not repeat
        // the edit and late subscribers get the stored result or error.
        OperationEditCollaborator(
            id = TAG + collaboratorId,
            disposable = disposable,
            single = collaboratorSubject
        ).also {
            operationBuffer.set(
                operationId = TAG + collaboratorId,
                operation = it
            )
            // Covers the work ending before the set above, when its removal would have found
            // nothing to remove.
            if (collaboratorSubject.hasValue() || collaboratorSubject.hasThrowable()) operationBuffer.remove(TAG + collaboratorId)
            logger.logV(TAG, "Operation created.")
        }
    } else {
        logger.logV(TAG, "Operation already exist. Return an existing operation.")
        operation
    }
}
