/*
 * Runs a node sync by reading and saving the node list for a node. For the default type it also
 * sends local history first and then replays backend history records, starting from the time range
 * the node read returned. Each later history pass uses the range returned by the previous pass.
 * Passes stop once one applies no operations or after three passes.
 */
package com.evsatro.sdk.files.internal.core.sync

import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.files.internal.di.LibraryLogger
import kotlinx.coroutines.yield
import javax.inject.Inject

class FreshSyncImpl @Inject constructor(
    private val nodeReader: NodeReader,
    private val historyReader: HistoryReader,
    private val historySender: HistorySender,
    @LibraryLogger private val logger: LoggerWrapper,
) : Synchronizer {

    override suspend fun synchronizeNodes(nodeId: String, timestamp: Long?, type: NodeSyncType) {
        logger.logI(TAG, "Starting node synchronization")

        var iteration = 0
        var range: LongRange
        if (type == NodeSyncType.DEFAULT) {
            historySender.sendHistoryRecords()
        }
        nodeReader.readAndSaveNodeList(nodeId, type).run {
            range = LongRange(startTime, endTime)
        }
        // Only the default sync type goes on to read history records.
        if (type != NodeSyncType.DEFAULT) {
            logger.logI(TAG, "Finished node synchronization")
            return
        }
        do {
            logger.logV(
                TAG,
                "Read history records from backend and apply to local db. Iteration $iteration of ${MAX_ITERATIONS - 1}"
            )
            // Lets a cancelled sync stop between history passes.
            yield()
            // The end bound is exclusive for the reader, so range 100..200 is requested as 100 up
            // to 201.
            val result = historyReader.readAndApplyHistoryRecords(
                range.first,
                range.last + 1
            )
            range = LongRange(result.startTime, result.endTime)
            ++iteration
        } while (result.numOperations > 0 && iteration < MAX_ITERATIONS)

        logger.logI(TAG, "Finished node synchronization")
    }

    companion object {
        private const val TAG = "FreshSync"
        private const val MAX_ITERATIONS = 3
    }
}
