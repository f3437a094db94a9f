/*
 * Pulls history records from a read transaction on the incoming repository and applies each
 * non-null one through the applicator repository, optionally scoped to one node. The returned
 * HistoryReadResult comes from closing that transaction, not from the apply calls.
 */
package com.evsatro.sdk.files.internal.core.sync

import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.files.internal.core.sync.repo.HistoryApplicatorRepository
import com.evsatro.sdk.files.internal.core.sync.repo.HistoryReadResult
import com.evsatro.sdk.files.internal.core.sync.repo.IncomingHistoryRepository
import kotlinx.coroutines.yield
import javax.inject.Inject

class HistoryReaderImpl @Inject constructor(
    private val incomingHistoryRepo: IncomingHistoryRepository,
    private val historyApplicatorRepo: HistoryApplicatorRepository,
    private val logger: LoggerWrapper,
) : HistoryReader {

    override suspend fun readAndApplyHistoryRecords(
        startTime: Long,
        endTime: Long?,
        nodeId: String?,
    ): HistoryReadResult {
        logger.logI(
            TAG,
            "Started reading history from backend. Start time $startTime; endTimeExclusive $endTime"
        )
        // Opened outside the try, so if opening fails, no update bracket starts and nothing needs
        // closing.
        val readTransaction = incomingHistoryRepo.beginReadHistory(startTime, endTime, nodeId)
        // Every apply call runs between beginUpdateNodes and endUpdateNodes. If the loop throws or
        // is cancelled, both end calls still run.
        try {
            historyApplicatorRepo.beginUpdateNodes()
            try {
                while (readTransaction.hasNext()) {
                    // Checks for cancellation before each record; a cancellation then goes through
                    // the catch, which closes the transaction.
                    yield()
                    readTransaction.next()?.let { incoming ->
                        historyApplicatorRepo.applyHistoryRecords(incoming, nodeId)
                    }
                }
            } finally {
                historyApplicatorRepo.endUpdateNodes()
            }
        } catch (e: Throwable) {
            incomingHistoryRepo.endReadHistory(readTransaction)
            throw e
        }
        logger.logI(TAG, "Finished reading history from backend")
        // Reached only when the apply loop finished without an exception; the catch above handles
        // the other path.
        return incomingHistoryRepo.endReadHistory(readTransaction)
    }

    companion object {
        private const val TAG = "HistoryReader"
    }
}
