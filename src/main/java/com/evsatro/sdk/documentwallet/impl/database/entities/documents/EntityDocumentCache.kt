/*
 * Room row recording the file path of a document's cached content for one size name, linked by
 * idDocument.
 */
package com.evsatro.sdk.documentwallet.impl.database.entities.documents

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "documents_cache")
data class EntityDocumentCache(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,
    var idDocument: Long,
    var contentSizeName: String,
    var filePath: String,
)
