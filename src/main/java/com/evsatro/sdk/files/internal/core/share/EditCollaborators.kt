/*
 * Changes one collaborator's permission. The function finds the collaborator locally by id, sends
 * the change to the backend, then stores the backend's answer and publishes the stored
 * collaborator through the edit state flow. A collaborator missing before or after the update
 * raises CollaboratorNotFoundException, and that ends in an Error state like any other failure.
 * Cancellation is logged and rethrown.
 */
package com.evsatro.sdk.files.internal.core.share

import com.evsatro.sdk.core.exceptions.share.CollaboratorNotFoundException
import com.evsatro.sdk.files.data.EditCollaborator
import com.evsatro.sdk.files.data.SharedLinkItem
import com.evsatro.sdk.files.data.share.SharedLinkCommonState
import kotlinx.coroutines.CancellationException

internal suspend fun ShareFilesManagerImpl.editCollaboratorsOperation(
    collaboratorId: String,
    permission: SharedLinkItem.Permission,
) {
    val logger = logger.createChild("Edit Collaborators")
    try {
        logger.logV("FileSharingManager", "Start editing collaborators")

        _editCollaboratorsStateFlow.value = SharedLinkCommonState.InProgress

        val editCollaboratorEntity = shareRepository.getCollaboratorById(collaboratorId)
            ?: throw CollaboratorNotFoundException(
                message = "Collaborator with id - '$collaboratorId' was not found in the database.",
                collaboratorId = collaboratorId
            )

        logger.logV("FileSharingManager", "Edit collaborator on the backend. Collaborator - $editCollaboratorEntity")

        // A null selfLink throws here, and the catch below turns it into an Error state before any
        // backend call is made.
        val collaborator = EditCollaborator(
            selfLink = editCollaboratorEntity.selfLink!!,
            permission = permission,
        )

        // The with block puts the manager in scope as a receiver for toEditCollaboratorMeta. The
        // list holds a single element and only the first result is used, so an empty response
        // makes first() throw and the flow ends in Error.
        val editedCollaboratorDto = networkManager.getServiceFiles()
            .editCollaborators(
                listOf(with(this@editCollaboratorsOperation) { collaborator.toEditCollaboratorMeta() })
            ).first()

        // The entity's nodeId and the returned DTO drive the update. A null result means the
        // stored row could not be read back.
        val editedCollaborator = shareRepository.updateCollaboratorAndGet(
            editCollaboratorEntity.nodeId,
            editedCollaboratorDto
        ) ?: throw CollaboratorNotFoundException(
            message = "Collaborator with id - '$collaboratorId' was not found in the database after update.",
            collaboratorId = collaboratorId
        )

        _editCollaboratorsStateFlow.value = SharedLinkCommonState.Success(editedCollaborator)

    } catch (ce: CancellationException) {
        // The manager's logger is used here because the local child logger shadows it, and
        // rethrowing keeps cancellation from becoming an Error state.
        this@editCollaboratorsOperation.logger.logW("FileSharingManager", "Operation was cancelled", ce)
        throw ce
    } catch (t: Throwable) {
        logger.logE("FileSharingManager", "Failed editing collaborators: $t")
        _editCollaboratorsStateFlow.value = SharedLinkCommonState.Error(t)
    }
}
