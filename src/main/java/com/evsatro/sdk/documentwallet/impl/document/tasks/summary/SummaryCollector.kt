/*
 * Lets callers register download tasks by id, mark them complete with an optional failure cause,
 * and observe a flow of task summaries.
 */
package com.evsatro.sdk.documentwallet.impl.document.tasks.summary

import com.evsatro.sdk.documentwallet.document.data.DocumentTasksSummary
import kotlinx.coroutines.flow.Flow

internal interface SummaryCollector {

    val isSummaryCollected: Boolean

    val summaryFlow: Flow<DocumentTasksSummary>

    suspend fun addTask(taskId: Long): Boolean

    suspend fun completeTask(taskId: Long, cause: Throwable? = null): Boolean

}
