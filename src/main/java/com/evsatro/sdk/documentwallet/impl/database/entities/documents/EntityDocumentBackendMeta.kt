/*
 * Room row holding a document's backend metadata, keyed by a string id and tied to a local
 * document through idDocument: checksum, plain and encrypted sizes, key and IV strings,
 * timestamps, MIME type and links.
 */
package com.evsatro.sdk.documentwallet.impl.database.entities.documents

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "documents_backend_meta")
data class EntityDocumentBackendMeta(
    @PrimaryKey
    var id: String,
    var idDocument: Long,
    var checksum: String,
    var sourceSize: Int,
    var encryptedSize: Int,
    var documentKey: String,
    var iv: String,
    var createdAt: String,
    var updatedAt: String,
    var encryptedClientData: String,

    var mimeType: String,
    var linkSelf: String,
    var linkContent: String,
    var linkPreview: String,
    var linkMiddlePreview: String,
    var linkSmallPreview: String,
)
