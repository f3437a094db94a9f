/*
 * Manages wallet documents and their types by sending changes to the remote service and mirroring
 * the results into the local database. Uploads, downloads and cancellations go to the task
 * manager, and cached files are decrypted locally. Most suspend methods first run the session
 * check and then switch to the injected IO dispatcher. Read-side flows come straight from the
 * database repository or the task manager. Batch deletes are serialized by a mutex, and
 * construction immediately cancels leftover tasks and purges documents not backed by the server.
 */
package com.evsatro.sdk.documentwallet.impl.document

import android.net.Uri
import com.evsatro.sdk.core.crypto.CryptoManager
import com.evsatro.sdk.core.network.NetworkManager
import com.evsatro.sdk.core.network.services.documentwallet.ServiceDocumentWallet
import com.evsatro.sdk.core.session.SessionManager
import com.evsatro.sdk.documentwallet.document.DocumentManager
import com.evsatro.sdk.documentwallet.document.data.DocumentItem
import com.evsatro.sdk.documentwallet.document.data.DocumentSize
import com.evsatro.sdk.documentwallet.document.data.DocumentTask
import com.evsatro.sdk.documentwallet.document.data.DocumentType
import com.evsatro.sdk.documentwallet.impl.cache.DocumentCacheManager
import com.evsatro.sdk.documentwallet.impl.credentials.WalletCredentialRepository
import com.evsatro.sdk.documentwallet.impl.cryptography.algorithms.AlgorithmProvider
import com.evsatro.sdk.documentwallet.impl.dagger.DocumentWalletScope
import com.evsatro.sdk.documentwallet.impl.dagger.IoDispatcher
import com.evsatro.sdk.documentwallet.impl.document.operators.DeleteDocumentOperator
import com.evsatro.sdk.documentwallet.impl.document.operators.FetchDocumentsOperator
import com.evsatro.sdk.documentwallet.impl.document.tasks.TaskManager
import com.evsatro.sdk.documentwallet.impl.utils.MappersKt.toDocumentType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import java.io.IOException
import java.io.InputStream
import javax.inject.Inject

