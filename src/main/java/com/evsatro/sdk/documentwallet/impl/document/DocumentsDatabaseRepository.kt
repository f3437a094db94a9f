/*
 * Stores wallet document types and documents received as backend schemas in the Room database, and
 * exposes them as flows. A bulk write of types first marks the stored types of the affected
 * persons for deletion. It then upserts each incoming schema with the mark cleared and deletes
 * whatever is still marked, all in one transaction. Each type's preview is linked to a local
 * document as its cover: an already stored one is reused, otherwise one is created. Reads map DAO
 * relations to DocumentType and document items, including a paged document flow.
 */
package com.evsatro.sdk.documentwallet.impl.document

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.map
import androidx.room.withTransaction
import com.evsatro.sdk.core.network.services.documentwallet.schemas.WalletDocumentSchema
import com.evsatro.sdk.core.network.services.documentwallet.schemas.WalletDocumentTypeSchema
import com.evsatro.sdk.documentwallet.document.data.DocumentType
import com.evsatro.sdk.documentwallet.impl.dagger.DocumentWalletScope
import com.evsatro.sdk.documentwallet.impl.database.DocumentWalletDatabase
import com.evsatro.sdk.documentwallet.impl.database.entities.documents.EntityDocument
import com.evsatro.sdk.documentwallet.impl.database.relations.DocumentTypeKit
import com.evsatro.sdk.documentwallet.impl.database.utils.MappingExecutorKt.getMappingExecutor
import com.evsatro.sdk.documentwallet.impl.database.utils.MappersKt.toDocumentItem
import com.evsatro.sdk.documentwallet.impl.database.utils.MappersKt.toTask
import com.evsatro.sdk.documentwallet.impl.database.utils.mappers.DocumentSchemaToEntityMapper
import com.evsatro.sdk.documentwallet.impl.database.utils.mappers.DocumentTypeSchemaToEntityMapper
import kotlinx.coroutines.flow.map
import javax.inject.Inject

