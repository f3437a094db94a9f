/*
 * Declares the document operations, each keyed by a type name. Flows let callers observe paged
 * documents, document types and upload or download task summaries. Suspend calls fetch, upload,
 * decrypt, download, delete and create or edit documents and types.
 */
package com.evsatro.sdk.documentwallet.document

import android.net.Uri
import com.evsatro.sdk.documentwallet.document.data.DocumentItem
import com.evsatro.sdk.documentwallet.document.data.DocumentSize
import com.evsatro.sdk.documentwallet.document.data.DocumentTasksSummary
import com.evsatro.sdk.documentwallet.document.data.DocumentType
import androidx.paging.PagingData
import java.io.IOException
import java.io.InputStream
import kotlinx.coroutines.flow.Flow

interface DocumentManager {

    /** created flow is active page flow of UPLOADING document for displaying documents in gallery but in paging flow
     * @param name - type name
     * @return flow*/
    fun createPagingUploadedDocumentsFlow(name: String): Flow<PagingData<DocumentItem>>
    /**
     * name defaults to null, the same default that fetchDocumentTypes takes.
     */
    fun createDocumentTypesFlow(name: String? = null): Flow<List<DocumentType>>

    fun createDocumentsPagingFlow(name: String): Flow<PagingData<DocumentItem>>

    fun getDocumentUploadSummaryFlow(): Flow<DocumentTasksSummary>
    fun getDocumentDownloadSummaryFlow(): Flow<DocumentTasksSummary>

    suspend fun fetchDocumentTypes(name: String? = null)
    suspend fun fetchDocuments(name: String)

    suspend fun uploadDocuments(uris: List<Uri>, name: String)
    /**
     * The result is nullable, so callers must handle a null stream and close any stream they
     * receive.
     */
    suspend fun decryptDocumentContent(id: Long, size: DocumentSize): InputStream?
    suspend fun downloadDocumentSize(id: Long, size: DocumentSize, uri: Uri? = null)
    suspend fun deleteDocument(id: Long): Boolean
    suspend fun deleteDocuments(ids: List<Long>): List<Long>
    @Throws(IOException::class)
    suspend fun deleteDocumentType(name: String)
    suspend fun cancelUploadDocument(documentItem: DocumentItem)
    /**
     * This is not suspend, so it can be called from code outside a coroutine.
     */
    fun cancelAllActiveTasks()

    /**
     * Returns the created DocumentType, so callers get it without a separate fetch.
     */
    suspend fun createDocumentType(name: String, description: String? = null): DocumentType
    suspend fun editDocumentType(name: String, description: String): DocumentType
}
