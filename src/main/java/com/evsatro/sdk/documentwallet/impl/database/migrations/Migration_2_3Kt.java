package com.evsatro.sdk.documentwallet.impl.database.migrations;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.jvm.internal.Intrinsics;

import androidx.datastore.preferences.protobuf.K_2;

/**
 * Database migration from version 2 to 3
 * Changes:
 * - Adds support for dependent tasks with id_task_dependent field
 */
public final class Migration_2_3Kt {
    /**
     * The table is rebuilt rather than altered: a new table is created and filled, then the old
     * one is dropped and the new one renamed into its place. Indexes on the old table are dropped
     * with it, so all three are created again after the rename.
     */
    public static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Copied rows keep their id and id_task, and id_task_dependent is NULL for every
            // existing row. The unique index on id_task allows one metadata row per task. SQLite
            // treats NULLs as distinct, so rows with a NULL user_folder_uri may share a
            // document_size_name.
            Intrinsics.checkNotNullParameter(database, "database");
            
            // Create new table structure with all required fields
            database.execSQL("CREATE TABLE IF NOT EXISTS `download_task_meta_new` (\n" +
                      "            `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n" +
                      "            `id_task` INTEGER NOT NULL,\n" +
                      "            `id_task_dependent` INTEGER,\n" +
                      "            `document_size_name` TEXT NOT NULL,\n" +
                      "            `user_folder_uri` TEXT,\n" +
                      "            FOREIGN KEY(`id_task`) REFERENCES `tasks`(`id`) " +
                          "ON UPDATE NO ACTION ON DELETE CASCADE ,\n" +
                      "            FOREIGN KEY(`id_task_dependent`) REFERENCES `download_task_meta`(`id_task`) " +
                          "ON UPDATE NO ACTION ON DELETE SET NULL \n" +
                      "        )");

            // Copy existing data from old table to new structure
            // Only copies fields that existed in previous version
            database.execSQL("INSERT INTO `download_task_meta_new` (\n" +
                      "    `id`,\n" +
                      "    `id_task`,\n" +
                      "    `document_size_name`,\n" +
                      "    `user_folder_uri`\n" +
                      ") SELECT \n" +
                      "    `id`,\n" +
                      "    `id_task`,\n" +
                      "    `document_size_name`,\n" +
                      "    `user_folder_uri`\n" +
                      "FROM `download_task_meta`");

            // Replace old table with new one
            database.execSQL("DROP TABLE IF EXISTS `download_task_meta`");

            // Rename the new table, then create indices for the foreign keys and
            // the uniqueness of the document_size_name + user_folder_uri combination
            K_2.t(database, "ALTER TABLE `download_task_meta_new` RENAME TO `download_task_meta`",
                    "CREATE UNIQUE INDEX IF NOT EXISTS `index_download_task_meta_id_task`" +
                            " ON `download_task_meta` (`id_task`)",
                    "CREATE INDEX IF NOT EXISTS " +
                            "`index_download_task_meta_id_task_dependent`" +
                            " ON `download_task_meta` (`id_task_dependent`)",
                    "CREATE UNIQUE INDEX IF NOT EXISTS `index_download_task_meta_document_size_name_user_folder_uri` " +
                            "ON `download_task_meta` (`document_size_name`, `user_folder_uri`)");
        }
    };

    public static final Migration getMIGRATION_2_3() {
        return MIGRATION_2_3;
    }
}
