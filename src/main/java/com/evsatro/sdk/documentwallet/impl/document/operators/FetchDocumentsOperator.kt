/*
 * Refreshes the local database's record of backend documents for one document type. Existing
 * backend entries are first marked for deletion. Each chunk of metadata streamed from the document
 * wallet service is then written to the database, tasks the database selects for cancellation are
 * cancelled, and entries still marked are deleted. The marking must come before the stream and the
 * deletion after it.
 */
package com.evsatro.sdk.documentwallet.impl.document.operators

import com.evsatro.sdk.core.crypto.CryptoManager
import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.core.network.NetworkManager
import com.evsatro.sdk.core.network.services.documentwallet.ServiceDocumentWallet
import com.evsatro.sdk.documentwallet.impl.credentials.WalletCredentialRepository
import com.evsatro.sdk.documentwallet.impl.cryptography.algorithms.AlgorithmProvider
import com.evsatro.sdk.documentwallet.impl.dagger.LibraryLogger
import com.evsatro.sdk.documentwallet.impl.database.utils.mappers.DocumentSchemaToEntityMapper
import com.evsatro.sdk.documentwallet.impl.document.DocumentsDatabaseRepository
import com.evsatro.sdk.documentwallet.impl.document.tasks.TaskManager
import com.evsatro.sdk.documentwallet.impl.document.tasks.download.data.FileMeta
import com.google.gson.Gson
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class FetchDocumentsOperator @Inject constructor(
    internal val databaseRepository: DocumentsDatabaseRepository,
    private val networkManager: NetworkManager,
    private val cryptoManager: CryptoManager,
    private val algorithmProvider: AlgorithmProvider,
    private val credentialRepository: WalletCredentialRepository,
    private val documentSchemaToEntityMapper: DocumentSchemaToEntityMapper,
    private val taskManager: TaskManager,
    @LibraryLogger internal val logger: LoggerWrapper
) {

    companion object {
        private const val TAG = "FetchDocuments"
    }

    private val service: ServiceDocumentWallet = networkManager.serviceDocumentWallet

    private suspend fun decryptMimeType(
        encryptedMimeType: String,
        algorithmKeyHex: String,
        encryptedKeyHex: String
    ): String {
        val symCipher = algorithmProvider.provideSymmetricCipher(
            cryptoManager.hexEncoder.decodeToBytes(algorithmKeyHex)
        )

        val documentEncryptionKey = symCipher.decrypt(
            cryptoManager.hexEncoder.decodeToBytes(encryptedKeyHex),
            credentialRepository.getMasterKey()!!
        )

        val meta = symCipher.decrypt(
            cryptoManager.hexEncoder.decodeToBytes(encryptedMimeType),
            documentEncryptionKey
        )
        return Gson().fromJson<FileMeta>(
            meta.toString(Charsets.UTF_8),
            FileMeta::class.java
        ).type
    }

    /**
     * Runs the whole refresh on the IO dispatcher and suspends until all chunks are stored, tasks
     * are cancelled and marked entries are removed.
     */
    suspend fun fetch(documentTypeId: String): Unit = withContext(Dispatchers.IO) {
        try {
            logger.logI(TAG, "Start reading backend documents")
            var totalRead = 0
            val personId = databaseRepository.getPersonByDocumentTypeId(documentTypeId)
            // Marks the entries before any chunk arrives, so the final deletion only acts on
            // entries that are still marked once every chunk has been written.
            databaseRepository.markBackendDocumentsForDeletion(documentTypeId)
            service
                .getDocumentBackendMetaListFlow(documentTypeId, personId)
                .collect {
                    // The running total is used only for logging. For example, chunks of 20 and 5
                    // documents log totals of 20, then 25.
                    totalRead += it.size
                    logger.logI(TAG, "Read documents [chunk size - ${it.size}, total read - $totalRead]")
                    databaseRepository.updateDocumentsBackendMeta(it, documentTypeId)
                }

            // Tasks are cancelled before the marked documents are deleted.
            val taskToCancel = databaseRepository.getDocumentTaskForCancellation()
            taskManager.cancelTasks(taskToCancel)

            databaseRepository.deleteDocumentsMarkedAsForDeletion(documentTypeId)
            logger.logI(TAG, "Finish reading backend documents")
        } catch (err: Throwable) {
            logger.logI(TAG, "An error has occurred: $err")
            throw err
        }
    }
}
