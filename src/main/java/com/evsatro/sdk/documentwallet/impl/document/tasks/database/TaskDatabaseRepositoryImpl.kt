/*
 * Stores document tasks in the Room database. Upload tasks are built here as three inserts in one
 * transaction: document, then task-to-document link, then a task keyed by the link's id. Download
 * creation is handed to DocumentDownloadTaskCreator, and deletions and summary flows pass through
 * to the task DAO.
 */
package com.evsatro.sdk.documentwallet.impl.document.tasks.database

import androidx.room.withTransaction
import com.evsatro.sdk.documentwallet.document.data.DocumentSize
import com.evsatro.sdk.documentwallet.document.data.DocumentTask
import com.evsatro.sdk.documentwallet.impl.dagger.DocumentWalletScope
import com.evsatro.sdk.documentwallet.impl.database.DocumentWalletDatabase
import com.evsatro.sdk.documentwallet.impl.database.entities.documents.EntityDocument
import com.evsatro.sdk.documentwallet.impl.database.entities.references.EntityTaskToDocument
import com.evsatro.sdk.documentwallet.impl.database.entities.tasks.EntityTask
import com.evsatro.sdk.documentwallet.impl.database.utils.MappersKt.toTask
import com.evsatro.sdk.documentwallet.impl.document.tasks.database.operations.DocumentDownloadTaskCreator
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

@DocumentWalletScope
internal class TaskDatabaseRepositoryImpl @Inject constructor(
    private val database: DocumentWalletDatabase,
    private val documentDownloadTaskCreator: DocumentDownloadTaskCreator,
) : TaskDatabaseRepository {

    private val taskDao = database.taskDao()
    private val documentDao = database.documentDao()

    override suspend fun createDocumentUploadTask(documentUri: String, documentTypeId: String) {
        database.withTransaction {
            // If the type id is unknown, error() throws, which rolls back the transaction so no
            // rows are written.
            val documentType = database.documentDao().getDocumentTypeById(documentTypeId)
                ?: error("Document type must not be null")

            // The URI string is stored as filePath, and the new row id then links the
            // task-to-document row.
            val documentId = taskDao.insert(
                EntityDocument(
                    id = 0,
                    idDocumentType = documentType.id,
                    filePath = documentUri,
                    isForDeletion = false,
                ),
            )

            // An id of -1 means the row was not inserted
            if (documentId == -1L) return@withTransaction

            // The database generates the link row's id, because idTask is 0, and that id becomes
            // the task's id below.
            val taskToDocumentId = taskDao.insert(
                EntityTaskToDocument(
                    idTask = 0,
                    idDocument = documentId,
                ),
            )

            // If the link insert fails, the document row from the first insert is deleted so it is
            // not left without a link, and returning normally commits that deletion.
            if (taskToDocumentId == -1L) {
                documentDao.deleteDocumentsById(documentId)
                return@withTransaction
            }

            // The task reuses the link id, so a link row with id 7 yields task 7; it starts
            // AVAILABLE with no dependency.
            val taskId = taskDao.insert(
                EntityTask(
                    id = taskToDocumentId,
                    idTaskDependent = null,
                    type = "UPLOAD_DOCUMENT",
                    state = "AVAILABLE",
                ),
            )

            // If the task insert fails, the document row from the first insert is deleted before
            // the transaction commits.
            if (taskId == -1L) {
                documentDao.deleteDocumentsById(documentId)
            }
        }
    }

    override suspend fun deleteTasksByIds(ids: List<Long>) {
        database.taskDao().deleteTasksByIds(ids)
    }

    override suspend fun deleteAllTasks() {
        database.taskDao().deleteAllTasks()
    }

    /**
     * Each emission from the DAO is mapped again, and rows for which toTask returns null are
     * dropped rather than failing the flow.
     */
    override suspend fun createDocumentTasksForSummaryFlow(): Flow<List<DocumentTask>> {
        return taskDao.createDocumentTasksForSummaryFlow()
            .map { list -> list.mapNotNull { toTask(it) } }
    }

    override suspend fun createDocumentTasksWithoutDependenciesFlow(): Flow<List<DocumentTask>> {
        return taskDao.createDocumentTasksWithoutDependenciesFlow()
            .map { list -> list.mapNotNull { toTask(it) } }
    }

    /**
     * Download task creation is handed entirely to DocumentDownloadTaskCreator, and no transaction
     * is opened here.
     */
    override suspend fun createDocumentDownloadTask(id: Long, size: DocumentSize, documentId: String?) {
        documentDownloadTaskCreator.create(id, size, documentId)
    }
}
