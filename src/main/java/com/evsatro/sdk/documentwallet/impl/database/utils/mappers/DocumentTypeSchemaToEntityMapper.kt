/*
 * Maps a backend document type schema to a database entity and pairs it with an optional preview
 * entity built from the embedded cover document. The cover goes through
 * DocumentSchemaToEntityMapper, so this mapping also suspends and fails whenever that mapper's
 * decryption does.
 */
package com.evsatro.sdk.documentwallet.impl.database.utils.mappers

import com.evsatro.sdk.core.network.services.documentwallet.schemas.WalletDocumentTypeSchema
import com.evsatro.sdk.documentwallet.impl.dagger.DocumentWalletScope
import com.evsatro.sdk.documentwallet.impl.database.entities.documents.EntityDocumentBackendMeta
import com.evsatro.sdk.documentwallet.impl.database.entities.documents.EntityDocumentType
import javax.inject.Inject

@DocumentWalletScope
internal class DocumentTypeSchemaToEntityMapper @Inject constructor(
    private val documentSchemaToEntityMapper: DocumentSchemaToEntityMapper,
) {

    /**
     * Holds the type entity together with its cover document's meta. preview is null when the
     * schema has no embedded cover document.
     */
    data class TypeContainer(
        val type: EntityDocumentType,
        val preview: EntityDocumentBackendMeta?,
    )

    /**
     * idCoverDocument, isForDeletion and linkSelf always get fixed values (null, false, ""),
     * whatever the schema holds.
     */
    suspend fun map(schema: WalletDocumentTypeSchema) = TypeContainer(
        type = EntityDocumentType(
            id = schema.id,
            idPreview = schema.previewId,
            idPerson = schema.personId,
            idCoverDocument = null,
            isForDeletion = false,
            name = schema.name,
            created = schema.created,
            updated = schema.updated,
            documentsCount = schema.documentsCount,
            documentsSize = schema.documentsSize,
            linkSelf = ""
        ),
        preview = schema.embedded?.coverDocument?.let {
            /**
             * documentTypeId is passed as 0, not schema.id, so the preview entity's idDocument is
             * always 0 here.
             */
            documentSchemaToEntityMapper.map(
                schema = it,
                documentTypeId = 0,
            )
        }
    )
}
