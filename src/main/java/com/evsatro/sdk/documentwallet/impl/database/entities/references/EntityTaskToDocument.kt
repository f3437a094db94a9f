/*
 * Room join table that links tasks to documents, with one row per task-document pair. The
 * composite primary key rejects a repeated pair, and deleting a document also deletes its link
 * rows.
 */
package com.evsatro.sdk.documentwallet.impl.database.entities.references

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import com.evsatro.sdk.documentwallet.impl.database.entities.documents.EntityDocument

/**
 * The primary key index starts with idTask, so the separate idDocument index serves lookups by
 * document and the cascade deletes.
 */
@Entity(
    "Task-Document",
    primaryKeys = ["idTask", "idDocument"],
    indices = [Index("idDocument")],
    foreignKeys = [ForeignKey(
        EntityDocument::class,
        parentColumns = ["ID"], childColumns = ["idDocument"],
        ForeignKey.CASCADE
    )]
)
/**
 * Only idDocument is declared as a foreign key.
 */
internal data class EntityTaskToDocument(
    val idTask: Long = 0,
    val idDocument: Long
)
