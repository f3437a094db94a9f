/*
 * Holds counts of completed and failed document tasks together with a list of errors.
 */
package com.evsatro.sdk.documentwallet.document.data

data class DocumentTasksSummary(
    val completedCount: Int,
    val failedCount: Int,
    val exceptions: List<Throwable>,
)
