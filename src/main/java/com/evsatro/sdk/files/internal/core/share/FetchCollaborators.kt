/*
 * Refreshes one node's collaborators from the server, saves them locally and reports progress
 * through the fetch-collaborators state flow. The flow moves from InProgress to either Success
 * with the mapped items or Error with the thrown exception.
 */
package com.evsatro.sdk.files.internal.core.share

import com.evsatro.sdk.files.data.share.SharedLinkCommonState
import java.util.concurrent.CancellationException

internal suspend fun ShareFilesManagerImpl.fetchCollaboratorsOperation(nodeId: String) {
    val wrapper = logger.createChild("Fetch Collaborators")
    try {
        wrapper.logI("FileSharingManager", "Start fetching collaborators")
        _fetchCollaboratorsStateFlow.value = SharedLinkCommonState.InProgress
        val serverCollaborators = networkManager.getServiceFiles().getCollaborators(nodeId)
        wrapper.logI("FileSharingManager", "Save collaborators in the database")
        shareRepository.updateCollaborators(serverCollaborators.map {
            it.toCollaboratorEntity(
                fileId = nodeId
            )
        })
        _fetchCollaboratorsStateFlow.value =
            SharedLinkCommonState.Success(serverCollaborators.map { it.toCollaboratorItem() })
    } catch (e: CancellationException) {
        logger.logW("FileSharingManager", "Operation was cancelled", e)
        // Cancellation is rethrown instead of becoming Error, so the state flow is left at
        // InProgress and the coroutine still ends as cancelled.
        throw e
    } catch (e: Throwable) {
        wrapper.logE("FileSharingManager", "Failed to fetch collaborators: $e")
        _fetchCollaboratorsStateFlow.value = SharedLinkCommonState.Error(e)
    }
}
