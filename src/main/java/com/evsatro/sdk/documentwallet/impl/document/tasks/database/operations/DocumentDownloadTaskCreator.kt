/*
 * Creates a download task for a stored document inside one Room transaction by writing three
 * linked rows in order: a task-to-document link, a task that reuses the link's generated id, and
 * download metadata pointing at that task. It declines first when the document has no backend
 * metadata or when an equal download task already exists. Each failed step logs a warning and
 * stops, and a new task is chained to the previous download task of the same document and size.
 */
package com.evsatro.sdk.documentwallet.impl.document.tasks.database.operations

import androidx.room.withTransaction
import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.documentwallet.document.data.DocumentSize
import com.evsatro.sdk.documentwallet.impl.dagger.DocumentWalletScope
import com.evsatro.sdk.documentwallet.impl.dagger.LibraryLogger
import com.evsatro.sdk.documentwallet.impl.database.DocumentWalletDatabase
import com.evsatro.sdk.documentwallet.impl.database.dao.DocumentDao
import com.evsatro.sdk.documentwallet.impl.database.dao.TaskDao
import com.evsatro.sdk.documentwallet.impl.database.entities.references.EntityTaskToDocument
import com.evsatro.sdk.documentwallet.impl.database.entities.tasks.EntityDownloadTaskMeta
import com.evsatro.sdk.documentwallet.impl.database.entities.tasks.EntityTask
import javax.inject.Inject

@DocumentWalletScope
internal class DocumentDownloadTaskCreator @Inject constructor(
    private val database: DocumentWalletDatabase,
    @LibraryLogger private val logger: LoggerWrapper,
) {
    private val documentDao: DocumentDao = database.documentDao()
    private val taskDao: TaskDao = database.taskDao()

    /**
     * Nothing is returned; the outcome is only logged. An early return ends the transaction block
     * normally rather than throwing, so rows written before a failure stay unless they are deleted
     * explicitly.
     */
    suspend fun create(documentId: Long, contentSize: DocumentSize, userFolderUri: String?) {
        database.withTransaction {
            if (isBackendDocumentExists(documentId).not()) {
                val message = "Unable to create task! The document with the ID was not found in the database! " +
                    "document id - '$documentId'; content size - '$contentSize'; user folder uri - '$userFolderUri'"
                logger.logW(TAG, message)
                return@withTransaction
            }

            if (anySimilarTasks(documentId, userFolderUri, contentSize)) {
                val message = "Unable to create task! A similar task was found in the database!\n\t" +
                    "document id - '$documentId'; content size - '$contentSize'; user folder uri - '$userFolderUri'"
                logger.logW(TAG, message)
                return@withTransaction
            }

            // The row id returned here becomes the task's own id below, so the link and the task
            // share one id; -1 means no row was inserted.
            val taskToDocumentId = taskDao.insert(
                EntityTaskToDocument(
                    idTask = 0,
                    idDocument = documentId
                )
            )

            if (taskToDocumentId == -1L) {
                val message = "Unable to create task! Failed to create EntityTaskToDocument! " +
                    "document id - '$documentId'; content size - '$contentSize'; user folder uri - '$userFolderUri'"
                logger.logW(TAG, message)
                return@withTransaction
            }

            // Chains the new task to the latest download task for the same document and size name,
            // passed as the dependency id.
            val dependsOn = database.taskDao().getLastSameDownloadTaskId(documentId, contentSize.name)
            // The task is keyed by the link's id, which lets the cleanup below find the link
            // through the task id.
            val taskId = taskDao.insert(
                EntityTask(
                    id = taskToDocumentId,
                    idTaskDependent = dependsOn,
                    type = "DOWNLOAD_DOCUMENT",
                    state = "AVAILABLE"
                )
            )

            if (taskId == -1L) {
                val message = "Unable to create task! Failed to create EntityTask! Deleting a task! " +
                    "document id - '$documentId'; content size - '$contentSize'; user folder uri - '$userFolderUri'"
                logger.logW(TAG, message)
                // The link row is removed by hand because returning from the block keeps what was
                // already inserted.
                taskDao.deleteTaskToDocumentByTaskId(taskToDocumentId)
                return@withTransaction
            }

            val metaId = database.taskDao().insert(
                EntityDownloadTaskMeta(
                    id = 0,
                    idTask = taskId,
                    documentSizeName = contentSize.name,
                    userFolderUri = userFolderUri
                )
            )

            // Only a successful metadata insert returns here; falling through means the metadata
            // row failed.
            if (metaId != -1L) {
                val message = "The document download task has been successfully created! " +
                    "document id - '$documentId'; content size - '$contentSize'; user folder uri - '$userFolderUri'"
                logger.logI(TAG, message)
                return@withTransaction
            }

            val message = "Unable to create task! Failed to create EntityDownloadTaskMeta! Deleting a task! " +
                "document id - '$documentId'; content size - '$contentSize'; user folder uri - '$userFolderUri'"
            logger.logW(TAG, message)
            // Cleanup is by the shared task id, the same id the link was stored under.
            taskDao.deleteTaskToDocumentByTaskId(taskToDocumentId)
        }
    }

    /**
     * A task counts as similar only when both folder URI and size name match, and a null URI
     * matches only another null URI. For example, a request with the same document and size but a
     * different folder still gets its own task.
     */
    private fun anySimilarTasks(documentId: Long, userFolderUri: String?, contentSize: DocumentSize): Boolean {
        return database.taskDao().getDownloadTaskMetaForDocument(documentId).any {
            it.userFolderUri == userFolderUri && it.documentSizeName == contentSize.name
        }
    }

    /**
     * Existence is judged by the document's backend metadata row, so a document without that row
     * cannot get a task.
     */
    private suspend fun isBackendDocumentExists(documentId: Long): Boolean {
        return documentDao.getDocumentBackendMetaByDocumentId(documentId) != null
    }

    companion object {
        private const val TAG = "DownloadTaskCreator"
    }
}
