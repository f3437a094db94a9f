/*
 * Moves the database from version 43 to 44. It rebuilds collaborator and shared_link so both
 * relate to album_id, adds link and ownership columns to album and photo_master, then deletes all
 * album rows and photos that have a backend_id. migrateInternal sends five groups of statements
 * through execAll and ends with one more DELETE. The order matters because each step relies on
 * tables that earlier steps created or renamed.
 */
package com.evsatro.sdk.photos.impl.database.migration.m_43_44;

import androidx.room.migration.Migration;

import kotlin.jvm.internal.Intrinsics;

import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migration_43_44Kt {
    private static final String TAG = "PhMgr_43_44";

    /** Runs each statement in order (K_2.t's loop, on the migration's database wrapper). */
    private static void execAll(SupportSQLiteDatabase db, String... statements) {
        // Statements run in array order; if execSQL throws, the exception leaves the loop and
        // migrate, so no later statement runs.
        for (String sql : statements) {
            db.execSQL(sql);
        }
    }
    private static final Migration MIGRATION_43_44 = new Migration(43, 44) {
        private final void migrateInternal(SupportSQLiteDatabase db) {
            // Create, drop and rename swap in a new collaborator table without copying rows, so
            // all version 43 collaborators are lost and shared_link_id gives way to album_id. The
            // unique index comes after the rename so it attaches to the final table name, and it
            // allows one collaborator per album_id.
            execAll(
                    db,
                    "CREATE TABLE IF NOT EXISTS `collaborator_new` (\n" +
                            "`id` TEXT NOT NULL, \n" +
                            "`album_id` TEXT NOT NULL, \n" +
                            "`created_at` TEXT NOT NULL, \n" +
                            "`updated_at` TEXT NOT NULL, \n" +
                            "`phone_or_email` TEXT NOT NULL, \n" +
                            "`permission` TEXT NOT NULL, \n" +
                            "`first_opened_at` TEXT, \n" +
                            "`self_link` TEXT, \n" +
                            "`is_exist` INTEGER NOT NULL, \n" +
                            "PRIMARY KEY(`id`))",
                    "DROP TABLE `collaborator`",
                    "ALTER TABLE `collaborator_new` RENAME TO `collaborator`",
                    "CREATE UNIQUE INDEX IF NOT EXISTS `index_collaborator_album_id` ON `collaborator` (`album_id`)"
            );

            // shared_link is rebuilt the same way and starts empty, with album_id as its primary
            // key; is_my_own needs no default only because the new table has no rows. On album,
            // the NOT NULL is_my_own column needs DEFAULT 1 because SQLite cannot add a NOT NULL
            // column without a default.
            execAll(
                    db,
                    "CREATE TABLE IF NOT EXISTS `shared_link_new` (\n" +
                            "`album_id` TEXT NOT NULL, \n" +
                            "`access_type` TEXT, \n" +
                            "`created_at` TEXT NOT NULL, \n" +
                            "`updated_at` TEXT NOT NULL, \n" +
                            "`expires` TEXT NOT NULL, \n" +
                            "`permission` TEXT NOT NULL, \n" +
                            "`collaborators_count` INTEGER, \n" +
                            "`self_link` TEXT, \n" +
                            "`public_link` TEXT NOT NULL, \n" +
                            "`is_exist` INTEGER NOT NULL, \n" +
                            "`is_my_own` INTEGER NOT NULL, \n" +
                            "PRIMARY KEY(`album_id`))",
                    "DROP TABLE `shared_link`",
                    "ALTER TABLE `shared_link_new` RENAME TO `shared_link`",
                    "ALTER TABLE `album` ADD COLUMN `is_my_own` INTEGER DEFAULT 1 NOT NULL"
            );

            execAll(
                    db,
                    "ALTER TABLE `album` ADD COLUMN `self_link` TEXT",
                    "ALTER TABLE `album` ADD COLUMN `share_link` TEXT",
                    "ALTER TABLE `album` ADD COLUMN `set_share_link` TEXT",
                    "ALTER TABLE `album` ADD COLUMN `items_link` TEXT"
            );

            execAll(
                    db,
                    "ALTER TABLE `album` ADD COLUMN `operations_link` TEXT",
                    "ALTER TABLE `photo_master` ADD COLUMN `is_my_own_photo` INTEGER DEFAULT 1 NOT NULL",
                    "ALTER TABLE `photo_master` ADD COLUMN `self_url` TEXT",
                    "ALTER TABLE `photo_master` ADD COLUMN `content_url` TEXT"
            );

            // photo_search_result rows are removed only where their backend_id matches a non-null
            // photo_master backend_id. So this group must run before the photo_master DELETE
            // below, which would otherwise leave the subquery empty.
            execAll(
                    db,
                    "DELETE FROM `album`",
                    "DELETE FROM `album_search_result`",
                    "DELETE FROM `photo_to_album`",
                    "DELETE FROM `photo_search_result` WHERE `backend_id` IN (SELECT `backend_id` " +
                            "FROM `photo_master` WHERE `backend_id` IS NOT NULL)"
            );
            db.execSQL("DELETE FROM `photo_master` WHERE `backend_id` IS NOT NULL");
        }

        @Override
        public void migrate(SupportSQLiteDatabase db) {
            Intrinsics.checkNotNullParameter(db, "db");
            System.currentTimeMillis();
            migrateInternal(db);
            System.currentTimeMillis();
        }
    };

    public static final Migration getMIGRATION_43_44() {
        return MIGRATION_43_44;
    }
}
