/*
 * Holds one document type record: ids, deletion flag, name, timestamps and document totals.
 */
package com.evsatro.sdk.documentwallet.impl.database.entities.documents

/**
 * No property has a default; only idPerson and idCoverDocument may be null.
 */
data class EntityDocumentType(
    var id: String,
    var idPreview: String,
    var idPerson: String?,
    var idCoverDocument: Long?,
    var isForDeletion: Boolean,
    var name: String,
    var created: String,
    var updated: String,
    var documentsCount: Int,
    var documentsSize: Int,
    var linkSelf: String,
)
