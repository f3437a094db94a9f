/*
 * Pushes locally recorded history entries (created, changed, deleted nodes) to the remote sync
 * service. Records are split into chunks. A chunk with one entry goes to a per-action handler that
 * creates, patches or deletes the node with retries. A larger chunk is sent as one batched request
 * and then polled until all operations report done. Every handler resolves its endpoint from the
 * share's root links, filling the node id into the node link template. Only created or patched
 * nodes from single-entry chunks reach the returned list.
 */
package com.evsatro.sdk.files.internal.repository.sync

import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.files.internal.core.links.LinksProvider
import com.evsatro.sdk.files.internal.core.sync.repo.OutgoingHistoryRepository
import com.evsatro.sdk.files.internal.data.entity.HistoryEntity
import com.evsatro.sdk.files.internal.data.entity.HistoryEntity.Action.CHANGED
import com.evsatro.sdk.files.internal.data.entity.HistoryEntity.Action.CREATED
import com.evsatro.sdk.files.internal.data.entity.HistoryEntity.Action.DELETED
import com.evsatro.sdk.files.internal.mapper.HistoryEntityToBatchedReqMapper
import com.evsatro.sdk.files.internal.mapper.HistoryEntityToNodeCreateReqMapper
import com.evsatro.sdk.files.internal.mapper.HistoryEntityToNodePatchReqMapper
import com.evsatro.sdk.files.internal.repository.session.SessionRepository
import com.evsatro.sdk.files.internal.rest.SyncService
import com.evsatro.sdk.files.internal.rest.dto.BatchedOperationDto
import com.evsatro.sdk.files.internal.rest.dto.BatchedOperationReq
import com.evsatro.sdk.files.internal.rest.dto.BatchedOperationsReqList
import com.evsatro.sdk.files.internal.rest.dto.NodeDto
import com.evsatro.sdk.files.internal.rest.util.throwIfCritical
import dagger.Lazy
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class OutgoingHistoryRepositoryImpl @Inject constructor(
    private val credentials: SessionRepository,
    private val service: Lazy<SyncService>,
    private val linksProvider: LinksProvider,
    private val entityToPatchReqMapper: HistoryEntityToNodePatchReqMapper,
    private val entityToCreateReqMapper: HistoryEntityToNodeCreateReqMapper,
    private val historyToBatchedOperation: HistoryEntityToBatchedReqMapper,
    private val dispatcher: CoroutineDispatcher,
    private val logger: LoggerWrapper,
) : OutgoingHistoryRepository {

    companion object {
        /**
         * Maximum entries per sendNodesChanged call; for example, 250 records are sent as chunks
         * of 100, 100 and 50.
         */
        private const val BATCH_CHUNK_SIZE = 100
        /**
         * Milliseconds to wait between status polls of a batched request.
         */
        private const val PROGRESS_DELAY = 5_000L
        /**
         * State every batched operation must report before polling stops.
         */
        private const val STATE_DONE = "done"
        private const val TAG = "OutHistRepo"
    }

    private suspend fun getOperationResult(userId: Int): BatchedOperationDto {
        return service.get().getBatchedOperationsResult(userId = userId)
    }

    private suspend fun handleBatchedOperations(
        userId: Int, historyEntities: List<HistoryEntity>, shareId: String
    ): List<NodeDto>? {
        // A missing root link set throws IllegalStateException, which sendNodesChanged catches for
        // this chunk.
        val links = checkNotNull(linksProvider.getRootLinks(shareId)) { "Root links is null" }
        val ops = mutableListOf<BatchedOperationReq>()
        for (entity in historyEntities) {
            // Created entries target the nodes collection link. All other actions target the
            // single-node link with {node_id} replaced by the entity's nodeId. A missing link
            // throws a NullPointerException through !!.
            ops += historyToBatchedOperation.map(entity).copy(
                nodeSelfLink = if (entity.action == CREATED) {
                    links.nodes!!.href
                } else links.node!!.href.replace("{node_id}", entity.nodeId),
            )
        }
        service.get().sendBatchedOperations(userId, BatchedOperationsReqList(ops))
        // The first status check runs right after sending, without waiting.
        var progress = getOperationResult(userId)
        // Poll until every batched operation reports the done state
        while (progress.embedded.operations.any { it.state != STATE_DONE }) {
            logger.logV(TAG, "Operations is not complete, waiting for 5 seconds to retry...")
            delay(PROGRESS_DELAY)
            progress = getOperationResult(userId)
        }
        logger.logV(TAG, "All operations is done. Processing completed")
        // Batched chunks return null, so they add no nodes to the result of sendHistoryRecords.
        return null
    }

    private suspend fun handleChanged(entity: HistoryEntity, shareId: String): NodeDto? {
        val nodePatchReq = entityToPatchReqMapper.map(entity)
        val links = linksProvider.getRootLinks(shareId)
        val nodeHref = checkNotNull(
            links?.node?.href?.replace("{node_id}", entity.nodeId)
        ) { "Node link is null" }
        val syncService = service.get()
        // Four guarded attempts, each followed by its delay on a non-critical error, then one
        // unguarded attempt. If every guarded attempt fails, 1000+4000+7000+10000 = 22000 ms pass
        // before the last try.
        val retryDelays = listOf(1000L, 4000L, 7000L, 10000L)
        // Retry after each delay on non-critical errors, then make a last attempt
        for (attempt in retryDelays.indices) {
            try {
                val response = syncService.patchNode(nodeHref, nodePatchReq)
                logger.logV(TAG, "Node patched successfully: $response")
                return response
            } catch (e: Throwable) {
                // An error that throwIfCritical rethrows ends the retries at once; any other error
                // leads to the next delay.
                e.throwIfCritical()
                delay(retryDelays[attempt])
            }
        }
        // The final attempt is outside any try, so its failure propagates to sendNodesChanged.
        val response = syncService.patchNode(nodeHref, nodePatchReq)
        logger.logV(TAG, "Node patched successfully: $response")
        return response
    }

    private suspend fun handleCreated(entity: HistoryEntity, shareId: String): NodeDto? {
        val nodeCreateReq = entityToCreateReqMapper.map(entity)
        val links = linksProvider.getRootLinks(shareId)
        // Creation posts to the collection link, so no node id is substituted here.
        val href = checkNotNull(links?.nodes?.href) { "Nodes link is null" }
        val syncService = service.get()
        val retryDelays = listOf(1000L, 4000L, 7000L, 10000L)
        // Retry after each delay on non-critical errors, then make a last attempt
        for (attempt in retryDelays.indices) {
            try {
                val response = syncService.createNode(href, nodeCreateReq)
                logger.logV(TAG, "Node created successfully: $response")
                return response
            } catch (e: Throwable) {
                e.throwIfCritical()
                delay(retryDelays[attempt])
            }
        }
        val response = syncService.createNode(href, nodeCreateReq)
        logger.logV(TAG, "Node created successfully: $response")
        return response
    }

    private suspend fun handleDeleted(entity: HistoryEntity, shareId: String) {
        val links = linksProvider.getRootLinks(shareId)
        val nodeHref = checkNotNull(links?.node?.href?.replace("{node_id}", entity.nodeId)) {
            "Node link is null"
        }
        val syncService = service.get()
        val retryDelays = listOf(1000L, 4000L, 7000L, 10000L)
        // Set on success so the loop stops early and the final unguarded call is skipped.
        var deleted = false
        // Retry after each delay on non-critical errors, then make a last attempt
        for (attempt in retryDelays.indices) {
            try {
                syncService.deleteNode(nodeHref)
                deleted = true
                break
            } catch (e: Throwable) {
                e.throwIfCritical()
                delay(retryDelays[attempt])
            }
        }
        if (!deleted) {
            syncService.deleteNode(nodeHref)
        }
        logger.logV(TAG, "Node deleted successfully: ${entity.nodeId}")
    }

    private suspend fun sendNodesChanged(
        historyEntities: List<HistoryEntity>, shareId: String
    ): List<NodeDto>? {
        return withContext(dispatcher) {
            // This check is outside the try below, so a missing profile id propagates to the
            // caller instead of being logged and skipped.
            val userId = checkNotNull(credentials.getProfileId()?.toInt()) { "User id is null" }
            try {
                // A single entry is sent directly. A delete yields null because the handler
                // returns no node.
                if (historyEntities.size == 1) {
                    val entity = historyEntities.first()
                    when (entity.action) {
                        CREATED -> handleCreated(entity, shareId)?.let { listOf(it) }
                        CHANGED -> handleChanged(entity, shareId)?.let { listOf(it) }
                        DELETED -> handleDeleted(entity, shareId).let { null }
                    }
                } else {
                    // Every chunk of two or more entries, including mixed actions, goes through
                    // one batched request.
                    handleBatchedOperations(userId, historyEntities, shareId)
                }
            } catch (e: Throwable) {
                // Errors judged critical are logged and rethrown. Any other error is logged and
                // the chunk yields null.
                e.throwIfCritical { logger.logE(TAG, "Critical exception!", it) }
                logger.logE(TAG, "Error while sending nodes changed: $e")
                null
            }
        }
    }

    override suspend fun sendHistoryRecords(
        historyRecords: List<HistoryEntity>, shareId: String
    ): List<NodeDto> {
        val result = mutableListOf<NodeDto>()
        // Chunks run one after another, and each waits for its batched operations to finish before
        // the next chunk is sent.
        for (chunk in historyRecords.chunked(BATCH_CHUNK_SIZE)) {
            val nodes = sendNodesChanged(chunk, shareId)
            // Chunks that return null contribute nothing, so the result can hold fewer nodes than
            // records or be empty.
            if (nodes != null) result.addAll(nodes)
        }
        return result
    }
}
