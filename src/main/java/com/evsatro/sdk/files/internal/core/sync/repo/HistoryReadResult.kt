/*
 * Holds the start, end and operation count that endReadHistory returns.
 */
package com.evsatro.sdk.files.internal.core.sync.repo

data class HistoryReadResult(
    val startTime: Long,
    val endTime: Long,
    val numOperations: Int,
)
