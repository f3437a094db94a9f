/*
 * Room result type that loads a document type together with its preview document, resolved as a
 * DocumentKit.
 */
package com.evsatro.sdk.documentwallet.impl.database.relations

import androidx.room.Embedded
import androidx.room.Relation
import com.evsatro.sdk.documentwallet.impl.database.entities.documents.EntityDocument
import com.evsatro.sdk.documentwallet.impl.database.entities.documents.EntityDocumentType

internal data class DocumentTypeKit(
    @Embedded val type: EntityDocumentType,
    @Relation(
        entity = EntityDocument::class,
        parentColumn = "previewId",
        entityColumn = "ID"
    ) val documentPreview: DocumentKit?
)
