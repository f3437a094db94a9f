/*
 * Deletes a set of collaborators by id, first on the backend and then from the local repository,
 * and reports progress through the manager's delete state flow as InProgress, then Success or
 * Error.
 */
package com.evsatro.sdk.files.internal.core.share

import com.evsatro.sdk.files.data.share.SharedLinkCommonState
import java.util.concurrent.CancellationException

internal class DeleteCollaboratorsWork(
    private val manager: ShareFilesManagerImpl,
    private val collaboratorIds: List<String>,
) {
    suspend fun run() {
        val logger = manager.logger.createChild("Edit Collaborators")
        try {
            logger.logV("FileSharingManager", "Start deleting collaborators")
            manager._deleteCollaboratorsStateFlow.value = SharedLinkCommonState.InProgress
            val repository = manager.shareRepository
            val collaborators = repository.getCollaboratorsByIds(collaboratorIds)
            logger.logV("FileSharingManager", "Delete collaborators from backend")
            // Only entities with a non-null selfLink are sent to the backend, while the database
            // delete below still uses every requested id.
            manager.networkManager.getServiceFiles().deleteCollaborators(collaborators.mapNotNull { it.selfLink })
            logger.logV("FileSharingManager", "Deleting collaborators from database")
            // Runs only after the backend call returns, so a network failure leaves the local rows
            // in place.
            repository.deleteCollaboratorsByIds(collaboratorIds)
            manager._deleteCollaboratorsStateFlow.value = SharedLinkCommonState.Success(
                result = Unit
            )
        } catch (e: CancellationException) {
            manager.logger.logW("FileSharingManager", "Operation was cancelled", e)
            // Rethrown so that coroutine cancellation propagates, and the state flow stays at
            // InProgress in this case.
            throw e
        } catch (e: Throwable) {
            logger.logE("FileSharingManager", "Failed to delete collaborators: $e")
            manager._deleteCollaboratorsStateFlow.value = SharedLinkCommonState.Error(
                throwable = e
            )
        }
    }
}
