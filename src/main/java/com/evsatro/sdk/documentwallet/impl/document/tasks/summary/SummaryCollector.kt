package com.evsatro.sdk.documentwallet.impl.document.tasks.summary

import kotlinx.coroutines.flow.Flow

/**
 * Tracks task ids from add to completion; completion may carry a failure cause.
 */
internal interface SummaryCollector {

    fun isSummaryCollected(): Boolean

    fun getSummaryFlow(): Flow<Any>

    suspend fun addTask(taskId: Long): Boolean

    suspend fun completeTask(taskId: Long, cause: Throwable? = null): Boolean

}
