/*
 * Removes the shared links of the given nodes from the backend and from local storage, and reports
 * progress through the delete state flow. The function reads the links and node entities first,
 * then sends the links' self hrefs to the backend. After that it clears the local links, deletes
 * the nodes the user does not own, and rewrites the node entities as unshared. Cancellation is
 * logged and rethrown, while any other failure ends in an Error state instead of propagating.
 */
package com.evsatro.sdk.files.internal.core.share

import com.evsatro.sdk.files.data.share.SharedLinkCommonState
import com.evsatro.sdk.files.internal.rest.dto.LinkDto
import kotlinx.coroutines.CancellationException

internal suspend fun ShareFilesManagerImpl.deleteSharedLinksOperation(nodeIds: List<String>) {
    val logger = logger.createChild("Delete shared link")
    try {
        logger.logV("FileSharingManager", "Start operation. Shared links - ${nodeIds.size}")

        _deleteSharedLinksStateFlow.value = SharedLinkCommonState.InProgress

        // Both lookups must run before the local deletes below, because those deletes remove the
        // very links and nodes read here.
        val sharedLinks = shareRepository.getSharedLinksByNodeIds(nodeIds)
        val nodeEntityList = nodeListRepository.getNodesByIds(nodeIds)
        // Nodes that are not owned by the user are removed locally once their links are gone
        val entitiesForDeletion = nodeEntityList.filter { !it.isMyOwn }

        logger.logV("FileSharingManager", "Delete shared links from backend")
        // The backend goes first, so if this call throws, the database is left untouched and the
        // flow ends in Error.
        networkManager.getServiceFiles().deleteSharedLinks(sharedLinks.map { it.links.self.href })

        logger.logV("FileSharingManager", "Deleting shared link from database")
        shareRepository.deleteSharedLinksByNodeIds(nodeIds)

        if (entitiesForDeletion.isNotEmpty())
            nodeListRepository.deleteNodesByIds(entitiesForDeletion.map { it.id })

        // Each node loses its share link and gets back a set-share link, its self href with
        // "/share/" appended, e.g. "a/b" gives "a/b/share/".
        nodeEntityList.map {
            it.copy(
                links = it.links?.copy(
                    share = null,
                    setShare = LinkDto("${it.links?.self?.href}/share/")
                ),
                isShared = false
            )
        }.run { nodeListRepository.updateNodes(this) }

        _deleteSharedLinksStateFlow.value = SharedLinkCommonState.Success(Unit)

    } catch (ce: CancellationException) {
        // The labelled receiver reaches the manager's logger, because the local child logger
        // shadows it. This catch must come before the Throwable one, so that cancellation is
        // rethrown instead of being reported as an Error.
        this@deleteSharedLinksOperation.logger.logW("FileSharingManager", "Operation was cancelled", ce)
        throw ce
    } catch (t: Throwable) {
        logger.logE("FileSharingManager", "Failed to delete shared links: $t")
        _deleteSharedLinksStateFlow.value = SharedLinkCommonState.Error(t)
    }
}
