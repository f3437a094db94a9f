/*
 * Upgrades the schema from 41 to 42 by removing the is_header and header_date columns from
 * photo_master and photo_search_result. Each table is rebuilt the same way: create a _new copy
 * without those columns, copy across only rows whose is_header is 0, drop the old table, rename
 * the copy and recreate its indexes. photo_master is rebuilt first, then photo_search_result; the
 * two rebuilds share no data.
 */
package com.evsatro.sdk.photos.impl.database.migration.m_41_42;

import androidx.room.migration.Migration;

import kotlin.jvm.internal.Intrinsics;

import androidx.datastore.preferences.protobuf.K_2;

public final class Migration_41_42Kt {
    private static final String TAG = "PhMgr_41_42";
    private static final Migration MIGRATION_41_42 = new Migration(41, 42) {
        private final void migrateInternal(androidx.sqlite.db.SupportSQLiteDatabase db) {
            // Rows whose is_header is nonzero or NULL fail the WHERE test and are not copied;
            // surviving rows keep their photo_autoid. Both column lists are spelled out, so the
            // copy does not depend on column order in the old table.
            K_2.t(db, "CREATE TABLE IF NOT EXISTS `photo_master_new` (`photo_autoid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `attr_id_p` INTEGER NOT NULL, `backend_id` TEXT, `user_id` INTEGER, `created_at` INTEGER, `updated_at` INTEGER, `deleted_at` INTEGER, `created_orig_at` INTEGER NOT NULL, `description` TEXT, `preview_url` TEXT, `small_url` TEXT, `middle_url` TEXT, `client_created_at` INTEGER, `client_modified_at` INTEGER, `backend_is_exist` INTEGER NOT NULL, `backend_trash_is_exist` INTEGER NOT NULL, `upload_status` TEXT NOT NULL, `is_deleted` INTEGER NOT NULL)", "INSERT INTO `photo_master_new`\n            (`photo_autoid`, `attr_id_p`, `backend_id`, `user_id`, `created_at`, `updated_at`, `deleted_at`, `created_orig_at`, `description`, `preview_url`, `small_url`, `middle_url`, `client_created_at`, `client_modified_at`, `backend_is_exist`, `backend_trash_is_exist`, `upload_status`, `is_deleted`)            \n            SELECT `photo_autoid`, `attr_id_p`, `backend_id`, `user_id`, `created_at`, `updated_at`, `deleted_at`, `created_orig_at`, `description`, `preview_url`, `small_url`, `middle_url`, `client_created_at`, `client_modified_at`, `backend_is_exist`, `backend_trash_is_exist`, `upload_status`, `is_deleted`\n                FROM photo_master WHERE `is_header` = 0\n        ", "DROP TABLE IF EXISTS `photo_master`", "ALTER TABLE `photo_master_new` RENAME TO `photo_master`");
            // The header_date index from the 35 to 36 step went with the dropped table and is not
            // recreated, since that column no longer exists; these three indexes target the
            // renamed table.
            K_2.t(db, "CREATE INDEX IF NOT EXISTS `index_photo_master_backend_id` ON `photo_master` (`backend_id`)", "CREATE INDEX IF NOT EXISTS `index_photo_master_attr_id_p` ON `photo_master` (`attr_id_p`)", "CREATE INDEX IF NOT EXISTS `index_photo_master_created_orig_at` ON `photo_master` (`created_orig_at`)", "CREATE TABLE IF NOT EXISTS `photo_search_result_new` (`backend_id` TEXT NOT NULL, `created_orig_at` INTEGER NOT NULL, `is_cover` INTEGER NOT NULL, PRIMARY KEY(`backend_id`))");
            // Same rebuild for photo_search_result; its header_date index disappears with the old
            // table, and only the created_orig_at index is recreated.
            K_2.t(db, "INSERT INTO `photo_search_result_new`\n            (`backend_id`, `created_orig_at`, `is_cover`)\n            SELECT `backend_id`, `created_orig_at`, `is_cover`\n                FROM photo_search_result WHERE `is_header` = 0\n        ", "DROP TABLE IF EXISTS `photo_search_result`", "ALTER TABLE `photo_search_result_new` RENAME TO `photo_search_result`", "CREATE INDEX IF NOT EXISTS `index_photo_search_result_created_orig_at` ON `photo_search_result` (`created_orig_at`)");
        }

        @Override
        public void migrate(androidx.sqlite.db.SupportSQLiteDatabase db) {
            Intrinsics.checkNotNullParameter(db, "db");
            System.currentTimeMillis();
            migrateInternal(db);
            System.currentTimeMillis();
        }
    };

    public static final Migration getMIGRATION_41_42() {
        return MIGRATION_41_42;
    }
}
