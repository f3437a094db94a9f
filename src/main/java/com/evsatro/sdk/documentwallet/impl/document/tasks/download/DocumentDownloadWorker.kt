/*
 * Runs one encrypted document download task in the background with WorkManager. doWork takes a
 * task id from the input data and loads that task's metadata from the download database. It then
 * uses a cached copy of the encrypted document or downloads one into the cache. If the task names
 * an output folder, it decrypts the file into that folder through decryptAndWriteFileToUri and
 * createFileFromUriAndGetOutputStream. The result goes to the summary collector and the task state
 * in the database, and Factory builds each worker from injected dependencies.
 */
package com.evsatro.sdk.documentwallet.impl.document.tasks.download

import android.content.Context
import android.net.Uri
import android.provider.DocumentsContract
import androidx.documentfile.provider.DocumentFile
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.evsatro.sdk.core.crypto.CryptoManager
import com.evsatro.sdk.core.filesystem.FileWrapper
import com.evsatro.sdk.core.filesystem.FileWrapperExtensionsKt.writeData
import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.core.network.NetworkManager
import com.evsatro.sdk.core.network.services.documentwallet.ServiceDocumentWallet
import com.evsatro.sdk.core.work.ChildWorkerFactory
import com.evsatro.sdk.documentwallet.document.data.DocumentSize
import com.evsatro.sdk.documentwallet.document.data.DocumentTask
import com.evsatro.sdk.documentwallet.impl.cache.DocumentCacheManager
import com.evsatro.sdk.documentwallet.impl.credentials.WalletCredentialRepository
import com.evsatro.sdk.documentwallet.impl.cryptography.algorithms.AlgorithmProvider
import com.evsatro.sdk.documentwallet.impl.dagger.DocumentWalletScope
import com.evsatro.sdk.documentwallet.impl.dagger.DownloadDocument
import com.evsatro.sdk.documentwallet.impl.dagger.LibraryLogger
import com.evsatro.sdk.documentwallet.impl.document.tasks.download.data.DocumentTaskDownloadMeta
import com.evsatro.sdk.documentwallet.impl.document.tasks.download.data.FileMeta
import com.evsatro.sdk.documentwallet.impl.document.tasks.download.database.DownloadDatabaseRepository
import com.evsatro.sdk.documentwallet.impl.document.tasks.summary.SummaryCollector
import com.google.gson.Gson
import java.io.File
import java.io.OutputStream
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A coroutine worker that holds no state of its own between runs; each run works only from the
 * task row that its input id points to.
 */
