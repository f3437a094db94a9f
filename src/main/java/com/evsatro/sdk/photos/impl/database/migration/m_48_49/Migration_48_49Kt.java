/*
 * Moves the database from version 48 to 49 by adding a favorite flag to photo_master and a
 * favorites column to photo_filter, which migrateInternal runs in that order; getMIGRATION_48_49
 * returns the shared instance.
 */
package com.evsatro.sdk.photos.impl.database.migration.m_48_49;

import androidx.room.migration.Migration;

import kotlin.jvm.internal.Intrinsics;

import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migration_48_49Kt {
    private static final String TAG = "PhMgr_48_49";
    private static final Migration MIGRATION_48_49 = new Migration(48, 49) {
        private final void migrateInternal(SupportSQLiteDatabase db) {
            // Every existing photo starts with is_favorite 0.
            db.execSQL(
                    "ALTER TABLE `photo_master` ADD COLUMN `is_favorite` INTEGER NOT NULL DEFAULT 0"
            );
            // is_favorites is nullable with no default, so every existing filter row reads NULL.
            db.execSQL(
                    "ALTER TABLE `photo_filter` ADD COLUMN `is_favorites` INTEGER"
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

    public static final Migration getMIGRATION_48_49() {
        return MIGRATION_48_49;
    }
}
