/*
 * Pairs counts of completed and failed tasks; the type itself sets no bounds.
 */
package com.evsatro.sdk.files.data

data class FileTasksSummary(
    val completedCount: Int,
    val failedCount: Int,
)
