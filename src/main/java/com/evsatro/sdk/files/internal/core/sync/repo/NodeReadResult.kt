package com.evsatro.sdk.files.internal.core.sync.repo

/**
 * Start and end times of a node read, with no operation count.
 */
internal data class NodeReadResult(
    val startTime: Long,
    val endTime: Long,
)
