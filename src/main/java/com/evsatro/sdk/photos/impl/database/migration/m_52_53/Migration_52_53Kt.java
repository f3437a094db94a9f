/*
 * Upgrades the photo database from schema version 52 to 53 by rebuilding the upload table. The
 * statements create a new table with the target layout, copy the rows into it, drop the old table
 * and give the new one its name. Room calls migrate, which null-checks the database and runs
 * migrateInternal.
 */
package com.evsatro.sdk.photos.impl.database.migration.m_52_53;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.jvm.internal.Intrinsics;

import androidx.datastore.preferences.protobuf.K_2;

public final class Migration_52_53Kt {
    private static final String TAG = "PhMgr_52_53";

    private static final Migration MIGRATION_52_53 = new Migration(52, 53) {
        private final void migrateInternal(SupportSQLiteDatabase db) {
            // The DROP INDEX must come before the CREATE INDEX. Index names are unique across the
            // schema, so while the old index on upload exists, CREATE INDEX IF NOT EXISTS would
            // skip silently, and the rebuilt table would be left unindexed once the old table is
            // dropped. The copy names only eight columns. Any row holding NULL in a column
            // declared NOT NULL here makes the INSERT fail.
            K_2.t(
                    db,
                    "CREATE TABLE IF NOT EXISTS `upload_new` (\n" +
                            "            `upload_autoid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n" +
                            "            `photo_id` INTEGER NOT NULL,\n" +
                            "            `operation_id` TEXT,\n" +
                            "            `proxy_upload_id` TEXT,\n" +
                            "            `is_forced` INTEGER NOT NULL,\n" +
                            "            `retry_count` INTEGER NOT NULL,\n" +
                            "            `next_retry_at` INTEGER NOT NULL,\n" +
                            "            `progress` REAL NOT NULL)",
                    "DROP INDEX IF EXISTS `index_upload_next_retry_at`",
                    "CREATE INDEX IF NOT EXISTS `index_upload_next_retry_at` ON `upload_new` (`next_retry_at`)",
                    "            INSERT INTO `upload_new` (\n" +
                            "                `upload_autoid`, \n" +
                            "                `photo_id`, \n" +
                            "                `operation_id`, \n" +
                            "                `proxy_upload_id`, \n" +
                            "                `is_forced`, \n" +
                            "                `retry_count`, \n" +
                            "                `next_retry_at`, \n" +
                            "                `progress`\n" +
                            "            ) SELECT\n" +
                            "                `upload_autoid`, \n" +
                            "                `photo_id`, \n" +
                            "                `operation_id`, \n" +
                            "                `proxy_upload_id`, \n" +
                            "                `is_forced`, \n" +
                            "                `retry_count`, \n" +
                            "                `next_retry_at`, \n" +
                            "                `progress` \n" +
                            "            FROM `upload`");
            // This drop may run only after the copy, or the rows would be lost. Renaming
            // afterwards keeps the index built on upload_new, and the copy preserves each row's
            // upload_autoid value.
            db.execSQL("DROP TABLE `upload`");
            db.execSQL("ALTER TABLE `upload_new` RENAME TO `upload`");
        }

        @Override
        public void migrate(SupportSQLiteDatabase db) {
            Intrinsics.checkNotNullParameter(db, "db");

            System.currentTimeMillis();
            migrateInternal(db);
            System.currentTimeMillis();
        }
    };

    public static final Migration getMIGRATION_52_53() {
        return MIGRATION_52_53;
    }
}