internal class DocumentDownloadWorker(
    val context: Context,
    private val parameters: WorkerParameters,
    private val networkManager: NetworkManager,
    private val databaseRepository: DownloadDatabaseRepository,
    private val algorithmProvider: AlgorithmProvider,
    private val cryptoManager: CryptoManager,
    private val credentialRepository: WalletCredentialRepository,
    @DownloadDocument
    private val summaryCollector: SummaryCollector,
    private val cacheManager: DocumentCacheManager,
    @LibraryLogger
    private val loggerWrapper: LoggerWrapper,
) : CoroutineWorker(context, parameters) {

    /**
     * Taken once, when the worker is built, and used only for the raw document download.
     */
    private val service: ServiceDocumentWallet = networkManager.serviceDocumentWallet

    companion object {
        private const val TAG = "DownloadWorker"
    }

    /**
     * Returns a stream into a file named fileName inside folderUri, or null if anything inside
     * runCatching throws. If a file with that name already exists, that file is reused and no new
     * one is created.
     */
    private suspend fun createFileFromUriAndGetOutputStream(folderUri: Uri, mimeType: String, fileName: String): OutputStream? {
        return withContext(Dispatchers.IO) {
            runCatching {
                // A Storage Access Framework tree uri goes through DocumentFile.fromTreeUri. Any
                // other uri is read as a plain filesystem path, and a null path makes rootFolder
                // null, which raises the error below.
                val rootFolder = if (DocumentsContract.isTreeUri(folderUri)) {
                    DocumentFile.fromTreeUri(context, folderUri)
                } else {
                    folderUri.path?.let { DocumentFile.fromFile(File(it)) }
                } ?: error("Error opening root document tree for uri $folderUri")

                rootFolder.findFile(fileName)?.let {
                    return@withContext context.contentResolver.openOutputStream(it.uri)
                }
                // The extension is dropped here and the mime type is passed on its own, so
                // "report.pdf" is asked for as "report" with type FileMeta.type.
                val newFile = rootFolder.createFile(mimeType, File(fileName).nameWithoutExtension)
                    ?: error("Failed create new file")

                return@withContext context.contentResolver.openOutputStream(newFile.uri)
            }.getOrNull()
        }
    }

    // The document key is decrypted with the master key; it then decrypts the file metadata and the content.
    private suspend fun decryptAndWriteFileToUri(
        file: FileWrapper,
        uri: String, docKey: String, encFileSpecificData: String, pubKey: String
    ) {
        // pubKey is hex-decoded to build the cipher; doWork fills it from the task's
        // initialVector.
        val symmetricCipher = algorithmProvider.provideSymmetricCipher(
            cryptoManager.hexEncoder.decodeToBytes(pubKey),
        )
        // Two steps of decryption follow: docKey is opened with the master key, and the result
        // opens both the metadata and the content. If masterKey is null, the !! throws, and
        // doWork's catch marks the task FAILED.
        val decryptedDocKey = symmetricCipher.decrypt(
            cryptoManager.hexEncoder.decodeToBytes(docKey),
            credentialRepository.masterKey!!,
        )
        // The decrypted metadata is UTF-8 JSON read as FileMeta, and its type and name decide the
        // destination file.
        val specificFileDataJson = Gson().fromJson(
            String(
                symmetricCipher.decrypt(
                    cryptoManager.hexEncoder.decodeToBytes(encFileSpecificData),
                    decryptedDocKey,
                ),
                Charsets.UTF_8,
            ),
            FileMeta::class.java,
        )

        val destOutputStream = createFileFromUriAndGetOutputStream(
            Uri.parse(uri), specificFileDataJson.type, specificFileDataJson.name,
        ) ?: error("Failed to open output stream for $uri")
        // When the destination stream cannot be opened, nothing is written and the task fails.
        destOutputStream.let {
            // Streams the whole cached encrypted file through the cipher straight into the
            // destination, without holding the plaintext in memory.
            symmetricCipher.decrypt(file.inputStream(), it, decryptedDocKey)
        }
    }

    /**
     * Writes the response body into a new cache file and returns it, so later runs for the same
     * document and size can skip the network.
     */
    private suspend fun downloadDataToCache(
        docId: Long, contentType: DocumentSize, downloadUrl: String,
    ): FileWrapper {
        val newCachedFile = cacheManager.createNewFileInCache()
        val responseBody = service.downloadDocument(downloadUrl)
        writeData(newCachedFile, responseBody)
        // The size is mapped to its name and back again. If fromString returns null, the file is
        // still returned but is not registered, so a later getFileFromCache lookup would not find
        // it.
        DocumentSize.fromString(contentType.name)?.let { size ->
            cacheManager.registerFileInCache(docId, size, newCachedFile.absolutePath)
        }
        return newCachedFile
    }

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        // -1 is the sentinel for a missing task id, and the check below rejects it.
        val taskId: Long = inputData.getLong("ID_TASK_KEY", -1L)

        val metaInfo: DocumentTaskDownloadMeta? = databaseRepository.getTaskMetaByTaskId(taskId)
        val contentType: DocumentSize? =
            metaInfo?.contentType?.let { DocumentSize.fromString(it) }

        val logger = loggerWrapper.createChild("Task id - $taskId")
        // A missing row, a content type that DocumentSize cannot parse, or the sentinel id all
        // fail here. This return happens before the try block, so it does not reach the deletion
        // in finally.
        if (metaInfo == null || contentType == null || taskId == -1L) {
            logger.logE(TAG, "Failure download document! Wrong input parameters")
            summaryCollector.completeTask(
                taskId = taskId,
                cause = IllegalArgumentException("Task is not found in db")
            )
            return@withContext Result.failure()
        }

        val documentId: Long = metaInfo.idDocument
        val downloadUrl: String = metaInfo.downloadLink
        val outputUri: String? = metaInfo.userOutputUri
        val documentKey: String = metaInfo.encryptedDocumentKey
        try {
            logger.logI(TAG, "Start download document [document id - $documentId] [size - $contentType] [output uri - $outputUri]")
            // The cache is keyed by both document id and size, so each size of the same document
            // is cached on its own.
            val fileFromCache = cacheManager.getFileFromCache(documentId, contentType)
            val cachedFile = if (fileFromCache == null) {
                logger.logV(TAG, "Cached file not found. Attempting to download a file")
                downloadDataToCache(documentId, contentType, downloadUrl)
            } else {
                logger.logV(TAG, "Cached file found")
                fileFromCache
            }
            // With no output uri the task ends once the encrypted file is in the cache, and it
            // still counts as a success.
            outputUri?.let {
                logger.logV(TAG, "Output uri found - '$it'. Copy file from cache by uri")
                // encryptedClientData holds the encrypted FileMeta. Without it there is no name or
                // type for the destination file, so the task fails.
                val encryptedDocumentKey = metaInfo.encryptedClientData
                    ?: error("Failed copy file to $outputUri. Encrypted clientData key must not be null!")
                val publicKey = metaInfo.initialVector
                decryptAndWriteFileToUri(cachedFile, it, documentKey, encryptedDocumentKey, publicKey)
            }
            logger.logI(TAG, "Document download successfully!")
            databaseRepository.updateTaskState(taskId, DocumentTask.State.COMPLETED)
            summaryCollector.completeTask(taskId = taskId)
            Result.success()
        } catch (e: Throwable) {
            logger.logE(TAG, "Document download failed!", e)
            // Clearing the cache for this document means a partly written or unreadable file is
            // not picked up by a later task.
            cacheManager.clearAllCache(documentId)
            databaseRepository.updateTaskState(taskId, DocumentTask.State.FAILED)
            summaryCollector.completeTask(taskId = taskId, cause = e)
            Result.failure()
        } finally {
            // The task record is removed whatever the outcome.
            databaseRepository.deleteTaskById(taskId)
        }
    }

    /**
     * Builds a new worker for each WorkManager request and passes the same injected instances to
     * every worker it creates.
     */
    @DocumentWalletScope
    class Factory @Inject constructor(
        private val networkManager: NetworkManager,
        private val databaseRepository: DownloadDatabaseRepository,
        private val algorithmProvider: AlgorithmProvider,
        private val cryptoManager: CryptoManager,
        private val credentialRepository: WalletCredentialRepository,
        @DownloadDocument
        private val summaryCollector: SummaryCollector,
        private val cacheManager: DocumentCacheManager,
        @LibraryLogger
        private val logger: LoggerWrapper,
    ) : ChildWorkerFactory {

        override fun create(appContext: Context, parameters: WorkerParameters): CoroutineWorker {
            return DocumentDownloadWorker(
                context = appContext,
                parameters = parameters,
                networkManager = networkManager,
                databaseRepository = databaseRepository,
                algorithmProvider = algorithmProvider,
                cryptoManager = cryptoManager,
                credentialRepository = credentialRepository,
                summaryCollector = summaryCollector,
                cacheManager = cacheManager,
                loggerWrapper = logger,
            )
        }
    }
}
