package com.evsatro.sdk.documentwallet.impl.document.tasks

import android.net.Uri
import com.evsatro.sdk.documentwallet.document.data.DocumentSize
import kotlinx.coroutines.flow.Flow

/**
 * Downloads are enqueued one document at a time, while uploads take a batch of URIs that share one
 * document type.
 */
internal interface TaskManager {
    suspend fun enqueueDocumentDownloadTask(id: Long, size: DocumentSize, documentId: String? = null)
    fun getDownloadDocumentSummary(): Flow<*>?
    suspend fun enqueueDocumentUploadTasks(uris: List<Uri>, documentTypeId: String)
    fun getUploadDocumentsSummary(): Flow<*>?
    suspend fun cancelTask(id: Long)
    suspend fun cancelTasks(ids: List<Long>)
    suspend fun cancelAllTasks()
    suspend fun start()
    suspend fun stop()
}
