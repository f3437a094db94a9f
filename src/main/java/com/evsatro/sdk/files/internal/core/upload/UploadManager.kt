/*
 * Controls upload work: enqueueing jobs, cancelling all of them or one by id, and checking stuck
 * uploads and a node's upload proxy. Summaries and errors come out as shared flows.
 */
package com.evsatro.sdk.files.internal.core.upload

import com.evsatro.sdk.files.data.FileTasksSummary
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.flow.SharedFlow

interface UploadManager {
    suspend fun cancelAllWorks()

    suspend fun cancelWorkById(id: String)

    suspend fun checkStuckUploads()

    suspend fun checkUploadProxy(nodeId: String)

    suspend fun enqueueUploadJobs()

    val exceptionHandler: SharedFlow<Throwable>

    val summaryUploadFlow: SharedFlow<FileTasksSummary>

    /**
     * The proxy URLs sit in AtomicReferences, so any thread can read or swap them, and each may
     * hold null.
     */
    val uploadProxyUrl: AtomicReference<String?>

    val uploadVersionProxyUrl: AtomicReference<String?>

    /**
     * Progress is reported per node id.
     */
    fun updateProgress(nodeId: String, progress: Int)
}
