/*
 * Reverses the link between documents and their backend metadata. Each document used to name its
 * metadata row through id_backend_meta; now each metadata row names its document through
 * id_document. MIGRATION_5_6 rebuilds document_backend_meta with that column filled from a join
 * and drops the old table. The statements handed to K_2.t rename the copy, index id_document as
 * unique, and rebuild documents without id_backend_meta. A last statement list replaces the old
 * documents table, recreates its document-type index and drops the size-name and folder index of
 * download_task_meta. getMIGRATION_5_6 returns the field's instance.
 */
package com.evsatro.sdk.documentwallet.impl.database.migrations;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.jvm.internal.Intrinsics;

import androidx.datastore.preferences.protobuf.K_2;

/**
 * Database migration from version 5 to 6
 * Changes:
 * - Backend metadata now references its document through id_document
 * - Documents no longer store id_backend_meta
 */
public final class Migration_5_6Kt {
    /**
     * This is a single static instance. Room applies it when a database at version 5 must reach
     * version 6 or later.
     */
    public static final Migration MIGRATION_5_6 = new Migration(5, 6) {
        // The metadata rebuild comes first because its join reads documents.id_backend_meta, which
        // the rebuilt documents table no longer has. The join keeps one row per matching pair. For
        // example, a document with id 4 and id_backend_meta "m1" turns metadata row "m1" into a
        // row with id_document 4. A document whose id_backend_meta is NULL matches no row, since
        // metadata ids are NOT NULL, so it ends without metadata. A metadata row that no document
        // references is not copied and is lost when the old table is dropped.
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Throws before any table is touched if the database is null.
            Intrinsics.checkNotNullParameter(database, "database");
    
            // Create new table for document backend metadata with a reference to its document
            database.execSQL("CREATE TABLE IF NOT EXISTS document_backend_meta_new (\n" +
                    "    id TEXT NOT NULL,\n" +
                    "    id_document INTEGER NOT NULL,\n" +
                    "    checksum TEXT NOT NULL,\n" +
                    "    source_size INTEGER NOT NULL,\n" +
                    "    encrypted_size INTEGER NOT NULL, \n" +
                    "    document_key TEXT NOT NULL,\n" +
                    "    iv TEXT NOT NULL,\n" +
                    "    created_at TEXT NOT NULL,\n" +
                    "    updated_at TEXT NOT NULL,\n" +
                    "    encrypted_client_data TEXT NOT NULL,\n" +
                    "    mime_type TEXT NOT NULL,\n" +
                    "    link_self TEXT NOT NULL,\n" +
                    "    link_content TEXT NOT NULL,\n" +
                    "    link_preview TEXT NOT NULL,\n" +
                    "    link_middle_preview TEXT NOT NULL,\n" +
                    "    link_small_preview TEXT NOT NULL,\n" +
                    "    PRIMARY KEY(id),\n" +
                    "    FOREIGN KEY(id_document) REFERENCES documents(id) " +
                        "ON UPDATE NO ACTION ON DELETE CASCADE\n" +
                    ")");
    
            // Migrate existing backend metadata to new structure
            // Links each backend metadata row to the document that referenced it
            database.execSQL("INSERT INTO document_backend_meta_new (\n" +
                    "    id,\n" +
                    "    id_document,\n" +
                    "    checksum,\n" +
                    "    source_size,\n" +
                    "    encrypted_size, \n" +
                    "    document_key,\n" +
                    "    iv,\n" +
                    "    created_at,\n" +
                    "    updated_at,\n" +
                    "    encrypted_client_data,\n" +
                    "    mime_type,\n" +
                    "    link_self,\n" +
                    "    link_content,\n" +
                    "    link_preview,\n" +
                    "    link_middle_preview,\n" +
                    "    link_small_preview\n" +
                    ") SELECT\n" +
                    "    document_backend_meta.id,\n" +
                    "    documents.id,\n" +
                    "    document_backend_meta.checksum,\n" +
                    "    document_backend_meta.source_size,\n" +
                    "    document_backend_meta.encrypted_size, \n" +
                    "    document_backend_meta.document_key,\n" +
                    "    document_backend_meta.iv,\n" +
                    "    document_backend_meta.created_at,\n" +
                    "    document_backend_meta.updated_at,\n" +
                    "    document_backend_meta.encrypted_client_data,\n" +
                    "    document_backend_meta.mime_type,\n" +
                    "    document_backend_meta.link_self,\n" +
                    "    document_backend_meta.link_content,\n" +
                    "    document_backend_meta.link_preview,\n" +
                    "    document_backend_meta.link_middle_preview,\n" +
                    "    document_backend_meta.link_small_preview\n" +
                    "FROM document_backend_meta, documents WHERE documents.id_backend_meta IS " +
                        "document_backend_meta.id");

            // Dropping the old table takes its indexes with it, and the copy can only be renamed
            // to document_backend_meta after this point. Documents keep their ids in the copy that
            // follows, so the id_document values just written still point at the right rows.
            // SQLite also advances the AUTOINCREMENT counter of documents_new to the largest
            // copied id; if that id is 12, the next new document gets 13 or more.
            database.execSQL("DROP TABLE document_backend_meta");

            // Rename the new metadata table, index it by document, then create and fill
            // the new documents table; id_backend_meta is not copied
            K_2.t(database, "ALTER TABLE document_backend_meta_new RENAME TO document_backend_meta",
                    "CREATE UNIQUE INDEX IF NOT EXISTS " +
                    "index_document_backend_meta_id_document ON document_backend_meta (id_document)",
                    "CREATE TABLE IF NOT EXISTS documents_new (\n" +
                    "    id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n" +
                    "    id_document_type TEXT NOT NULL,\n" +
                    "    file_path TEXT, \n" +
                    "    is_for_deletion INTEGER NOT NULL,\n" +
                    "    FOREIGN KEY(id_document_type) REFERENCES document_types(id) " +
                    "ON UPDATE NO ACTION ON DELETE CASCADE \n" +
                    ")",
                    "INSERT INTO documents_new (\n" +
                    "    id,\n" +
                    "    id_document_type,\n" +
                    "    file_path,\n" +
                    "    is_for_deletion\n" +
                    ")\n" +
                    "SELECT\n" +
                    "    id,\n" +
                    "    id_document_type,\n" +
                    "    file_path,\n" +
                    "    is_for_deletion\n" +
                    "FROM documents");
    
            // Replace old documents table, index it by document type and
            // drop the download task size name and folder index
            K_2.t(database, "DROP TABLE documents", "ALTER TABLE documents_new RENAME TO documents",
                    "CREATE INDEX IF NOT EXISTS " +
                    "index_documents_id_document_type ON documents (id_document_type)",
                    "DROP INDEX IF EXISTS " +
                        "index_download_task_meta_document_size_name_user_folder_uri");
        }
    };
    
    /**
     * Returns the same object held in MIGRATION_5_6.
     */
    public static final Migration getMIGRATION_5_6() {
        return MIGRATION_5_6;
    }
}
