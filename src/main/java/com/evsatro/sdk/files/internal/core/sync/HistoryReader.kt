/*
 * Reads backend history from startTime, optionally bounded and node-filtered, and applies it
 * locally.
 */
package com.evsatro.sdk.files.internal.core.sync

import com.evsatro.sdk.files.internal.core.sync.repo.HistoryReadResult

interface HistoryReader {
    suspend fun readAndApplyHistoryRecords(
        startTime: Long,
        endTime: Long? = null,
        nodeId: String? = null,
    ): HistoryReadResult
}