@DocumentWalletScope
internal class DocumentManagerImpl @Inject constructor(
    networkManager: NetworkManager,
    private val sessionManager: SessionManager,
    private val taskManager: TaskManager,
    private val operationFetchDocuments: FetchDocumentsOperator,
    private val databaseRepository: DocumentsDatabaseRepository,
    private val cacheManager: DocumentCacheManager,
    private val cryptoManager: CryptoManager,
    private val algorithmProvider: AlgorithmProvider,
    private val credentialsRepository: WalletCredentialRepository,
    private val deleteDocumentOperator: DeleteDocumentOperator,
    @IoDispatcher private val dispatcher: CoroutineDispatcher
) : DocumentManager {

    /**
     * This runs before the mutex and service initializers below, but cancelAllActiveTasks touches
     * only constructor properties. It also performs the session check during construction.
     */
    init {
        cancelAllActiveTasks()
    }

    private val mutex = Mutex()

    private val service: ServiceDocumentWallet = networkManager.serviceDocumentWallet

    /**
     * There is no session check and no dispatcher switch here, and the server call comes first, so
     * a failing request leaves the database untouched.
     */
    override suspend fun createDocumentType(name: String, personId: String?): DocumentType {
        val data = service.createDocumentType(personId, name)
        databaseRepository.writeDocumentType(data)
        return toDocumentType(data)
    }

    @Throws(IOException::class)
    override suspend fun deleteDocumentType(documentTypeId: String) {
        // The owning person is resolved locally, and the server delete precedes the local delete,
        // so the local row survives if the remote call throws.
        val personId = databaseRepository.getPersonByDocumentTypeId(documentTypeId)
        service.deleteDocumentType(personId, documentTypeId)
        databaseRepository.deleteDocumentType(documentTypeId)
    }

    override suspend fun editDocumentType(
        documentTypeId: String, name: String
    ): DocumentType {
        val personId = databaseRepository.getPersonByDocumentTypeId(documentTypeId)
        val data = service.editDocumentType(personId, documentTypeId, name)
        databaseRepository.writeDocumentType(data)
        return toDocumentType(data)
    }

    override suspend fun uploadDocuments(uriList: List<Uri>, documentTypeId: String) = withContext(dispatcher) {
        sessionManager.checkSessionInitialized()
        // An empty list is a no-op apart from the session check.
        if (uriList.isNotEmpty()) {
            taskManager.enqueueDocumentUploadTasks(uriList, documentTypeId)
        }
    }

    /**
     * Decryption has two layers: the stored document key is decrypted with the master key, and the
     * cached file is then decrypted with that document key, using one cipher built from the
     * document's IV. This method uses Dispatchers.IO rather than the injected dispatcher.
     */
    override suspend fun decryptDocumentContent(
        documentId: Long,
        size: DocumentSize,
    ): InputStream? = withContext(Dispatchers.IO) {
        sessionManager.checkSessionInitialized()
        // On a cache miss this returns null before any database lookup.
        val cachedFile = cacheManager.getFileFromCache(documentId, size) ?: return@withContext null
        val document = databaseRepository.getDocument(documentId)
        val ivHex = document?.documentBackendMeta?.iv ?: return@withContext null
        val iv = cryptoManager.hexEncoder.decodeToBytes(ivHex)
        val cipher = algorithmProvider.provideSymmetricCipher(iv)
        val encryptedDocumentKey = document.documentBackendMeta?.documentKey
        // Unlike the IV, a missing document key or master key does not become null here; the !!
        // operators throw instead.
        val documentKeyBytes = cryptoManager.hexEncoder.decodeToBytes(encryptedDocumentKey!!)
        val masterKey = credentialsRepository.getMasterKey()!!
        val decryptedDocumentKey = cipher.decrypt(documentKeyBytes, masterKey)
        cipher.decrypt(cachedFile.inputStream(), decryptedDocumentKey)
    }

    /**
     * This differs from createDocumentsPagingFlow only in the boolean passed, true here and false
     * there.
     */
    override fun createPagingUploadedDocumentsFlow(documentTypeId: String) =
        databaseRepository.createDocumentPagingFlowByDocumentTypeId(documentTypeId, true)

    override suspend fun fetchDocuments(documentTypeId: String) = withContext(dispatcher) {
        sessionManager.checkSessionInitialized()
        operationFetchDocuments.fetch(documentTypeId)
    }

    override fun createDocumentsPagingFlow(documentTypeId: String) =
        databaseRepository.createDocumentPagingFlowByDocumentTypeId(documentTypeId, false)

    /**
     * A null uri passes through as a null string.
     */
    override suspend fun downloadDocumentSize(documentId: Long, size: DocumentSize, uri: Uri?) {
        sessionManager.checkSessionInitialized()
        taskManager.enqueueDocumentDownloadTask(documentId, size, uri?.toString())
    }

    /**
     * The lock covers both the session check and the operator call, so overlapping batch deletes
     * run one after another.
     */
    override suspend fun deleteDocuments(documentIds: List<Long>): List<Long> =
        mutex.withLock {
            sessionManager.checkSessionInitialized()
            withContext(dispatcher) {
                deleteDocumentOperator.delete(documentIds)
            }
        }

    override suspend fun fetchDocumentTypes(personId: String?) = withContext(dispatcher) {
        sessionManager.checkSessionInitialized()
        val documentTypes = service.getDocumentTypes(personId)
        // The whole list returned by the server is written in a single call.
        databaseRepository.writeDocumentTypes(documentTypes)
    }

    override suspend fun deleteDocument(
        documentId: Long,
    ): Boolean = withContext(dispatcher) {
        sessionManager.checkSessionInitialized()
        // This succeeds when the operator returns any id. For example, [42] gives true and an
        // empty list gives false. The session check runs again inside deleteDocuments.
        deleteDocuments(listOf(documentId)).lastOrNull() != null
    }

    override suspend fun cancelUploadDocument(document: DocumentItem) = withContext(dispatcher) {
        sessionManager.checkSessionInitialized()
        // Only upload tasks are collected for the document; its download tasks are left running,
        // and an empty list is still passed on.
        val list = databaseRepository.getTasksByDocumentId(document.id).filter {
            it.type == DocumentTask.Type.UPLOAD_DOCUMENT
        }.map {
            it.id
        }
        taskManager.cancelTasks(list)
    }

    override fun createDocumentTypesFlow(personId: String?) =
        databaseRepository.createDocumentTypesFlow(personId)

    override fun getDocumentUploadSummaryFlow() =
        taskManager.uploadDocumentsSummary

    override fun getDocumentDownloadSummaryFlow() =
        taskManager.downloadDocumentSummary

    override fun cancelAllActiveTasks() {
        sessionManager.checkSessionInitialized()
        // The work is launched on a fresh scope, so the method returns before cancellation
        // finishes. Tasks are cancelled before the documents not known to the backend are deleted.
        CoroutineScope(dispatcher).launch {
            taskManager.cancelAllTasks()
            databaseRepository.deleteAllNoneBackendDocuments()
        }
    }
}
