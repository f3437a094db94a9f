/*
 * Runs an incremental sync for a share: it first pushes local history to the backend, then pulls
 * remote history and applies it to the local database in at most three rounds. canSynchronize
 * reports whether a stored last update time exists, which synchronizeNodes needs when no start
 * time is given.
 */
package com.evsatro.sdk.files.internal.core.sync

import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.files.internal.core.sync.repo.NodeSaverRepository
import com.evsatro.sdk.files.internal.usecase.repo.NodeListRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.yield
import javax.inject.Inject

internal class IncrementalSyncImpl @Inject constructor(
    private val historyReader: HistoryReader,
    private val historySender: HistorySender,
    private val interimSaverRepo: NodeSaverRepository,
    private val nodeListRepository: NodeListRepository,
    private val logger: LoggerWrapper
) : IncrementalSync {

    override suspend fun canSynchronize(): Boolean {
        return interimSaverRepo.getLastUpdateTime() != null
    }

    override suspend fun synchronizeNodes(
        shareId: String,
        startTime: Long?,
        type: NodeSyncType
    ) {
        logger.logI(TAG, "Starting history synchronization")

        // An explicit startTime wins, then the stored last update time; with neither, the sync
        // throws instead of reading history.
        var realStartTime = startTime ?: interimSaverRepo.getLastUpdateTime() ?: throw IllegalStateException("There are no nodes in local table. Use Fresh Sync.")

        val share = nodeListRepository.getNodeById(shareId)
        // When the node is not found, realShareId is null, and both the send and every read run
        // with a null share id.
        val realShareId = share?.shareId

        historySender.sendHistoryRecords(shareId = realShareId)
        delay(1000)
        var endTime: Long? = null
        // Each round passes the start and end time returned by the previous read into the next,
        // and the loop stops early once a read reports zero or fewer operations.
        for (iter in 0 until MAX_ITERATIONS) {
            logger.logV(TAG, "Read history records from backend and apply to local db. Iteration $iter of ${MAX_ITERATIONS - 1}")
            yield()
            val historyServiceResponse = historyReader.readAndApplyHistoryRecords(startTime = realStartTime, endTime = endTime, nodeId = realShareId)
            realStartTime = historyServiceResponse.startTime
            endTime = historyServiceResponse.endTime
            if (historyServiceResponse.numOperations <= 0) break
        }
        logger.logI(TAG, "Finished history synchronization")
    }

    companion object {
        private const val MAX_ITERATIONS = 3

        private const val TAG = "IncrementSync"
    }
}
