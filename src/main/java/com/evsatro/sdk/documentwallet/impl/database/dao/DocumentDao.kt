/*
 * Room data-access interface for the document, document_properties and document_type tables, with
 * one lookup that also reads person. Plain queries and paging sources fetch documents by id, task,
 * backend id or type, some as DocumentKit relations. Two default methods build an upsert from an
 * IGNORE insert followed by an update. Deletion runs in two steps: rows are first flagged with
 * marked_as_deleted = 1, then a separate sweep removes only flagged rows, so the marking must
 * happen before the sweep.
 */
package com.evsatro.sdk.documentwallet.impl.database.dao

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

import com.evsatro.sdk.documentwallet.impl.database.entities.documents.EntityDocument
import com.evsatro.sdk.documentwallet.impl.database.entities.documents.EntityDocumentBackendMeta
import com.evsatro.sdk.documentwallet.impl.database.entities.documents.EntityDocumentType
import com.evsatro.sdk.documentwallet.impl.database.relations.DocumentKit
import com.evsatro.sdk.documentwallet.impl.database.relations.DocumentTypeKit

import kotlinx.coroutines.flow.Flow

@Suppress("TooManyFunctions")
@Dao
internal interface DocumentDao {

    //region Document
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertDocument(entity: EntityDocument): Long

    @Query("DELETE FROM document WHERE id IN(:ids)")
    suspend fun deleteDocumentsByIds(ids: List<Long>)

    @Query("DELETE FROM document WHERE id = :id")
    suspend fun deleteDocumentsById(id: Long)

    /**
     * Removes every document whose backend_meta_file_id is null, whatever its marked_as_deleted
     * flag says.
     */
    @Query("DELETE FROM document WHERE backend_meta_file_id IS NULL")
    suspend fun deleteNoneBackendDocuments()

    /**
     * Returns null when no document has this backend file id; if several match, Room returns the
     * first row.
     */
    @Query("SELECT id FROM document WHERE backend_meta_file_id = :backendMetaId")
    suspend fun getDocumentIdByBackendMetaId(backendMetaId: String): Long?

    @Query("SELECT document.* FROM document WHERE id = :id")
    suspend fun getDocumentById(id: Long): EntityDocument

    /**
     * Returns the id itself only when the row exists, so it works as a null-or-id existence check.
     */
    @Query("SELECT id FROM document WHERE id = :id")
    suspend fun getDocumentIdById(id: Long): Long?

    @Transaction
    @Query("SELECT document.* FROM document WHERE id = :id")
    suspend fun getDocumentKitById(id: Long): DocumentKit?

    @Query(
        """
        SELECT document.*
        FROM document
        WHERE document.document_type_id = :documentTypeId"""
    )
    /**
     * Paging source over every document of the type, including marked and not-yet-uploaded ones;
     * Room invalidates it whenever the tables it reads change.
     */
    fun createDocumentPagingFlowByDocumentTypeId(
        documentTypeId: String,
    ): PagingSource<Int, DocumentKit>

    @Query(
        """
        UPDATE document SET marked_as_deleted = :markedAsDeleted 
        WHERE id = :id"""
    )
    /**
     * Sets or clears the flag for one document, so passing false undoes a mark before
     * deleteDocumentsMarkedAsForDeletion runs.
     */
    suspend fun markDocumentForDeletionById(id: Long, markedAsDeleted: Boolean)

    @Query(
        """
        DELETE FROM document 
        WHERE document.backend_meta_backend_id = :backendId 
        AND document.marked_as_deleted = 1"""
    )
    /**
     * Sweep step that removes only documents matching both the backend id and the flag. Example:
     * after markBackendDocumentsForDeletion("b1") and markDocumentForDeletionById(5, false) on a
     * b1 document, document 5 survives.
     */
    suspend fun deleteDocumentsMarkedAsForDeletion(backendId: String)

    @Query(
        """
        SELECT id FROM document
        WHERE document.marked_as_deleted = 1
        """
    )
    /**
     * Returns document ids, not task ids, of every flagged document across all backends.
     */
    suspend fun getDocumentTaskForCancellation(): List<Long>

    @Query(
        """
        SELECT id FROM document
        WHERE document.task_id = :taskId
        """
    )
    /**
     * Returns null when no document references the task; with several matches, the first row is
     * returned.
     */
    suspend fun getDocumentIdByTaskId(taskId: Long): Long?

    @Query(
        """
        SELECT document.* 
        FROM document
        WHERE document.task_id = :taskId
        """
    )
    suspend fun getDocumentByTaskId(taskId: Long): EntityDocument?

    @Query(
        """
        SELECT document.* 
        FROM document
        WHERE document.id = :id
        """
    )
    suspend fun getDocumentEntityById(id: Long): EntityDocument?

    @Query(
        """SELECT DISTINCT task_id
        FROM document 
        WHERE document.id = :documentId
        AND document.task_id IS NOT NULL"""
    )
    /**
     * Rows with a null task_id are excluded, so a document without a task gives an empty list
     * rather than a list holding null.
     */
    suspend fun getTaskIdsByDocumentId(documentId: Long): List<Long>

    @Transaction
    @Query(
        """
        SELECT document.* 
        FROM document 
        WHERE id IN(:ids)"""
    )
    /**
     * Ids with no matching row are simply missing from the result, so the list can be shorter than
     * ids.
     */
    suspend fun getDocumentKitsByIds(ids: List<Long>): List<DocumentKit>?
    //endregion

    //region DocumentProperties
    @Query(
        """
        SELECT document.document_self_link
        FROM document
        WHERE id = :id"""
    )
    /**
     * Returns null both when the document is missing and when its self link column is null.
     */
    suspend fun getSelfLinkByDocumentId(id: Long): String?

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertDocumentBackendMeta(documentBackendMeta: EntityDocumentBackendMeta): Long

