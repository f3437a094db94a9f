/*
 * Reads a parent node's children, shared roots or ancestors page by page from the sync REST
 * service. beginReadNodes first marks the parent's local children for deletion, except for
 * ANCESTORS, and returns a NodeIterator. The caller drains that iterator and passes it to
 * endReadNodes, which deletes the nodes left marked and returns the iterator's recorded times. The
 * iterator fetches a first page chosen by sync type, then follows each page's next link until none
 * is left. Each fetch is retried after growing delays before the error reaches the iterator's
 * catch.
 */
package com.evsatro.sdk.files.internal.repository.sync

import dagger.Lazy
import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.files.internal.core.sync.NodeSyncType
import com.evsatro.sdk.files.internal.core.sync.repo.IncomingNodeRepository
import com.evsatro.sdk.files.internal.core.sync.repo.NodeReadResult
import com.evsatro.sdk.files.internal.data.entity.LocalNodeEntity
import com.evsatro.sdk.files.internal.mapper.SharedWithMeRootToNodeListMapper
import com.evsatro.sdk.files.internal.mapper.StrTimeToMillisMapper
import com.evsatro.sdk.files.internal.repository.session.SessionRepository
import com.evsatro.sdk.files.internal.rest.SyncService
import com.evsatro.sdk.files.internal.rest.dto.NodeDto
import com.evsatro.sdk.files.internal.rest.dto.NodeListDto
import com.evsatro.sdk.files.internal.rest.util.getRequestDate
import com.evsatro.sdk.files.internal.rest.util.getResponseDate
import com.evsatro.sdk.files.internal.rest.util.throwIfCritical
import com.evsatro.sdk.files.internal.usecase.repo.NodeListRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import retrofit2.Response

