/*
 * Moves the database from version 49 to 50 by adding a nullable viewed TEXT column to album;
 * getMIGRATION_49_50 returns the shared instance.
 */
package com.evsatro.sdk.photos.impl.database.migration.m_49_50;

import androidx.room.migration.Migration;

import kotlin.jvm.internal.Intrinsics;

import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migration_49_50Kt {
    private static final String TAG = "PhMgr_49_50";
    private static final Migration MIGRATION_49_50 = new Migration(49, 50) {
        private final void migrateInternal(SupportSQLiteDatabase db) {
            // With DEFAULT NULL on a nullable column, every existing album reads NULL for viewed
            // until it is written.
            db.execSQL(
                    "ALTER TABLE `album` ADD COLUMN `viewed` TEXT DEFAULT NULL"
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

    public static final Migration getMIGRATION_49_50() {
        return MIGRATION_49_50;
    }
}
