/*
 * Turns a version-1 database into the version-2 schema by discarding its documents and document
 * types rather than converting them. MIGRATION_1_2 empties and drops the old tables, then creates
 * persons, a document_types table whose id_person points at persons, and a documents table whose
 * rows point at document_types, each with its indexes. Every new table starts empty.
 * getMIGRATION_1_2 returns the object the field holds.
 */
package com.evsatro.sdk.documentwallet.impl.database.migrations;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.jvm.internal.Intrinsics;

import androidx.datastore.preferences.protobuf.K_2;

public final class Migration_1_2Kt {
    /**
     * Room applies this object when it opens a database stored at version 1 that must reach
     * version 2 or beyond; the constructor arguments are those start and end versions.
     */
    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            // Fails fast on a null database; the reported parameter name is "database" although
            // the Java parameter is named db.
            Intrinsics.checkNotNullParameter(db, "database");
            // Every version-1 row in documents and document_types is removed; nothing from them is
            // copied into the new tables.
            db.execSQL("DELETE FROM 'documents'");
            db.execSQL("DELETE FROM 'document_types'");
            db.execSQL("DROP TABLE 'document_types'");

            // Runs each statement in order on the database
            K_2.t(db, "DROP TABLE 'documents'",
                    "CREATE TABLE IF NOT EXISTS `persons` (\n" +
                            "            `id` TEXT NOT NULL,\n" +
                            "            `position` INTEGER NOT NULL,\n" +
                            "            `is_for_deletion` INTEGER NOT NULL, \n" +
                            "            `created_at` TEXT NOT NULL, \n" +
                            "            `updated_at` TEXT NOT NULL, \n" +
                            "            `name` TEXT NOT NULL, \n" +
                            "            `color_id` TEXT NOT NULL, \n" +
                            "            `link_self` TEXT NOT NULL, \n" +
                            "            PRIMARY KEY(`id`)\n" +
                            "        )",
                    "CREATE TABLE IF NOT EXISTS `document_types` (\n" +
                            "            `id` TEXT NOT NULL, \n" +
                            "            `id_review` TEXT NOT NULL, \n" +
                            "            `id_person` TEXT, \n" +
                            "            `id_cover_document` INTEGER, \n" +
                            "            `is_for_deletion` INTEGER NOT NULL, \n" +
                            "            `checksum` TEXT NOT NULL, \n" +
                            "            `created` TEXT NOT NULL, \n" +
                            "            `updated` TEXT NOT NULL, \n" +
                            "            `documents_count` INTEGER NOT NULL, \n" +
                            "            `documentsSize` INTEGER NOT NULL, \n" +
                            "            `link_self` TEXT NOT NULL, \n" +
                            "                PRIMARY KEY(`id`), \n" +
                            "                FOREIGN KEY(`id_person`) REFERENCES `persons`(`id`)" +
                            " ON UPDATE NO ACTION ON DELETE CASCADE\n" +
                            "        )",
                    "CREATE INDEX IF NOT EXISTS `index_document_types_id_person`" +
                            " ON `document_types` (`id_person`)");

            // id_document_type is required and cascades on delete, so removing a document_types
            // row removes its documents. AUTOINCREMENT keeps SQLite from reusing the ids of
            // deleted documents. id_backend_meta may be NULL.
            db.execSQL("CREATE TABLE IF NOT EXISTS `documents` (\n" +
                            "            `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, \n" +
                            "            `id_backend_meta` TEXT, \n" +
                            "            `id_document_type` TEXT NOT NULL, \n" +
                            "            `file_path` TEXT, \n" +
                            "            `is_for_deletion` INTEGER NOT NULL, \n" +
                            "            FOREIGN KEY(`id_document_type`) REFERENCES `document_types`(`id`)" +
                            " ON UPDATE NO ACTION ON DELETE CASCADE\n" +
                            "        )");

            // SQLite treats NULLs as distinct in a unique index, so any number of documents may
            // lack id_backend_meta, but two documents cannot share one non-null value.
            db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_documents_id_backend_meta`" +
                            " ON `documents` (`id_backend_meta`)");

            // Indexes the foreign-key column so that lookups and cascade deletes by document type
            // need not scan the table.
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_documents_id_document_type`" +
                            " ON `documents` (`id_document_type`)");
        }
    };

    /**
     * Every call yields the same shared instance.
     */
    public static final Migration getMIGRATION_1_2() {
        return MIGRATION_1_2;
    }
}
