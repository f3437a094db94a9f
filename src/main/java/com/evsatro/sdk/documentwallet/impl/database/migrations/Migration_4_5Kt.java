/*
 * Renames the checksum column of document_types to name. It builds document_types_new, copies each
 * row with checksum stored as name, drops the old table and renames the copy. A row whose checksum
 * is "a1" ends with name "a1".
 */
package com.evsatro.sdk.documentwallet.impl.database.migrations;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.jvm.internal.Intrinsics;

public final class Migration_4_5Kt {
    public static final Migration MIGRATION_4_5 = new Migration(4, 5) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            Intrinsics.checkNotNullParameter(database, "database");

            // There is no IF NOT EXISTS here, so a leftover document_types_new table makes this
            // statement throw and the migration fail.
            database.execSQL("CREATE TABLE document_types_new (\n" +
                    "    id TEXT PRIMARY KEY NOT NULL,\n" +
                    "    id_review TEXT NOT NULL,\n" +
                    "    id_person TEXT,\n" +
                    "    id_cover_document INTEGER,\n" +
                    "    is_for_deletion INTEGER NOT NULL,\n" +
                    "    name TEXT NOT NULL,\n" +
                    "    created TEXT NOT NULL,\n" +
                    "    updated TEXT NOT NULL,\n" +
                    "    documents_count INTEGER NOT NULL,\n" +
                    "    documentsSize INTEGER NOT NULL,\n" +
                    "    link_self TEXT NOT NULL,\n" +
                    "    FOREIGN KEY(id_person) REFERENCES persons(id) ON DELETE CASCADE\n" +
                    ")");

            // The old checksum column becomes name
            database.execSQL("INSERT INTO document_types_new (id, id_review, id_person, " +
                    "id_cover_document, is_for_deletion, name, created, updated, " +
                    "documents_count, documentsSize, link_self)\n" +
                    "SELECT id, id_review, id_person, id_cover_document, is_for_deletion, " +
                    "checksum AS name, created, updated, documents_count, documentsSize, link_self FROM document_types");

            // Dropping the table also drops index_document_types_id_person, which is why that
            // index is created again after the rename.
            database.execSQL("DROP TABLE document_types");

            // This must follow the drop, because the name document_types is taken until then.
            database.execSQL("ALTER TABLE document_types_new RENAME TO document_types");

            database.execSQL("CREATE INDEX IF NOT EXISTS index_document_types_id_person ON document_types(id_person)");
        }
    };

    /**
     * Returns the shared MIGRATION_4_5 instance.
     */
    public static final Migration getMIGRATION_4_5() {
        return MIGRATION_4_5;
    }
}