@DocumentWalletScope
internal class DocumentsDatabaseRepository @Inject constructor(
    private val database: DocumentWalletDatabase,
    internal val documentSchemaToEntityMapper: DocumentSchemaToEntityMapper,
    private val documentTypeSchemaToEntityMapper: DocumentTypeSchemaToEntityMapper,
) {
    private val taskDao = database.taskDao()
    internal val documentDao = database.documentDao()

    /**
     * The preview type is derived from idPreview, and the preview item is null when the kit has no
     * document preview.
     */
    internal fun toDocumentType(kit: DocumentTypeKit) = DocumentType(
        kit.type.id,
        kit.type.idPreview,
        kit.type.idPerson,
        kit.type.name,
        kit.type.created,
        kit.type.updated,
        kit.type.documentsCount,
        kit.type.documentsSize,
        DocumentType.PreviewType.getTypeByBackendId(kit.type.idPreview),
        kit.documentPreview?.let(::toDocumentItem),
        kit.type.linkSelf
    )

    suspend fun writeDocumentTypes(documentTypes: List<WalletDocumentTypeSchema>) {
        database.withTransaction {
            // Distinct non-null person ids; for example, types with persons [a, a, null, b] give
            // [a, b] and set hasMainDocuments, so the stored types of a, b and the person-less
            // types are all marked.
            val listPersonIds =
                documentTypes
                    .mapNotNull { it.personId }
                    .toSet()
                    .toList()

            val hasMainDocuments = documentTypes.any { it.personId == null }

            // Existing types are marked first; the ones not written again below are deleted at the end
            if (listPersonIds.isNotEmpty()) {
                documentDao.markDocumentTypesAsForDeletionByPersonIds(listPersonIds)
            }

            // Person-less types are marked only when the batch contains one, so a batch for one
            // person never removes the main types.
            if (hasMainDocuments) {
                documentDao.markDocumentTypesAsForDeletionWithNullPerson()
            }

            // Every branch of the upsert writes isForDeletion = false, which is what spares the
            // types in this batch from the sweep below.
            documentTypes.forEach { insertOrUpdateDocumentType(it) }

            documentDao.deleteDocumentTypesForDeletion()
        }
    }

    /**
     * Runs no transaction of its own; both callers here wrap it in withTransaction.
     */
    internal suspend fun insertOrUpdateDocumentType(schema: WalletDocumentTypeSchema) {
        val container = documentTypeSchemaToEntityMapper.map(schema)
        val docType = container.type
        val docPreviewMeta = container.preview
        // Null either when the schema has no preview or when the preview's meta is not stored yet;
        // together with docPreviewMeta this picks one of the three branches.
        val backendMeta = docPreviewMeta?.id?.let { id ->
            database.documentDao().getDocumentBackendMetaById(id)
        }
        if (docPreviewMeta != null && backendMeta != null) {
            // The preview is already stored locally: reuse its document as the cover
            documentDao.insertOrUpdateDocumentType(
                docType.copy(
                    idCoverDocument = backendMeta.idDocument,
                    isForDeletion = false
                )
            )
            // Keeps the local document link, encrypted client data and MIME type from the stored
            // meta, and takes the remaining fields from the new preview.
            documentDao.insertOrUpdateDocumentBackendMeta(
                docPreviewMeta.copy(
                    idDocument = backendMeta.idDocument,
                    encryptedClientData = backendMeta.encryptedClientData,
                    mimeType = backendMeta.mimeType
                )
            )
        } else if (docPreviewMeta != null) {
            // The preview is unknown locally: create a document for it and set it as the cover
            val document = EntityDocument(
                idDocumentType = schema.id
            )

            // The new document row carries this type's id, so the type is stored first without a
            // cover; the cover is filled in once insertDocument returns the document id.
            documentDao.insertOrUpdateDocumentType(
                docType.copy(
                    idCoverDocument = null,
                    isForDeletion = false
                )
            )

            val docId = documentDao.insertDocument(document)

            documentDao.insertDocumentBackendMeta(
                docPreviewMeta.copy(
                    idDocument = docId
                )
            )

            documentDao.updateDocumentTypeCoverId(docType.id, docId)
        } else {
            // With no preview the type keeps no cover.
            documentDao.insertOrUpdateDocumentType(
                docType.copy(
                    idCoverDocument = null,
                    isForDeletion = false
                )
            )
        }
    }

    suspend fun writeDocumentType(schema: WalletDocumentTypeSchema) {
        database.withTransaction {
            insertOrUpdateDocumentType(schema)
        }
    }

    suspend fun deleteDocumentType(id: String) {
        documentDao.deleteDocumentTypeById(id)
    }

    /**
     * Pairs with deleteDocumentsMarkedAsForDeletion on the same typeId. Documents that
     * updateDocumentsBackendMeta unmarks in between survive that deletion.
     */
    suspend fun markBackendDocumentsForDeletion(typeId: String) {
        documentDao.markBackendDocumentsForDeletion(typeId)
    }

    suspend fun deleteDocumentsMarkedAsForDeletion(typeId: String) {
        documentDao.deleteDocumentsMarkedAsForDeletion(typeId)
    }

    suspend fun deleteAllNoneBackendDocuments() {
        documentDao.deleteNoneBackendDocuments()
    }

    suspend fun deleteDocuments(idList: List<Long>) {
        documentDao.deleteDocumentsByIds(idList)
    }

    suspend fun getDocumentTaskForCancellation(): List<Long> {
        return documentDao.getDocumentTaskForCancellation()
    }

    /**
     * Each emission of the DAO flow re-maps the whole list to DocumentType.
     */
    fun createDocumentTypesFlow(userId: String?) =
        documentDao.createDocumentTypeFlowByPersonId(userId).map { list ->
            list.map { toDocumentType(it) }
        }

    suspend fun getPersonByDocumentTypeId(typeId: String) =
        documentDao.getPersonIdByDocumentTypeId(typeId)

    /**
     * Each schema is matched to a local document by its backend meta id, all inside one
     * transaction. Unknown ones get a new local document plus inserted meta. Known ones have their
     * deletion mark cleared and their meta updated.
     */
    suspend fun updateDocumentsBackendMeta(
        schemaList: List<WalletDocumentSchema>,
        typeId: String,
    ) {
        val documentDb = database.documentDao()

        database.withTransaction {
            schemaList.forEach { documentSchema ->
                val documentId = documentDb.getDocumentIdByBackendMetaId(documentSchema.id)

                if (documentId == null) {
                    val localDocument = EntityDocument(
                        idDocumentType = typeId,
                        isForDeletion = false,
                    )

                    val documentId = documentDb.insertDocument(localDocument)

                    if (documentId == -1L) {
                        documentDb.deleteDocumentsById(documentId)
                    } else {
                        val backendMeta = documentSchemaToEntityMapper.map(documentSchema, documentId)

                        documentDb.insertDocumentBackendMeta(backendMeta)
                    }
                } else {
                    // Clearing the mark keeps this document when marked documents of the type are
                    // deleted.
                    documentDb.markDocumentForDeletionById(documentId, false)

                    val backendMeta = documentSchemaToEntityMapper.map(documentSchema, documentId)

                    documentDb.updateDocumentBackendMeta(backendMeta)
                }
            }
        }
    }

    /**
     * Returns null when no document kit exists for the id.
     */
    suspend fun getDocument(id: Long) = database.documentDao().getDocumentKitById(id)
        .let {
            it?.let(::toDocumentItem)
        }

    /**
     * The factory builds a new paging source on each refresh, choosing uploaded-only or all
     * documents of the type. Items are mapped to document items on the mapping executor rather
     * than the collector's thread.
     */
    fun createDocumentPagingFlowByDocumentTypeId(typeId: String, onlyUploaded: Boolean) =
        Pager(
            config = pagingContentConfig,
            pagingSourceFactory = {
                if (onlyUploaded) documentDao.createUploadedDocumentPagingFlowByDocumentTypeId(typeId)
                else documentDao.createDocumentPagingFlowByDocumentTypeId(typeId)
            }
        ).flow.map { pagingData ->
            pagingData.map(getMappingExecutor()) { documentKit ->
                toDocumentItem(documentKit)
            }
        }

    /**
     * Tasks for which toTask gives null are dropped.
     */
    fun getTasksByDocumentId(id: Long) = taskDao.getTasksByDocumentId(id)
        .mapNotNull { toTask(it) }

    companion object {
        /**
         * Pages hold 100 items. With a prefetch distance of 300, loading resumes once the user is
         * within 300 items, three pages, of the edge of what is loaded.
         */
        private val pagingContentConfig = PagingConfig(
            pageSize = 100,
            prefetchDistance = 300
        )
    }
}
