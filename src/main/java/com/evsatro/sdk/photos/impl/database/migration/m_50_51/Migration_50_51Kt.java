/*
 * Upgrades the photo database from schema version 50 to 51 through one Room Migration kept in a
 * static field and returned by a getter. Room calls migrate with the open database, which is
 * null-checked and passed to migrateInternal.
 */
package com.evsatro.sdk.photos.impl.database.migration.m_50_51;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.jvm.internal.Intrinsics;

import androidx.datastore.preferences.protobuf.K_2;

public final class Migration_50_51Kt {
    private static final String TAG = "PhMgr_50_51";

    private static final Migration MIGRATION_50_51 = new Migration(50, 51) {
        private final void migrateInternal(SupportSQLiteDatabase db) {
            // The photo_master columns are nullable, so existing rows read NULL.
            // motion_video_length is NOT NULL, which SQLite accepts on ADD COLUMN only with a
            // non-null default, so old rows get 0.
            K_2.t(
                    db,
                    "ALTER TABLE `photo_master` ADD COLUMN `extensions_url` TEXT DEFAULT NULL",
                    "ALTER TABLE `photo_master` ADD COLUMN `extensions_url_template` TEXT DEFAULT NULL",
                    "ALTER TABLE `photo_attr` ADD COLUMN `motion_video_length` INTEGER NOT NULL DEFAULT 0",
                    "CREATE TABLE IF NOT EXISTS `photo_extensions` (\n"
                            + " `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n"
                            + " `photo_backend_id` TEXT NOT NULL,\n"
                            + " `type` TEXT NOT NULL,\n"
                            + " `content_url` TEXT)"

            );

        }

        @Override
        public void migrate(SupportSQLiteDatabase db) {
            Intrinsics.checkNotNullParameter(db, "db");

            System.currentTimeMillis();
            migrateInternal(db);
            System.currentTimeMillis();
        }
    };

    public static final Migration getMIGRATION_50_51() {
        return MIGRATION_50_51;
    }
}
