/*
 * Loads a node's shared link through fetchAndSaveSharedLink, using the node's share href, id and
 * shareId, and returns it as an item carrying the node's name; a node missing locally raises
 * IllegalStateException.
 */
package com.evsatro.sdk.files.internal.core.share

import com.evsatro.sdk.files.data.SharedLinkItem

internal suspend fun ShareFilesManagerImpl.fetchSharedLinkOperation(nodeId: String): SharedLinkItem {
    logger.createChild("Fetch shared link")
        .logI("FileSharingManager", "Start fetching shred link")
    val nodeEntity =
        checkNotNull(nodeListRepository.getNodeById(nodeId)) { "Local node entity is null" }
    val setShare = nodeEntity.links?.share
    val sharedLinkEntity = fetchAndSaveSharedLink(setShare?.href, nodeEntity.id, nodeEntity.shareId)
    return sharedLinkEntityToSharedLinkItemMapper.map(sharedLinkEntity)
        .copy(fileName = nodeEntity.name)
}
