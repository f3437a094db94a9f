/*
 * Carries a start and end time, like HistoryReadResult without the count.
 */
package com.evsatro.sdk.files.internal.core.sync.repo

data class NodeReadResult(
    val startTime: Long,
    val endTime: Long,
)
