/*
 * Moves the dependency link between tasks from download_task_meta onto tasks by rebuilding both
 * tables as new copies. The new download_task_meta lacks id_task_dependent and the new tasks gains
 * it. Rows are copied without that column, so every migrated task starts with no dependency. For
 * example, an old meta row with id_task 7 and id_task_dependent 9 becomes a meta row for task 7
 * alone, and task 7 gets NULL. Old tables are dropped before their copies take their names, and
 * indexes are recreated because dropped tables lose theirs.
 */
package com.evsatro.sdk.documentwallet.impl.database.migrations;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.jvm.internal.Intrinsics;

import androidx.datastore.preferences.protobuf.K_2;

/**
 * Database migration from version 3 to 4
 * Changes:
 * - Moves the dependent task reference from download_task_meta to tasks
 */
public final class Migration_3_4Kt {
    /**
     * Room runs this for a database at version 3 moving to 4 or beyond, after MIGRATION_2_3 when
     * an upgrade spans both.
     */
    public static final Migration MIGRATION_3_4 = new Migration(3, 4) {
        // Order matters: each new table is filled while its old table still exists, and a rename
        // to tasks or download_task_meta only succeeds once the old table of that name is gone.
        // The id_task_dependent index of download_task_meta disappears with the old table and is
        // not recreated; tasks gets its own index on that column instead.
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Throws before any SQL runs if the database is null.
            Intrinsics.checkNotNullParameter(database, "database");
            
            // Create new download_task_meta table without the dependent task column
            database.execSQL("CREATE TABLE IF NOT EXISTS `download_task_meta_new` (\n" +
                      "            `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n" +
                      "            `id_task` INTEGER NOT NULL,\n" +
                      "            `document_size_name` TEXT NOT NULL,\n" +
                      "            `user_folder_uri` TEXT,\n" +
                      "            FOREIGN KEY(`id_task`) REFERENCES `tasks`(`id`) " +
                          "ON UPDATE NO ACTION ON DELETE CASCADE\n" +
                      "        )");

            // Create new tasks table with the dependent task column
            database.execSQL("CREATE TABLE IF NOT EXISTS `tasks_new` (\n" +
                      "            `id` INTEGER NOT NULL,\n" +
                      "            `id_task_dependent` INTEGER, \n" +
                      "            `type` TEXT NOT NULL, \n" +
                      "            `state` TEXT NOT NULL, \n" +
                      "            PRIMARY KEY(`id`), \n" +
                      "            FOREIGN KEY(`id`) REFERENCES `task_to_document`(`id_task`) " +
                          "ON UPDATE NO ACTION ON DELETE CASCADE , \n" +
                      "            FOREIGN KEY(`id_task_dependent`) REFERENCES `tasks`(`id`) " +
                          "ON UPDATE NO ACTION ON DELETE SET NULL \n" +
                      "        )");

            // Migrate existing tasks data
            database.execSQL("INSERT INTO `tasks_new` (\n" +
                    "    `id`,\n" +
                    "    `type`,\n" +
                    "    `state`\n" +
                    ") SELECT \n" +
                    "    `id`,\n" +
                    "    `type`,\n" +
                    "    `state`\n" +
                    "FROM `tasks`");

            // Migrate download task metadata, drop the old tables and rename the new download table
            K_2.t(database,
                    "INSERT INTO `download_task_meta_new` (\n" +
                        "    `id`,\n" +
                        "    `id_task`,\n" +
                        "    `document_size_name`,\n" +
                        "    `user_folder_uri`\n" +
                        ") SELECT \n" +
                        "    `id`,\n" +
                        "    `id_task`,\n" +
                        "    `document_size_name`,\n" +
                        "    `user_folder_uri`\n" +
                        "FROM `download_task_meta`",
                    "DROP TABLE IF EXISTS `tasks`", "DROP TABLE IF EXISTS `download_task_meta`",
                    "ALTER TABLE `download_task_meta_new` RENAME TO `download_task_meta`");

            // Rename the new tasks table and create indices
            K_2.t(database, "ALTER TABLE `tasks_new` RENAME TO `tasks`",
                    "CREATE INDEX IF NOT EXISTS `index_tasks_id_task_dependent` " +
                        "ON `tasks` (`id_task_dependent`)",
                    "CREATE UNIQUE INDEX IF NOT EXISTS `index_download_task_meta_id_task` " +
                          "ON `download_task_meta` (`id_task`)",
                    "CREATE UNIQUE INDEX IF NOT EXISTS " +
                            "`index_download_task_meta_document_size_name_user_folder_uri` " +
                            "ON `download_task_meta` (`document_size_name`, `user_folder_uri`)");
        }
    };

    /**
     * Returns the same instance held in MIGRATION_3_4.
     */
    public static final Migration getMIGRATION_3_4() {
        return MIGRATION_3_4;
    }
}
