/*
 * Declares the contract for queuing document download and upload tasks, cancelling them one at a
 * time, in batches or all together, and observing their progress summaries as flows.
 */
package com.evsatro.sdk.documentwallet.impl.document.tasks

import android.net.Uri
import com.evsatro.sdk.documentwallet.document.data.DocumentSize
import com.evsatro.sdk.documentwallet.document.data.DocumentTasksSummary
import kotlinx.coroutines.flow.Flow

internal interface TaskManager {
    /**
     * documentId defaults to null, so callers may enqueue a download with only an id and a size.
     */
    suspend fun enqueueDocumentDownloadTask(id: Long, size: DocumentSize, documentId: String? = null)
    val downloadDocumentSummary: Flow<DocumentTasksSummary>
    suspend fun enqueueDocumentUploadTasks(uris: List<Uri>, documentTypeId: String)
    val uploadDocumentsSummary: Flow<DocumentTasksSummary>
    suspend fun cancelTask(id: Long)
    suspend fun cancelTasks(ids: List<Long>)
    suspend fun cancelAllTasks()
    suspend fun start()
    suspend fun stop()
}
