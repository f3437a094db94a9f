/*
 * Room row for a document; an id of 0 lets Room generate the key, and filePath may stay null.
 */
package com.evsatro.sdk.documentwallet.impl.database.entities.documents

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "documents")
data class EntityDocument(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,
    var idDocumentType: String,
    var filePath: String? = null,
    var isForDeletion: Boolean = false,
)