class IncomingNodeRepositoryImpl @Inject constructor(
    private val sessionRepo: SessionRepository,
    private val syncService: Lazy<SyncService>,
    private val nodeListRepo: NodeListRepository,
    private val strTimeToMillisMapper: StrTimeToMillisMapper,
    private val sharedWithMeRootToNodeListMapper: SharedWithMeRootToNodeListMapper,
    private val ioDispatcher: CoroutineDispatcher,
    internal val logger: LoggerWrapper,
) : IncomingNodeRepository {

    companion object {
        private const val TAG = "IncomNodeRepo"
        const val DEFAULT_LIMIT = 500
        /**
         * Stands in for an empty parent id, and for MY_SHARED and SHARED_WITH_ME it selects the
         * root endpoints instead of a children listing.
         */
        const val DEFAULT_PARENT_ID = "__root__"

        /**
         * Compared with a stored node's parentId to detect folders that sit directly under the
         * shared-with-me root.
         */
        const val ROOT_SHARED_WITH_ME = "shared_with_me_root_id"
    }

    override suspend fun beginReadNodes(parentNodeId: String, nodeSyncType: NodeSyncType): Iterator<NodeListDto> {
        // Marking uses parentNodeId as given, so an empty id is marked as "" while the iterator
        // requests "__root__".
        if (nodeSyncType != NodeSyncType.ANCESTORS) {
            nodeListRepo.markNodesForDeletionByParentId(parentNodeId)
        }
        return NodeIterator(parentNodeId.ifEmpty { DEFAULT_PARENT_ID }, nodeSyncType)
    }

    override suspend fun endReadNodes(iterator: Iterator<NodeListDto>): NodeReadResult {
        // Runs before the result is read. readResult stays (0, 0) if no page was processed, and
        // any iterator not made by beginReadNodes fails the cast.
        nodeListRepo.deleteNotExistingNodes()
        return (iterator as NodeIterator).readResult
    }

    override suspend fun readSingleNode(nodeId: String): NodeDto? = withContext(ioDispatcher) {
        try {
            // A missing profile or a non-numeric id ends in the catch below, so it yields null
            // unless throwIfCritical rethrows.
            val userId = sessionRepo.getProfileId() ?: error("UserId not set")
            val res = syncService.get().getNode(userId.toInt(), nodeId)
            res
        } catch (e: Throwable) {
            e.throwIfCritical { logger.logI(TAG, "Critical error while read single node") }
            logger.logI(TAG, "Error while read single node: $e")
            null
        }
    }

    inner class NodeIterator(
        private val parentId: String,
        private val nodeSyncType: NodeSyncType,
    ) : Iterator<NodeListDto> {

        /**
         * Starting true makes hasNext report a page before any fetch, so every iteration issues at
         * least one request.
         */
        internal var isFirstIteration = true
        private var nextPageUrl: String? = null
        /**
         * The first value is the first page's request time and the second is the latest page's
         * response time.
         */
        var readResult: NodeReadResult = NodeReadResult(0L, 0L)
            private set

        override fun hasNext(): Boolean = isFirstIteration || (nextPageUrl != null)

        /**
         * runBlocking on ioDispatcher turns the suspend fetch into the blocking call Iterator
         * needs, so the calling thread waits through all retry delays. The flag is cleared before
         * fetching, so after a failed first page hasNext depends only on nextPageUrl.
         */
        override fun next(): NodeListDto = runBlocking(ioDispatcher) {
            if (isFirstIteration) {
                isFirstIteration = false
                doFirstIteration()!!
            } else {
                doNextIteration()!!
            }
        }

        suspend fun doFirstIteration(): NodeListDto? {
            // This lookup sits outside the try, so a missing profile throws IllegalStateException
            // to the caller instead of returning null.
            val userId = sessionRepo.getProfileId() ?: error("UserId not set")
            return try {
                val api = syncService.get()
                processFirstResponse(fetchFirstWithRetry(api, userId))
            } catch (e: Throwable) {
                e.throwIfCritical { logger.logI(TAG, "Critical error while get first iteration of nodes") }
                logger.logI(TAG, "Error while get first iteration of nodes: $e")
                null
            }
        }

        // Retries the request after each of the delays, then makes one last attempt
        private suspend fun fetchFirstWithRetry(api: SyncService, userId: String): Response<out NodeListDto?> {
            // This allows up to five attempts with 1 + 4 + 7 + 10 = 22 seconds of waiting. The
            // last attempt's exception goes to the caller's catch, and any exception that
            // throwIfCritical rethrows stops the loop at once.
            val delays = listOf(1000L, 4000L, 7000L, 10000L)
            for (delayMs in delays) {
                try {
                    return fetchFirst(api, userId)
                } catch (e: Throwable) {
                    e.throwIfCritical()
                    delay(delayMs)
                }
            }
            return fetchFirst(api, userId)
        }

        private suspend fun fetchFirst(api: SyncService, userId: String): Response<out NodeListDto?> {
            return when (nodeSyncType) {
                NodeSyncType.DEFAULT ->
                    api.getChildrenNodesFirst(userId.toInt(), parentId, DEFAULT_LIMIT, false, false)
                NodeSyncType.MY_SHARED ->
                    if (parentId == DEFAULT_PARENT_ID) {
                        api.getSharedNodesFirst(userId.toInt(), DEFAULT_LIMIT, false, false)
                    } else {
                        api.getChildrenNodesFirst(userId.toInt(), parentId, DEFAULT_LIMIT, false, false)
                    }
                NodeSyncType.SHARED_WITH_ME ->
                    if (parentId == DEFAULT_PARENT_ID) {
                        val root = api.getSharedWithMeFirst(userId.toInt(), DEFAULT_LIMIT, false, false)
                        // The mapped root list is wrapped in a new successful Response, so the
                        // original response's headers are not carried over to
                        // processFirstResponse.
                        Response.success(root.body()?.let { sharedWithMeRootToNodeListMapper.map(it) })
                    } else {
                        fetchSharedWithMeChildren(api)
                    }
                NodeSyncType.ANCESTORS ->
                    api.getAncestorsNodesFirst(userId.toInt(), parentId, DEFAULT_LIMIT, false, false)
            }
        }

        private suspend fun fetchSharedWithMeChildren(api: SyncService): Response<out NodeListDto?> {
            val node = nodeListRepo.getNodeById(parentId)
            // For a folder directly under the shared-with-me root, "__root__" replaces its own id
            // in the link template.
            val nodeParent = if (node?.parentId == ROOT_SHARED_WITH_ME) DEFAULT_PARENT_ID else parentId
            val url = childrenUrl(node, nodeParent)
            return api.getChildrenSharedWithMe(url!!, DEFAULT_LIMIT, false, false)
        }

        private fun childrenUrl(node: LocalNodeEntity?, nodeParent: String): String? {
            // Example: a node href "base/{node_id}/" with nodeParent "n1" becomes
            // "base/n1/children".
            return if (node?.links?.node != null) {
                node.links?.node?.href
                    ?.replace("{node_id}", nodeParent)
                    .plus("children")
            } else {
                // This is null when the node is not stored locally or has no children link.
                node?.links?.children?.href
            }
        }

        private fun processFirstResponse(response: Response<out NodeListDto?>): NodeListDto {
            // A missing date header falls back to the current time, so the result is never left at
            // zero after a page succeeds.
            val requestTime = response.getRequestDate()?.let { strTimeToMillisMapper.map(it).toLong() }
                ?: System.currentTimeMillis()
            val responseTime = response.getResponseDate()?.let { strTimeToMillisMapper.map(it).toLong() }
                ?: System.currentTimeMillis()
            // The whole result is replaced only here, and later pages move only the end time.
            readResult = NodeReadResult(requestTime, responseTime)
            val body = response.body() ?: error("Response body is null")
            logger.logV(TAG, "Nodes read: $body")
            // A null next link makes hasNext false once the first-page flag is cleared.
            nextPageUrl = body.links.next?.href
            return body
        }

        suspend fun doNextIteration(): NodeListDto? {
            // This throws outside the try, so calling next after hasNext is false propagates the
            // IllegalStateException rather than returning null.
            val pageUrl = nextPageUrl
                ?: error("No more history pages available. Call hasNext() to check availability.")
            return try {
                val api = syncService.get()
                processNextResponse(fetchNextWithRetry(api, pageUrl))
            } catch (e: Throwable) {
                e.throwIfCritical { logger.logI(TAG, "Critical error while get next iteration of nodes") }
                logger.logI(TAG, "Error while get next iteration of nodes: $e")
                null
            }
        }

        // Retries the request after each of the delays, then makes one last attempt
        private suspend fun fetchNextWithRetry(api: SyncService, url: String): Response<out NodeListDto?> {
            // The schedule matches the first-page retry: five attempts and 22 seconds of waiting
            // at most.
            val delays = listOf(1000L, 4000L, 7000L, 10000L)
            for (delayMs in delays) {
                try {
                    return fetchNext(api, url)
                } catch (e: Throwable) {
                    e.throwIfCritical()
                    delay(delayMs)
                }
            }
            return fetchNext(api, url)
        }

        private suspend fun fetchNext(api: SyncService, url: String): Response<out NodeListDto?> {
            // Only the shared-with-me root pages as roots; a shared folder's children page as nodes.
            return if (nodeSyncType == NodeSyncType.SHARED_WITH_ME && parentId == DEFAULT_PARENT_ID) {
                val root = api.getSharedWithMeNext(url)
                Response.success(root.body()?.let { sharedWithMeRootToNodeListMapper.map(it) })
            } else {
                api.getNodesNext(url)
            }
        }

        private fun processNextResponse(response: Response<out NodeListDto?>): NodeListDto {
            // The request date is ignored here because the start time stays the first page's
            // request time.
            val responseAt = response.getResponseDate()?.let { strTimeToMillisMapper.map(it).toLong() }
                ?: System.currentTimeMillis()
            val body = response.body() ?: error("Response body is null")
            logger.logV(TAG, "Nodes read: $body")
            // Example: a first page requested at 1000 and answered at 1200 gives (1000, 1200). A
            // second page answered at 1500 gives (1000, 1500).
            readResult = readResult.copy(endTime = responseAt)
            nextPageUrl = body.links.next?.href
            return body
        }
    }
}
