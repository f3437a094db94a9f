/*
 * Gives the document upload flow its database access: it finds a task's document, reads what an
 * upload needs, saves the backend's reply and updates or removes task and document rows. Every
 * call goes through the shared DocumentWalletDatabase DAOs, and only getDocumentMeta groups its
 * reads in a transaction.
 */
package com.evsatro.sdk.documentwallet.impl.document.tasks.upload

import androidx.room.withTransaction
import com.evsatro.sdk.core.network.services.documentwallet.schemas.WalletDocumentSchema
import com.evsatro.sdk.documentwallet.document.data.DocumentTask
import com.evsatro.sdk.documentwallet.impl.dagger.DocumentWalletScope
import com.evsatro.sdk.documentwallet.impl.database.DocumentWalletDatabase
import com.evsatro.sdk.documentwallet.impl.database.utils.mappers.DocumentSchemaToEntityMapper
import javax.inject.Inject

@DocumentWalletScope
internal class UploadDatabaseRepository @Inject constructor(
    private val database: DocumentWalletDatabase,
    private val documentSchemaToEntityMapper: DocumentSchemaToEntityMapper
) {
    /**
     * localFileUri comes from the document's filePath, and idPerson is null when the type lookup
     * finds no person.
     */
    data class DocumentMeta(
        val localFileUri: String?,
        val idDocumentType: String,
        val idPerson: String?
    )

    suspend fun getDocumentIdByTaskId(taskId: Long): Long? = database.documentDao().getDocumentIdByTaskId(taskId)

    /**
     * Both reads share one transaction, so the person lookup matches the document row read; a
     * missing document returns null.
     */
    suspend fun getDocumentMeta(documentId: Long): DocumentMeta? = database.withTransaction {
        val document = database.documentDao().getDocumentById(documentId) ?: return@withTransaction null
        val idPerson = database.documentDao().getIdPersonByDocumentTypeId(document.idDocumentType)
        DocumentMeta(
            localFileUri = document.filePath,
            idDocumentType = document.idDocumentType,
            idPerson = idPerson
        )
    }

    suspend fun setDocumentBackendMetaForDocument(documentId: Long, schema: WalletDocumentSchema) {
        // The mapper links the schema's entity to documentId.
        database.documentDao().insertDocumentBackendMeta(
            documentSchemaToEntityMapper.map(schema, documentId)
        )
    }

    suspend fun updateTaskState(taskId: Long, state: DocumentTask.State) {
        // The state is stored by its enum name, so renaming a constant changes the stored text.
        database.taskDao().updateTaskStateByTaskId(taskId, state.name)
    }

    suspend fun deleteTaskById(taskId: Long) {
        database.taskDao().deleteTaskToDocumentByTaskId(taskId)
    }

    suspend fun deleteDocument(documentId: Long) {
        database.documentDao().deleteDocumentsById(documentId)
    }
}
