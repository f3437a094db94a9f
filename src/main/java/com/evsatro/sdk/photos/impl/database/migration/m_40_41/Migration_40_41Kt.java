/*
 * Upgrades the schema from 40 to 41 by creating three new tables, photo_search_result,
 * album_search_result and photo_filter, plus two indexes on the first; existing tables and rows
 * are left as they are.
 */
package com.evsatro.sdk.photos.impl.database.migration.m_40_41;

import androidx.room.migration.Migration;

import kotlin.jvm.internal.Intrinsics;

import androidx.datastore.preferences.protobuf.K_2;

public final class Migration_40_41Kt {
    private static final String TAG = "PhMgr_40_41";
    private static final Migration MIGRATION_40_41 = new Migration(40, 41) {
        private final void migrateInternal(androidx.sqlite.db.SupportSQLiteDatabase db) {
            // photo_search_result is keyed by backend_id, giving one row per backend item, and is
            // created before the two index statements that follow in the same call.
            K_2.t(db, "CREATE TABLE IF NOT EXISTS `photo_search_result` (`backend_id` TEXT NOT NULL, `created_orig_at` INTEGER NOT NULL, `is_cover` INTEGER NOT NULL, `is_header` INTEGER NOT NULL, `header_date` TEXT, PRIMARY KEY(`backend_id`))", "CREATE INDEX IF NOT EXISTS `index_photo_search_result_created_orig_at` ON `photo_search_result` (`created_orig_at`)", "CREATE INDEX IF NOT EXISTS `index_photo_search_result_header_date` ON `photo_search_result` (`header_date`)", "CREATE TABLE IF NOT EXISTS `album_search_result` (`album_id` TEXT NOT NULL, PRIMARY KEY(`album_id`))");
            // AUTOINCREMENT keeps SQLite from reusing the id of a deleted row; is_uploaded and
            // media_type are nullable.
            db.execSQL("CREATE TABLE IF NOT EXISTS `photo_filter` (`filter_autoid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `is_uploaded` INTEGER, `media_type` TEXT)");
        }

        @Override
        public void migrate(androidx.sqlite.db.SupportSQLiteDatabase db) {
            Intrinsics.checkNotNullParameter(db, "db");
            System.currentTimeMillis();
            migrateInternal(db);
            System.currentTimeMillis();
        }
    };

    public static final Migration getMIGRATION_40_41() {
        return MIGRATION_40_41;
    }
}
