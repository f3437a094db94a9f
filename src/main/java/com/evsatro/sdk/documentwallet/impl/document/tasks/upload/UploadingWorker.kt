/*
 * Runs as a WorkManager coroutine worker that uploads a stored document's main file and its
 * preview files, then settles the related task. doWork reads the task and document ids from the
 * input data, marks the task in progress and calls run. run loads the stored meta, has
 * DocumentPreparer build the file list and uploads every file at once. On success the task is
 * reported to the summary collector, marked completed and deleted. On any other error the task is
 * marked failed, the document and its cache are removed, and the error is reported.
 */
package com.evsatro.sdk.documentwallet.impl.document.tasks.upload

import android.content.Context
import android.net.Uri
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.core.network.NetworkManager
import com.evsatro.sdk.core.work.ChildWorkerFactory
import com.evsatro.sdk.documentwallet.document.data.DocumentTask
import com.evsatro.sdk.documentwallet.impl.cache.DocumentCacheManager
import com.evsatro.sdk.documentwallet.impl.dagger.DocumentWalletScope
import com.evsatro.sdk.documentwallet.impl.dagger.LibraryLogger
import com.evsatro.sdk.documentwallet.impl.dagger.UploadDocument
import com.evsatro.sdk.documentwallet.impl.document.tasks.summary.SummaryCollector
import com.evsatro.sdk.documentwallet.impl.document.tasks.upload.data.DocumentUploadFileMeta
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import javax.inject.Inject

internal class UploadingWorker(
    private val context: Context,
    private val parameters: WorkerParameters,
    private val documentPreparer: DocumentPreparer,
    private val networkManager: NetworkManager,
    private val cacheManager: DocumentCacheManager,
    private val databaseRepository: UploadDatabaseRepository,
    private val summaryCollector: SummaryCollector,
    private val logger: LoggerWrapper
) : CoroutineWorker(context, parameters) {

    companion object {
        private const val TAG = "DocumentUploadWorker"
    }

    // Uploads one file of the document and stores the backend meta returned for it, if any
    private suspend fun uploadDocument(
        idDocument: Long,
        idDocumentType: String,
        idPerson: String?,
        fileMeta: DocumentUploadFileMeta
    ) = networkManager.serviceUpload.documentUploader.startUpload(
        idDocumentType,
        idPerson,
        fileMeta.idUpload,
        fileMeta.uploadParameters,
        fileMeta.filePath,
        fileMeta.mimeType
    ).apply {
        // startUpload returns a pair: the second value is optional backend meta, saved only when
        // not null, and the first is the upload result handed back to run.
        second?.run {
            databaseRepository.setDocumentBackendMetaForDocument(idDocument, this)
        }
    }.first

    private suspend fun run(idDocument: Long) {
        // When no meta is stored, the lambda logs and checkNotNull throws IllegalStateException,
        // which doWork handles as a failed upload.
        val meta = checkNotNull(databaseRepository.getDocumentMeta(idDocument)) {
            logger.logI(TAG, "Failure upload for document with id - '${idDocument}'! Wrong input")
        }
        val documentMeta = documentPreparer.prepareDocumentForUpload(
            idDocument,
            Uri.parse(meta.localFileUri),
            meta.idDocumentType
        )
        logger.logI(TAG, "Start upload for document with id - '${idDocument}'!")
        // One async call per file, for example a main file plus two previews gives three parallel
        // uploads; if one throws, coroutineScope cancels the rest and rethrows.
        coroutineScope {
            val uploadResults =
                (listOf(documentMeta.documentMeta) + documentMeta.previewMetaList).map { fileMeta ->
                    async {
                        uploadDocument(idDocument, documentMeta.idDocumentType, meta.idPerson, fileMeta)
                    }
                }.awaitAll()
            // An upload that returns without throwing but whose result name is not "SUCCESS" still
            // fails the whole document through this IllegalStateException.
            check(uploadResults.all { it.name == "SUCCESS" }) {
                "Not all parts of the document uploaded successfully!"
            }
        }
        logger.logI(TAG, "Success upload for document with id - '${idDocument}'!")
    }

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        // A missing key or a value that is not a Long becomes -1L, which the next check treats as
        // invalid input.
        val idTask = inputData.keyValueMap["ID_TASK_KEY"] as? Long ?: -1L
        val idDocument = inputData.keyValueMap["ID_DOCUMENT_KEY"] as? Long ?: -1L
        if (idTask == -1L || idDocument == -1L) {
            logger.logI(TAG, "Failure upload for document with id - '${idDocument}'! Wrong input")
            // idTask may itself be -1 here, because either id alone can be missing.
            summaryCollector.completeTask(idTask, IllegalArgumentException("Task is not found in db"))
            Result.failure()
        } else {
            try {
                // The state becomes IN_PROGRESS before any upload, so a thrown error always finds
                // the task in a state it can move to FAILED.
                databaseRepository.updateTaskState(idTask, DocumentTask.State.IN_PROGRESS)
                run(idDocument)
                summaryCollector.completeTask(idTask)
                databaseRepository.updateTaskState(idTask, DocumentTask.State.COMPLETED)
                databaseRepository.deleteTaskById(idTask)
                Result.success()
            } catch (cancellation: CancellationException) {
                throw cancellation
            } catch (throwable: Throwable) {
                logger.logE(TAG, "Failed upload for document!", throwable)
                // Cleanup order: mark the task failed, drop the document and its cached files,
                // then report the error.
                databaseRepository.updateTaskState(idTask, DocumentTask.State.FAILED)
                databaseRepository.deleteDocument(idDocument)
                cacheManager.clearAllCache(idDocument)
                summaryCollector.completeTask(idTask, throwable)
                Result.failure()
            }
        }
    }

    /**
     * Passes the injected dependencies, including the UploadDocument summary collector and the
     * library logger, into each new worker.
     */
    @DocumentWalletScope
    class Factory @Inject constructor(
        private val documentPreparer: DocumentPreparer,
        private val networkManager: NetworkManager,
        private val databaseRepository: UploadDatabaseRepository,
        @UploadDocument private val summaryCollector: SummaryCollector,
        private val cacheManager: DocumentCacheManager,
        @LibraryLogger private val logger: LoggerWrapper
    ) : ChildWorkerFactory {
        override fun create(appContext: Context, parameters: WorkerParameters): CoroutineWorker =
            UploadingWorker(
                appContext,
                parameters,
                documentPreparer,
                networkManager,
                cacheManager,
                databaseRepository,
                summaryCollector,
                logger
            )
    }
}
