/*
 * Builds the metadata needed to download one task's document. It reads the task's download
 * settings, the linked document and that document's backend meta inside one Room transaction, then
 * chooses a link by the requested size name. It returns null as soon as any of these is missing.
 * The other methods each forward one call to the task or document DAO and map any row found to a
 * domain type.
 */
package com.evsatro.sdk.documentwallet.impl.document.tasks.download.database

import androidx.room.withTransaction
import com.evsatro.sdk.documentwallet.document.data.DocumentBackendMeta
import com.evsatro.sdk.documentwallet.document.data.DocumentItem
import com.evsatro.sdk.documentwallet.document.data.DocumentTask
import com.evsatro.sdk.documentwallet.impl.dagger.DocumentWalletScope
import com.evsatro.sdk.documentwallet.impl.database.DocumentWalletDatabase
import com.evsatro.sdk.documentwallet.impl.database.utils.MappersKt.toDocumentBackendMeta
import com.evsatro.sdk.documentwallet.impl.database.utils.MappersKt.toDocumentItem
import com.evsatro.sdk.documentwallet.impl.document.tasks.download.data.DocumentTaskDownloadMeta
import javax.inject.Inject

@DocumentWalletScope
internal class DownloadDatabaseRepositoryImpl @Inject constructor(
    private val database: DocumentWalletDatabase,
) : DownloadDatabaseRepository {

    override suspend fun getTaskMetaByTaskId(taskId: Long): DocumentTaskDownloadMeta? {
        // All reads share one transaction, so the task, document and meta rows come from one
        // consistent database state.
        return database.withTransaction {
            val taskKit = database.taskDao().getTaskDownloadKitByTaskId(taskId)
            // Covers two cases: the task row is missing, or it has no download settings. After
            // this check, downloadMeta is known to be non-null below.
            if (taskKit?.downloadMeta == null) return@withTransaction null
            val documentEntity = database.documentDao().getDocumentByTaskId(taskId) ?: return@withTransaction null
            val metaEntity = database.documentDao().getDocumentBackendMetaByDocumentId(documentEntity.id)
                ?: return@withTransaction null
            // For example, "MIDDLE_PREVIEW" selects linkMiddlePreview, and "BIG_PREVIEW" selects
            // linkPreview. Any other name, including an unknown one, falls back to linkContent.
            val link = when (taskKit.downloadMeta.documentSizeName) {
                "SMALL_PREVIEW" -> metaEntity.linkSmallPreview
                "MIDDLE_PREVIEW" -> metaEntity.linkMiddlePreview
                "BIG_PREVIEW" -> metaEntity.linkPreview
                else -> metaEntity.linkContent
            }
            DocumentTaskDownloadMeta(
                idTask = taskId,
                idDocument = documentEntity.id,
                initialVector = metaEntity.iv,
                contentType = taskKit.downloadMeta.documentSizeName,
                downloadLink = link,
                userOutputUri = taskKit.downloadMeta.userFolderUri,
                encryptedDocumentKey = metaEntity.documentKey,
                encryptedClientData = metaEntity.encryptedClientData,
            )
        }
    }

    override suspend fun updateTaskState(taskId: Long, state: DocumentTask.State) {
        // The state is stored by its enum name.
        database.taskDao().updateTaskStateByTaskId(taskId, state.name)
    }

    override suspend fun deleteTaskById(taskId: Long) {
        database.taskDao().deleteTaskToDocumentByTaskId(taskId)
    }

    override suspend fun getDocument(documentId: Long): DocumentItem? {
        // Returns null when no document kit exists for this id.
        return database.documentDao().getDocumentKitById(documentId)?.let(::toDocumentItem)
    }

    override suspend fun getDocumentBackendMetaById(id: String): DocumentBackendMeta? {
        return database.documentDao().getDocumentBackendMetaById(id)?.let(::toDocumentBackendMeta)
    }
}
