/*
 * Reads nodes from the backend through the incoming node repository and stores them locally,
 * keeping any open time already stored for each node. readAndSaveNodeList starts a paged read,
 * maps and saves each page's nodes, and after the last page passes the read state to endReadNodes
 * to get the result. A top-level shared-with-me read also gathers share records from every page
 * and writes them to the share repository. readAndSaveSingleNode fetches one node and adds or
 * updates it under the same open-time rule. The yield calls let the coroutine be cancelled between
 * pages.
 */
package com.evsatro.sdk.files.internal.core.sync

import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.files.internal.core.sync.repo.IncomingNodeRepository
import com.evsatro.sdk.files.internal.core.sync.repo.NodeReadResult
import com.evsatro.sdk.files.internal.core.sync.repo.NodeSaverRepository
import com.evsatro.sdk.files.internal.data.entity.share.SharedLinkEntity
import com.evsatro.sdk.files.internal.mapper.NodeDtoToLocalNodeEntityMapper
import com.evsatro.sdk.files.internal.usecase.repo.ShareRepository
import javax.inject.Inject
import kotlinx.coroutines.yield

class NodeReaderImpl @Inject constructor(
    private val nodeSaverRepository: NodeSaverRepository,
    private val incomingNodeRepo: IncomingNodeRepository,
    private val shareRepository: ShareRepository,
    private val nodeMapper: NodeDtoToLocalNodeEntityMapper,
    private val logger: LoggerWrapper,
) : NodeReader {

    companion object {
        private const val TAG = "NodeReader"
    }

    override suspend fun readAndSaveNodeList(parentId: String, type: NodeSyncType): NodeReadResult {
        logger.logI(TAG, "Started reading nodes from backend. Parent id '$parentId'")
        yield()
        val readState = incomingNodeRepo.beginReadNodes(parentId, type)
        val shares = mutableListOf<SharedLinkEntity>()
        while (readState.hasNext()) {
            yield()
            val page = readState.next()
            page?.embedded?.nodes?.map { nodeDto ->
                val node = nodeMapper.map(nodeDto)
                // In a shared-with-me read, a node sent with an empty parent id is filed under the
                // requested parent, e.g. parentId "abc" with nodeDto.parentId "" saves as "abc".
                val finalParentId = if (
                    type == NodeSyncType.SHARED_WITH_ME
                    && nodeDto.parentId.isEmpty()
                ) {
                    parentId
                } else {
                    nodeDto.parentId
                }
                // The open time comes from the stored copy, so a resync keeps it; a node not yet
                // stored gets 0.
                val existingNode = nodeSaverRepository.getNodeById(nodeDto.id)
                val openTime = existingNode?.openTime ?: 0L
                node.copy(parentId = finalParentId, openTime = openTime)
            }?.let {
                nodeSaverRepository.saveNodes(it)
            }
            // Only a top-level shared-with-me read refreshes the share records; the shares of
            // every page are stored together after the last page.
            if (type == NodeSyncType.SHARED_WITH_ME && parentId.isEmpty()) {
                page?.embedded?.nodes?.mapNotNull {
                    // Nodes with no embedded share add no record.
                    val share = it.embedded?.share ?: return@mapNotNull null
                    SharedLinkEntity(
                        nodeId = it.id,
                        id = it.links?.self?.href?.substringAfter("/shared_with_me/fs/")
                            ?.substringBeforeLast("/")!!,
                        createdAt = share.created,
                        updatedAt = share.updated,
                        expires = share.expires.orEmpty(),
                        permission = share.permission,
                        links = it.links!!,
                        isMyOwn = false,
                    )
                }?.let {
                    shares += it
                }
            }
        }
        if (type == NodeSyncType.SHARED_WITH_ME && parentId.isEmpty()) {
            // Runs once after all pages, so updateSharedLinks receives the shares of the whole
            // read; marking happens before the update.
            shareRepository.markSharedWithMeNotExist()
            shareRepository.updateSharedLinks(shares)
        }
        logger.logI(TAG, "Finished reading nodes from backend. Parent id '$parentId'")
        // Called last, after pages and shares are stored.
        return incomingNodeRepo.endReadNodes(readState)
    }

    override suspend fun readAndSaveSingleNode(nodeId: String) {
        logger.logI(TAG, "Started reading single node from backend '$nodeId'")
        incomingNodeRepo.readSingleNode(nodeId)?.let { nodeDto ->
            val existedNode = nodeSaverRepository.getNodeById(nodeDto.id)
            val openTime = existedNode?.openTime ?: 0L
            // Same open-time rule as the list read: stored value or 0.
            val node = nodeMapper.map(nodeDto).copy(openTime = openTime)
            nodeSaverRepository.addOrUpdateNode(node)
        }
    }
}