    /**
     * Second half of insertOrUpdateDocumentBackendMeta; overwrites the row whose primary key
     * matches the entity.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateDocumentBackendMeta(documentBackendMeta: EntityDocumentBackendMeta)

    suspend fun insertOrUpdateDocumentBackendMeta(documentBackendMeta: EntityDocumentBackendMeta) {
        val id = insertDocumentBackendMeta(documentBackendMeta)
        if (id == -1L)
            updateDocumentBackendMeta(documentBackendMeta)
    }

    /**
     * Joins through document.backend_meta_id, not backend_meta_file_id or backend_meta_backend_id;
     * returns null when either the document or its properties row is missing.
     */
    @Query(
        """
        SELECT document_properties.*
        FROM document_properties
        INNER JOIN document ON document.backend_meta_id = document_properties.id
        WHERE document.id = :documentId"""
    )
    suspend fun getDocumentBackendMetaByDocumentId(documentId: Long): EntityDocumentBackendMeta?

    @Query(
        """
        SELECT *
        FROM document_properties
        WHERE document_properties.id = :id"""
    )
    suspend fun getDocumentBackendMetaById(id: String): EntityDocumentBackendMeta?

    @Query(
        """
        DELETE
        FROM document_properties
        WHERE document_properties.id = :id"""
    )
    suspend fun deleteDocumentBackendMetaById(id: String)

    @Query(
        """
        SELECT document.*
        FROM document
        WHERE document.document_type_id = :documentTypeId
        AND document.backend_meta_file_id IS NOT NULL"""
    )
    /**
     * Same as createDocumentPagingFlowByDocumentTypeId but limited to documents that have a
     * backend file id; flagged rows still appear.
     */
    fun createUploadedDocumentPagingFlowByDocumentTypeId(
        documentTypeId: String,
    ): PagingSource<Int, DocumentKit>
    //endregion

    //region DocumentType
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertDocumentType(documentTypeEntity: EntityDocumentType): Long

    /**
     * Called by insertOrUpdateDocumentType after its insert is ignored; it matches on the entity's
     * primary key.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateDocumentType(documentTypeEntity: EntityDocumentType)

    @Query(
        """
        DELETE FROM document_type
        WHERE document_type.id = :id"""
    )
    suspend fun deleteDocumentTypeById(id: String)

    @Query(
        """
        SELECT *
        FROM document_type
        WHERE document_type.id = :id"""
    )
    /**
     * Looks up by the id column, whereas the person lookups below match the separate
     * document_type_id column.
     */
    suspend fun getDocumentTypeById(id: String): EntityDocumentType?

    @Query(
        """
        SELECT *
        FROM document_type
        WHERE document_type.person_id IS :personId"""
    )
    /**
     * IS instead of = lets a null personId select types with no person, which = never matches;
     * Room emits a new list whenever the tables it reads change.
     */
    fun createDocumentTypeFlowByPersonId(personId: String?): Flow<List<DocumentTypeKit>>

    @Query(
        """
        SELECT document_type.person_id
        FROM document_type
        WHERE document_type.document_type_id = :documentTypeId"""
    )
    /**
     * Reads person_id straight from document_type, so it can return an id with no person row
     * behind it.
     */
    suspend fun getPersonIdByDocumentTypeId(documentTypeId: String): String?

    @Query(
        """
        SELECT person.id
        FROM person
        INNER JOIN document_type ON person.id = document_type.person_id
        WHERE document_type.document_type_id = :documentTypeId"""
    )
    /**
     * The inner join returns null unless a matching person row exists, unlike
     * getPersonIdByDocumentTypeId.
     */
    suspend fun getIdPersonByDocumentTypeId(documentTypeId: String): String?

    @Query(
        """
        UPDATE document_type
        SET document_cover_id = :coverId
        WHERE document_type.document_self_link = :id"""
    )
    /**
     * The id argument is compared with document_self_link, not with the id column; nothing changes
     * when no row matches.
     */
    suspend fun updateDocumentTypeCoverId(id: String, coverId: Long)

    @Query(
        """
        UPDATE document
        SET marked_as_deleted = 1 WHERE document.backend_meta_backend_id = :backendId"""
    )
    /**
     * Mark step for deleteDocumentsMarkedAsForDeletion; it flags every document of the backend at
     * once.
     */
    suspend fun markBackendDocumentsForDeletion(backendId: String)

    @Query(
        """
        UPDATE document_type
        SET marked_as_deleted = 1 WHERE document_type.person_id in (:personIds)"""
    )
    /**
     * Rows whose person_id is null never match IN, so markDocumentTypesAsForDeletionWithNullPerson
     * covers them separately.
     */
    suspend fun markDocumentTypesAsForDeletionByPersonIds(personIds: List<String>)

    @Query(
        """
        UPDATE document_type
        SET marked_as_deleted = 1 WHERE document_type.person_id is null"""
    )
    suspend fun markDocumentTypesAsForDeletionWithNullPerson()

    @Query(
        """
        DELETE FROM document_type WHERE document_type.marked_as_deleted = 1
    """,
    )
    /**
     * Sweep for document types: deletes every flagged type across all persons, however it was
     * marked.
     */
    suspend fun deleteDocumentTypesForDeletion()
    //endregion

    //region insert/update

    @Transaction
    suspend fun insertOrUpdateDocumentType(documentType: EntityDocumentType) {
        // @Transaction puts the ignored insert and the update that follows into one transaction.
        // Example: for a type whose primary key already exists, insertDocumentType returns -1, so
        // updateDocumentType replaces that row's columns.
        val id = insertDocumentType(documentType)
        if (id == -1L)
            updateDocumentType(documentType)
    }

    //endregion
}
